/*
 * Places a buy or sell order. The direction comes from the tag argument, and the commodity is
 * preset from MemoryData or chosen in the search activity. Every price edit, direction change,
 * commodity change or accepted order runs queryMaxQuantity, which resets the limit and asks the
 * server for the maximum quantity. submit checks input against that limit before sending the
 * order. Both replies arrive at one listener, and refusals go to the overridable onRefused.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.activity.SearchCommodityActivity;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.OrderReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.QueryBuyOrSellQuantityReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.OrderRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.QueryBuyOrSellQuantityRepVO;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

/**
 * 买入/卖出委托：标签"OrderFragment_Buy"或"OrderFragment_Sell"决定方向，价格变化时查询最大可委托数量
 */
public class OrderFragment extends BaseFragment {
    public static final String TAG = "OrderFragment";
    /**
     * Request code for the commodity search, checked again in onActivityResult.
     */
    private static final int REQUEST = 2;

    protected RadioGroup mRgDirection;
    protected TextView mTvCommodity;
    private EditText mEdtPrice;
    private EditText mEdtQuantity;
    private TextView mTvMax;
    private Button mBtnSubmit;

    protected short mBuySell;           //1-买入 2-卖出
    /**
     * Empty means no commodity is chosen yet; both the limit query and submit stop on it.
     */
    protected String mCommodityID;
    private long mMaxQuantity;          //最大可委托数量
    private long mMaxQueryTime;         //上次查询最大可委托数量的时间

