/*
 * Places a buy or sell order. The direction comes from the tag argument, the spinner lists the
 * commodities loaded by initData, and every change of commodity or price triggers a query for the
 * maximum order quantity. Replies reach onReceiveRepVO, which fills the spinner, stores the
 * maximum in mMaxQuantity or reports an order result. submit checks the inputs against that stored
 * maximum, so an order goes out only after a successful max query for the current commodity and
 * price.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.OrderReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.QueryBuyOrSellQuantityReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.QueryBuyOrSellQuantityRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 买入/卖出（挂牌）：标签"OrderFragment_Buy"或"OrderFragment_Sell"决定方向；选商品、输价格后查询最大可委托数量，
 * 委托数量不能超过它
 */
public class OrderFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "OrderFragment";
    public static final short BUY = 66;     //买卖方向（同OrderQueryRepVO的BS）：66-买入
    public static final short SELL = 83;    //83-卖出

    private Spinner mSpnCommodity;
    private EditText mEdtPrice;
    private EditText mEdtQuantity;
    private TextView mTvMax;

    private short mBuySell;
    private List<CommodityQueryRepVO.M_CommodityInfo> mCommodityList = new ArrayList<>();
    /**
     * Reset to -1 by every queryMaxQuantity call and set only from a successful reply, so a stale
     * value never survives a change of commodity or price.
     */
    private long mMaxQuantity = -1;         //最大可委托数量，-1为未查到

    public static OrderFragment newInstance(String tag) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 标签对应的买卖方向："OrderFragment_Sell"卖出，其余买入 */
    public static short getBuySell(String tag) {
        // Only the exact string "OrderFragment_Sell" gives SELL; "OrderFragment_Buy", any other
        // tag and null all give BUY.
        return "OrderFragment_Sell".equals(tag) ? SELL : BUY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments are passed on as a null tag, which makes this a buy screen.
        mBuySell = getBuySell(getArguments() == null ? null : getArguments().getString("tag"));
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_order, container, false);
        mSpnCommodity = (Spinner) view.findViewById(R.id.spn_commodity);
        mEdtPrice = (EditText) view.findViewById(R.id.edt_price);
        mEdtQuantity = (EditText) view.findViewById(R.id.edt_quantity);
        mTvMax = (TextView) view.findViewById(R.id.tv_max);
        Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
        btnSubmit.setText(mBuySell == SELL ? "卖出" : "买入");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mSpnCommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection re-runs the query, including the prompt item at position 0; for
                // the prompt it only resets the maximum to -1.
                queryMaxQuantity();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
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
                // Fires on every edit, so each keystroke resets the maximum and, if the price is
                // positive, queues a new query.
                queryMaxQuantity();
            }
        });
        mTvMax.setText("--");
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the spinner's commodity list with dialog type 0; the reply goes to the
        // CommodityQueryRepVO branch of onReceiveRepVO.
        CommodityQueryReqVO reqVO = new CommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setCommodityID("");
        reqVO.setUpdateTime(0);
        addTask(reqVO, 0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        // REFRESH reloads the commodity list and rebuilds the spinner; SHOW and TRADE_DATA_CHANGE
        // only re-query the maximum for the current choice.
        if (eRefreshDataType == ERefreshDataType.REFRESH) {
            initData();
        } else if (eRefreshDataType == ERefreshDataType.SHOW || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            queryMaxQuantity();
        }
    }

    private String getCommodityID() {
        // Position 0 is the prompt, so spinner position p maps to list index p - 1. For example,
        // position 3 gives mCommodityList.get(2), while 0, -1 or a position past the list gives
        // null.
        int position = mSpnCommodity.getSelectedItemPosition();
        // 第0项为"请选择"
        return position > 0 && position <= mCommodityList.size() ? mCommodityList.get(position - 1).getCommodityID() : null;
    }

    //商品和价格都有时查询最大可委托数量
    private void queryMaxQuantity() {
        // The old maximum is cleared before the checks, so submit refuses orders until the new
        // reply arrives.
        mMaxQuantity = -1;
        mTvMax.setText("--");
        String price = mEdtPrice.getText().toString().trim();
        // No query is sent without a selected commodity and a price above 0; the price is sent as
        // the trimmed text, not as the parsed number.
        if (getCommodityID() == null || StrConvertTool.strToDouble(price) <= 0) {
            return;
        }
        QueryBuyOrSellQuantityReqVO reqVO = new QueryBuyOrSellQuantityReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setCommodityID(getCommodityID());
        reqVO.setBuySell(mBuySell);
        reqVO.setPrice(price);
        addTask(reqVO, 2);
    }

    private void submit() {
        String price = mEdtPrice.getText().toString().trim();
        // The checks run in order and stop at the first failure. For example, with mMaxQuantity
        // 100, a quantity of 150 shows the limit message with 100, while a quantity of 100 is
        // sent.
        long quantity = StrConvertTool.strToLong(mEdtQuantity.getText().toString().trim());
        if (getCommodityID() == null) {
            showMessage(getString(R.string.sm6_no_select_commodity));
        } else if (StrConvertTool.strToDouble(price) <= 0) {
            showMessage("请输入价格");
        } else if (quantity <= 0) {
            showMessage("请输入数量");
        } else if (mMaxQuantity < 0) {
            showMessage("未查到最大可委托数量，请稍后再试");
        } else if (quantity > mMaxQuantity) {
            showMessage("委托数量不能大于最大可委托数量" + mMaxQuantity);
        } else {
            OrderReqVO reqVO = new OrderReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO.setBuySell(mBuySell);
            reqVO.setCommodityID(getCommodityID());
            // Unlike the max query, the order carries the price parsed to a double.
            reqVO.setOrderPrice(StrConvertTool.strToDouble(price));
            reqVO.setOrderQty(quantity);
            addTask(reqVO, 1);
        }
    }

    /**
     * Every request goes through a CommunicateTask owned by this fragment with a dialog type
     * chosen by the caller: 0 for the commodity list, 1 for the order, 2 for the max query.
     */
    private void addTask(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof CommodityQueryRepVO) {
            CommodityQueryRepVO commodityQueryRepVO = (CommodityQueryRepVO) repVO;
            if (commodityQueryRepVO.getResult() == null) {
                return;
            }
            // On a negative retcode the previous list and spinner stay as they were.
            if (commodityQueryRepVO.getResult().getRetcode() < 0) {
                showMessage(commodityQueryRepVO.getResult().getRetMessage());
                return;
            }
            // mCommodityList is rebuilt in step with itemList, whose first entry is the prompt,
            // which keeps the p - 1 mapping in getCommodityID valid.
            mCommodityList.clear();
            List<String> itemList = new ArrayList<>();
            itemList.add(getString(R.string.sm6_please_select));
            if (commodityQueryRepVO.getResultList() != null && commodityQueryRepVO.getResultList().getCommodityList() != null) {
                for (CommodityQueryRepVO.M_CommodityInfo info : commodityQueryRepVO.getResultList().getCommodityList()) {
                    mCommodityList.add(info);
                    itemList.add(info.getCommodityName() + " " + info.getCommodityID());
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.sm6_item_actv, itemList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpnCommodity.setAdapter(adapter);
        } else if (repVO instanceof QueryBuyOrSellQuantityRepVO) {
            QueryBuyOrSellQuantityRepVO.QueryBuyOrSellQuantityResult result = ((QueryBuyOrSellQuantityRepVO) repVO).getResult();
            // A failed reply shows its message and leaves mMaxQuantity at the -1 set when the
            // query was sent.
            if (result != null && result.getRetcode() >= 0) {
                mMaxQuantity = result.getMaxQuantity();
                mTvMax.setText(String.valueOf(mMaxQuantity));
            } else if (result != null) {
                showMessage(result.getRetMessage());
            }
        } else if (repVO instanceof OrderRepVO) {
            OrderRepVO.OrderResult result = ((OrderRepVO) repVO).getResult();
            // The message is shown for success and failure alike; only success clears the quantity
            // and re-queries the maximum, which stays at -1 until that reply arrives.
            if (result != null) {
                showMessage(result.getRetMessage());
                if (result.getRetcode() >= 0) {
                    mEdtQuantity.setText("");
                    queryMaxQuantity();
                }
            }
        }
    }

    private void showMessage(String message) {
        // Shows the message in a confirm dialog with only an OK button text.
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                getString(R.string.sm6_ok), "", null, null, -1).show();
    }
}
