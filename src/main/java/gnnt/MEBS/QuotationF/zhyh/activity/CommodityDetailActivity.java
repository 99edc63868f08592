/*
 * Shows one commodity's ID, its market name and the chart label asked for. A caller builds the
 * launch extras with the static getIntentBundle, and onCreate reads them back by the same key
 * constants. Market names come from the QuotationManager singleton when its start info is loaded.
 * An optional button adds the commodity to the stored list through SharedPreferenceUtils, and
 * refreshAddButton keeps the button's enabled state and text matching what is stored.
 */
package gnnt.MEBS.QuotationF.zhyh.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import gnnt.MEBS.InteractionInterfaces.zhyh.FunctionKey.E_KLineOrMin;
import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationStartInfoVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.R;
import gnnt.MEBS.QuotationF.zhyh.utils.SharedPreferenceUtils;

/**
 * 商品详情: the commodity, its quote market and the chart type asked for. No quote protocol
 * exists in the code, so no chart data is drawn.
 */
public class CommodityDetailActivity extends BaseActivity {

    /**
     * These keys link getIntentBundle to onCreate; renaming one on only one side makes onCreate
     * read null or the default.
     */
    private static final String PAGE = "page";
    private static final String HQ_MARKET_ID = "hqMarketId";
    private static final String COMMODITY_ID = "commodityId";
    private static final String KLINE_OR_MIN = "kLineOrMin";
    private static final String CHANGE_INFO = "changeInfo";
    private static final String ADD_OPTION = "addOption";

    private String mHqMarketId;
    private String mCommodityId;
    private Button mBtnAddMyCommodity;

    /**
     * @param page        详情页要显示的Tab, -100 为默认
     * @param addOption   是否提供加入自选
     */
    public static Bundle getIntentBundle(int page, String hqMarketId, String commodityId, E_KLineOrMin kLineOrMin,
                                         QuotationStartInfoVO.ChangeInfo changeInfo, boolean addOption) {
        // The kLineOrMin value goes in with putSerializable and changeInfo with putParcelable, so
        // onCreate must read them with the matching getters.
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE, page);
        bundle.putString(HQ_MARKET_ID, hqMarketId);
        bundle.putString(COMMODITY_ID, commodityId);
        bundle.putSerializable(KLINE_OR_MIN, kLineOrMin);
        bundle.putParcelable(CHANGE_INFO, changeInfo);
        bundle.putBoolean(ADD_OPTION, addOption);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hq_activity_commodity_detail);
        // getExtras returns null for an intent started with no extras, and the getString calls
        // below would then throw, so the activity must be launched with the bundle from
        // getIntentBundle.
        Bundle bundle = getIntent().getExtras();
        mHqMarketId = bundle.getString(HQ_MARKET_ID);
        mCommodityId = bundle.getString(COMMODITY_ID);

        QuotationManager manager = QuotationManager.getInstance();
        // getMarketInfoById is asked only when start info exists; otherwise marketInfo is null,
        // and the market label below falls back to the raw ID, e.g. "市场：" followed by mHqMarketId.
        QuotationStartInfoVO.FrameMarketInfo marketInfo = null == manager.getQuotationStartInfo()
                ? null : manager.getMarketInfoById(mHqMarketId);
        ((TextView) findViewById(R.id.hq_tv_commodity)).setText(mCommodityId);
        ((TextView) findViewById(R.id.hq_tv_market)).setText("市场：" + (null != marketInfo ? marketInfo.marketName : mHqMarketId));
        ((TextView) findViewById(R.id.hq_tv_chart)).setText(
                E_KLineOrMin.MINLINE == bundle.getSerializable(KLINE_OR_MIN) ? "分时" : "K线");

        // The button is wired and refreshed even when it is GONE, so its state is already correct
        // if it is shown.
        mBtnAddMyCommodity = (Button) findViewById(R.id.hq_btn_add_my_commodity);
        mBtnAddMyCommodity.setVisibility(bundle.getBoolean(ADD_OPTION) ? View.VISIBLE : View.GONE);
        mBtnAddMyCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commodity is saved first, and the refresh then reads the stored list again,
                // so the button shows the stored result, not an assumed one.
                new SharedPreferenceUtils(CommodityDetailActivity.this).addMyCommodity(mHqMarketId, mCommodityId);
                refreshAddButton();
            }
        });
        // Runs after mBtnAddMyCommodity is set, so a commodity already in the list opens with the
        // button disabled.
        refreshAddButton();
    }

    /**
     * Builds a new SharedPreferenceUtils on each call and reads the stored list through it. Once
     * the pair is stored, it disables the button and shows the "added" text; otherwise it enables
     * the button and shows the "add" text.
     */
    private void refreshAddButton() {
        boolean added = new SharedPreferenceUtils(this).isMyCommodity(mHqMarketId, mCommodityId);
        mBtnAddMyCommodity.setEnabled(!added);
        mBtnAddMyCommodity.setText(added ? R.string.hq_added_my_commodity : R.string.hq_add_my_commodity);
    }
}
