/*
 * Reads commodity data from the commodity map cached in MemoryData and builds display values from
 * it. Each method treats a null map as having no commodities instead of failing.
 */
package gnnt.MEBS.Issue.zhyhm6.util;

import android.content.Context;

import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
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

    /**
     * With containWillDelisting false, status 1 entries are left out. The result is sorted by ID
     * using String.compareTo, which is lexicographic, so "10" comes before "9". A null map gives
     * an empty list.
     */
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

    /**
     * Returns null when the map is absent or has no entry for the ID.
     */
    public static String getCommodityNameByID(String commodityID) {
        Map<String, CommodityQueryRepVO.M_CommodityInfo> map = MemoryData.getInstance().getCommodityMap();
        CommodityQueryRepVO.M_CommodityInfo info = map == null ? null : map.get(commodityID);
        return info == null ? null : info.getCommodityName();
    }

    //申请、认购、配售记录的状态文字：1-待处理 2-已撤销 3-已完成，其他显示编号
    public static String getStatusName(Context context, int status) {
        if (status == 1) {
            return context.getString(R.string.im6_status_pending);
        } else if (status == 2) {
            return context.getString(R.string.im6_status_revoked);
        } else if (status == 3) {
            return context.getString(R.string.im6_status_done);
        }
        // Unknown codes are shown as the bare number, e.g. status 4 gives "4".
        return String.valueOf(status);
    }
}