    /**
     * The tag sets the direction: only "OrderFragment_Sell" selects selling.
     */
    public static OrderFragment newInstance(String tag) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or any other tag gives 1, so buying is the default.
        mBuySell = (short) (getArguments() != null && "OrderFragment_Sell".equals(getArguments().getString("tag")) ? 2 : 1);
        // Buy and sell keep separate remembered commodities in MemoryData.
        mCommodityID = mBuySell == 1 ? MemoryData.getInstance().getCommodityID() : MemoryData.getInstance().getCommodityIDForSell();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_order, container, false);
        mRgDirection = (RadioGroup) view.findViewById(R.id.rg_direction);
        mTvCommodity = (TextView) view.findViewById(R.id.tv_commodity);
        mEdtPrice = (EditText) view.findViewById(R.id.edt_price);
        mEdtQuantity = (EditText) view.findViewById(R.id.edt_quantity);
        mTvMax = (TextView) view.findViewById(R.id.tv_max);
        mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);

        mTvCommodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns through the activity; ManagerFragment forwards it to the
                // visible child, which reaches onActivityResult here.
                SearchCommodityActivity.startForResult(getActivity(), false, TAG, REQUEST);
            }
        });
        mEdtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit resets the limit to 0 until the new reply, so submit refuses orders
                // while a query is pending.
                queryMaxQuantity();
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Both reply types go to the same listener, which tells them apart by class.
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        // The direction is shown first so the button text and limit query match mBuySell before
        // the commodity text is set.
        showDirection();
        showCommodity();
        return view;
    }

    //模块初始化完成后商品名称才有
    @Override
    public void initData() {
        super.initData();
        // The commodity name is filled in again because names are available only after module
        // initialization.
        showCommodity();
    }

    //委托数据在上次查询后变化过（如撤单），再显示时重新查询最大可委托数量
    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        Long changeTime = MemoryData.getInstance().getPreDataChangeTimeMap().get(ERefreshDataType.ORDER_DATA_CHANGE);
        // The limit is queried again only when the page is shown and order data changed at or
        // after the last query. For example, a query at 1000 ms and a change at 1500 ms trigger a
        // new query, while a change at 900 ms does not.
        if (eRefreshDataType == ERefreshDataType.SHOW && changeTime != null && changeTime >= mMaxQueryTime) {
            queryMaxQuantity();
        }
    }

    protected void showDirection() {
        // Also used by QuickOrderFragment when the direction is switched, so the limit follows the
        // new direction.
        mBtnSubmit.setText(mBuySell == 1 ? R.string.im6_buy : R.string.im6_sell);
        queryMaxQuantity();
    }

    private void showCommodity() {
        String name = CommodityInfoUtil.getCommodityNameByID(mCommodityID);
        // An empty ID shows nothing, an unknown name shows only the ID, and otherwise the name and
        // ID are shown separated by a space.
        mTvCommodity.setText(TextUtils.isEmpty(mCommodityID) ? "" : name == null ? mCommodityID : name + " " + mCommodityID);
    }

    //商品和价格都有时查询最大可委托数量
    private void queryMaxQuantity() {
        // The reset comes before the input checks, so an invalid price leaves the limit at 0 and
        // the display at "--".
        mMaxQuantity = 0;
        mMaxQueryTime = System.currentTimeMillis();
        mTvMax.setText(getString(R.string.im6_max_quantity) + " --");
        String price = mEdtPrice.getText().toString().trim();
        // Without a commodity or a positive price, no request is sent.
        if (TextUtils.isEmpty(mCommodityID) || StrConvertTool.strToDouble(price) <= 0) {
            return;
        }
        QueryBuyOrSellQuantityReqVO reqVO = new QueryBuyOrSellQuantityReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setCommodityID(mCommodityID);
        reqVO.setBuySell(mBuySell);
        // The price is sent as the trimmed text, while the order request sends it as a double.
        reqVO.setPrice(price);
        // 输入价格时查询，不显示加载对话框
        send(reqVO, 2);
    }

    private void submit() {
        String price = mEdtPrice.getText().toString().trim();
        String quantity = mEdtQuantity.getText().toString().trim();
        // Checks run in order: commodity, price, quantity, then limit, and only the first failing
        // check's message is shown.
        if (TextUtils.isEmpty(mCommodityID)) {
            showMessage(getString(R.string.im6_choose_commodity));
        } else if (StrConvertTool.strToDouble(price) <= 0) {
            showMessage(getString(R.string.im6_input_price));
        } else if (StrConvertTool.strToLong(quantity) <= 0) {
            showMessage(getString(R.string.im6_input_quantity));
        } else if (StrConvertTool.strToLong(quantity) > mMaxQuantity) {
            showMessage(getString(R.string.im6_quantity_over_max, mMaxQuantity));
        } else {
            OrderReqVO reqVO = new OrderReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO.setBuySell(mBuySell);
            reqVO.setCommodityID(mCommodityID);
            reqVO.setOrderPrice(StrConvertTool.strToDouble(price));
            reqVO.setOrderQty(StrConvertTool.strToLong(quantity));
            // Orders use dialog type 1, while limit queries use 2.
            send(reqVO, 1);
        }
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            if (repVO instanceof QueryBuyOrSellQuantityRepVO) {
                QueryBuyOrSellQuantityRepVO.QueryBuyOrSellQuantityResult result = ((QueryBuyOrSellQuantityRepVO) repVO).getResult();
                // A non-negative code is success; the limit text is then updated from the reply.
                if (result != null && result.getRetcode() >= 0) {
                    mMaxQuantity = result.getMaxQuantity();
                    mTvMax.setText(getString(R.string.im6_max_quantity) + " " + mMaxQuantity);
                } else if (result != null) {
                    onRefused(result.getRetcode(), result.getRetMessage());
                }
            } else if (repVO instanceof OrderRepVO) {
                OrderRepVO.OrderResult result = ((OrderRepVO) repVO).getResult();
                if (result != null && result.getRetcode() >= 0) {
                    showMessage(result.getRetMessage());
                    // Only the quantity is cleared; price and commodity stay for the next order.
                    mEdtQuantity.setText("");
                    // 委托数据已变化（撤单、委托查询界面刷新）
                    MemoryData.getInstance().refreshDataChangeTime(ERefreshDataType.ORDER_DATA_CHANGE);
                    // After an accepted order the limit is queried again, since the available
                    // quantity has changed.
                    queryMaxQuantity();
                } else if (result != null) {
                    onRefused(result.getRetcode(), result.getRetMessage());
                }
            }
        }
    };

    /**
     * Default handling only shows the message; QuickOrderFragment overrides it to handle session
     * errors.
     */
    protected void onRefused(long retCode, String message) {
        showMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful search with a non-empty commodity ID changes the selection.
        if (requestCode == REQUEST && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("COMMODITYID"))) {
            mCommodityID = data.getStringExtra("COMMODITYID");
            // 记住所选商品，下次进入时预置
            if (mBuySell == 1) {
                MemoryData.getInstance().setCommodityID(mCommodityID);
            } else {
                MemoryData.getInstance().setCommodityIDForSell(mCommodityID);
            }
            showCommodity();
            queryMaxQuantity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
