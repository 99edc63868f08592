package gnnt.MEBS.TradeManagementInterfaces.zhyh.FunctionKey;

/**
 * 零售交易的功能键。MainFragment 按 getKey() 分组显示导航按钮：
 * 5 及以下 交易管理，6、7 摘牌，8 信托，9 直销，10 比例配售，11 特殊配售，12 至 15 交收，
 * 16 提货，17 持仓转商城，18 仓单管理，19 回购
 */
public enum E_M6SaleFunctionKey {
    Trade_Buy(1),                           //  买入
    Trade_Sell(2),                          //  卖出
    Trade_WithDrawOrder(3),                 //  撤单
    Trade_Inventory(4),                     //  持仓
    Trade_Query(5),                         //  查询
    PickBill_AllCommodity(6),               //  全部商品
    PickBill_SelectedCommodity(7),          //  已选商品
    Business_Trust(8),                      //  信托产品申购
    Business_DirectSell(9),                 //  直销申购
    Business_RatioPlacement(10),            //  比例配售
    Business_SpecPlacement(11),             //  特殊配售
    DeliveryBusiness_DeliveryApply(12),     //  交收申请
    DeliveryBusiness_DeliveryRecord(13),    //  交收记录
    DeliveryBusiness_TransferApply(14),     //  转让申请
    DeliveryBusiness_TransferRecord(15),    //  转让记录
    DeliveryBusiness_PickUpApply(16),       //  提货申请
    DeliveryBusiness_HoldToStoreApply(17),  //  持仓转商城申请
    Bill_Manager(18),                       //  仓单管理
    REPURCHASE_TRADE(19);                   //  回购

    private int key;

    E_M6SaleFunctionKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
