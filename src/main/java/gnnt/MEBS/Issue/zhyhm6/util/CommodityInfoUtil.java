package gnnt.MEBS.Issue.zhyhm6.util;

import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.vo.CommodityBasicInfo;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.CommodityQueryRepVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 从MemoryData的商品缓存中取商品信息（业务界面未加载商品时缓存为null）
 */
public class CommodityInfoUtil {
    private static final int STATUS_WILL_DELISTING = 1;    //即将退市

    public static List<CommodityBasicInfo> getCommodityList(boolean containWillDelisting) {
        List<CommodityBasicInfo> list = new ArrayList<>();
        Map<String, CommodityQueryRepVO.M_CommodityInfo> map = MemoryData.getInstance().getCommodityMap();
        if (map != null) {
            for (CommodityQueryRepVO.M_CommodityInfo info : map.values()) {
                if (containWillDelisting || info.getStatus() != STATUS_WILL_DELISTING) {
                    list.add(new CommodityBasicInfo(info.getCommodityID(), info.getCommodityName()));
                }
            }
        }
        Collections.sort(list, new Comparator<CommodityBasicInfo>() {
            @Override
            public int compare(CommodityBasicInfo a, CommodityBasicInfo b) {
                return a.getId().compareTo(b.getId());
            }
        });
        return list;
    }

    public static String getCommodityNameByID(String commodityID) {
        Map<String, CommodityQueryRepVO.M_CommodityInfo> map = MemoryData.getInstance().getCommodityMap();
        CommodityQueryRepVO.M_CommodityInfo info = map == null ? null : map.get(commodityID);
        return info == null ? null : info.getCommodityName();
    }
}
