package gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey;

/**
 * 发行交易的功能键。MainFragment 按 getKey() 分组显示导航按钮：
 * 5 及以下 交易管理，6 信托产品申购，7 商品申购，8 比例配售，9 特殊配售，9 以上 交收管理
 */
public enum E_M6IssueFunctionKey {
    Trade_Buy(1),                         //  买入
    Trade_Sell(2),                        //  卖出
    Trade_WithDrawOrder(3),               //  撤单
    Trade_HoldPosition(4),                //  持仓
    Trade_Query(5),                       //  查询
    Business_Trust(6),                    //  信托产品申购
    Business_Issue(7),                    //  商品申购
    Business_RatioPlacement(8),           //  比例配售
    Business_SpecPlacement(9),            //  特殊配售
    DeliveryBusiness_DeliveryApply(10),   //  提货申请
    DeliveryBusiness_DeliveryRecord(11),  //  提货记录
    DeliveryBusiness_TransferApply(12),   //  转让申请
    DeliveryBusiness_TransferRecord(13);  //  转让记录

    private int key;

    E_M6IssueFunctionKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
