/*
 * Defines what the framework expects from the quotation module. init receives the framework
 * callback and the connection and user data in QuotationStartInfoVO, after which the module
 * supplies quote, sort, watch-list and time-line Fragments and opens single-commodity quote
 * screens. The gotoCommodityQuote overloads add a chart mode, UI overrides through ChangeInfo and
 * a single-market flag, and settings and cache are read, written and cleared per Context.
 */
package gnnt.MEBS.InteractionInterfaces.zhyh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import gnnt.MEBS.InteractionInterfaces.zhyh.FunctionKey.E_KLineOrMin;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.CommodityVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationSettingVO;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationStartInfoVO;

import java.util.List;

public interface I_QuotationInterface {
   void init(I_FrameworkInterface frameworkInterface, QuotationStartInfoVO quotationStartInfoVO);

   Fragment getQuoteView();

   Fragment getMarketSortView();

   Fragment getMyCommodityView();

   Fragment getTimeLineViewByCommodityVO(CommodityVO commodityVO);

   void gotoCommodityQuote(Context context, CommodityVO commodityVO);

   void gotoCommodityQuote(Context context, CommodityVO commodityVO, E_KLineOrMin eKLineOrMin);

   void gotoCommodityQuote(Context context, CommodityVO commodityVO, E_KLineOrMin eKLineOrMin,
                           @Nullable QuotationStartInfoVO.ChangeInfo info, boolean isSingleMarket);

   void gotoCommodityQuoteSpecial(Context context, CommodityVO commodityVO);

   void gotoCommodityQuoteSpecial(Context context, CommodityVO commodityVO, E_KLineOrMin eKLineOrMin);

    void initUserCommodityData(SparseArray<List<String>> userItems);

    boolean clearCache(Context context);

    void destory();

    QuotationSettingVO getQuotationSettings(Context context);

    void setQuotationSettingVO(Context context, QuotationSettingVO settingVO);
}
