/*
 * Turns numeric status codes into display text through two fixed lookup tables. It also maps a
 * commodity code to its name using the commodity map cached in MemoryData, and neither method
 * sends a request.
 */
package gnnt.MEBS.Sale.m6.util;

import android.util.SparseArray;

import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;

/**
 * 商品名称（取自MemoryData的商品缓存）及状态文字
 */
public class CommodityInfoUtil {
    /** 提货/转商城申请状态 */
    public static final SparseArray<String> INTEGRAL_APPLY_STATUS = new SparseArray<>();
    /** 申购状态 */
    public static final SparseArray<String> PURCHASE_STATUS = new SparseArray<>();

    static {
        // Both tables start their keys at 1, so a status of 0 or any code not listed maps to
        // nothing.
        INTEGRAL_APPLY_STATUS.put(1, "申请中");
        INTEGRAL_APPLY_STATUS.put(2, "已确认");
        INTEGRAL_APPLY_STATUS.put(3, "退回");
        INTEGRAL_APPLY_STATUS.put(4, "已转");
        PURCHASE_STATUS.put(1, "已申购");
        PURCHASE_STATUS.put(2, "已撤单");
        PURCHASE_STATUS.put(3, "已配售");
    }

    /** 状态对应的文字，未知状态为null */
    public static String getValueByID(SparseArray<String> table, int id) {
        return table.get(id);
    }

    /** 商品名称，缓存中没有时为商品代码 */
    public static String getCommodityNameByID(String commodityID) {
        CommodityQueryRepVO.M_CommodityInfo info = MemoryData.getInstance().getCommodityMap().get(commodityID);
        // A cached entry whose name is null also falls back to the code, so this method returns
        // null only if commodityID is null.
        return info == null || info.getCommodityName() == null ? commodityID : info.getCommodityName();
    }
}
