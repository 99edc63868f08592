package gnnt.MEBS.QuotationF.zhyh.vo;

import java.util.List;

/**
 * 自选商品, stored as JSON through SharedPreferenceUtils
 */
public class MyCommodityVO {

    public List<MyCommodityMarket> marketList;

    public static class MyCommodityMarket {
        public String marketId;                 //行情市场ID
        public List<String> commodityIdList;    //商品ID列表
    }
}
