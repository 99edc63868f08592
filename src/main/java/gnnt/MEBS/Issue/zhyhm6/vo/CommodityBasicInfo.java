/*
 * Holds a commodity's ID, its name and the name's pinyin, which is computed once in the
 * constructor.
 */
package gnnt.MEBS.Issue.zhyhm6.vo;

import gnnt.MEBS.gnntUtil.tools.ChineseSpelling;

/**
 * 搜索用的商品基本信息：代码、名称及名称的拼音
 */
public class CommodityBasicInfo {
    private String id;          //商品代码
    private String name;        //商品名称
    private String spelling;    //商品名称拼音

    public CommodityBasicInfo(String id, String name) {
        this.id = id;
        // A null name becomes "", so name and spelling are never null.
        this.name = name == null ? "" : name;
        ChineseSpelling finder = ChineseSpelling.getInstance();
        // getInstance returns a shared finder, so setResource must come just before getSpelling
        // for the spelling to belong to this name.
        finder.setResource(this.name);
        this.spelling = finder.getSpelling();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpelling() {
        return spelling;
    }
}
