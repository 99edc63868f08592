package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.PickOrderReqVO;
import gnnt.MEBS.Sale.m6.vo.requestvo.SellCommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.OrderRepVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.SellCommodityQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;
import gnnt.MEBS.gnntUtil.tools.StrConvertTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 摘牌：挂牌卖出的商品，标签"SellCommodityFragment_All"为全部商品，"SellCommodityFragment_Selected"为交易商已选的商品；
 * 每条输入数量后摘牌（买入），数量不能超过剩余数量
 */
public class SellCommodityFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "SellCommodityFragment";

    private PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private SellCommodityListAdapter mAdapter;
    private String mQueryType;

    public static SellCommodityFragment newInstance(String tag) {
        SellCommodityFragment fragment = new SellCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 标签对应的查询类型："SellCommodityFragment_Selected"为"1"（已选商品），其余为"0"（全部商品） */
    public static String getQueryType(String tag) {
        return "SellCommodityFragment_Selected".equals(tag) ? "1" : "0";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mQueryType = getQueryType(getArguments() == null ? null : getArguments().getString("tag"));
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_pick_up_record, container, false);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new SellCommodityListAdapter(getActivity(), R.layout.sm6_item_sell_commodity);
        mLvData.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData(0);
        }
    }

    private void updateData(int dialogType) {
        SellCommodityQueryReqVO reqVO = new SellCommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setQueryType(mQueryType);
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private void pick(final SellCommodityQueryRepVO.M_SellCommodityInfo info, final EditText edtQuantity) {
        final long quantity = StrConvertTool.strToLong(edtQuantity.getText().toString().trim());
        if (quantity <= 0) {
            showMessage("请输入摘牌数量");
        } else if (quantity > info.getQuantity()) {
            showMessage("摘牌数量不能大于剩余数量" + info.getQuantity());
        } else {
            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title),
                    "确定摘牌" + info.getCommodityName() + " " + quantity + "？", getString(R.string.sm6_ok), getString(R.string.sm6_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            edtQuantity.setText("");
                            PickOrderReqVO reqVO = new PickOrderReqVO();
                            reqVO.setUserID(MemoryData.getInstance().getUserID());
                            reqVO.setSessionID(MemoryData.getInstance().getSessionID());
                            reqVO.setOrderNO(info.getOrderNO());
                            reqVO.setOrderQty(quantity);
                            CommunicateTask task = new CommunicateTask(SellCommodityFragment.this, reqVO);
                            task.setDialogType(1);
                            MemoryData.getInstance().addTask(task);
                        }
                    }, null, -1).show();
        }
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (repVO instanceof SellCommodityQueryRepVO) {
            mLvData.onRefreshComplete();
            SellCommodityQueryRepVO queryRepVO = (SellCommodityQueryRepVO) repVO;
            List<SellCommodityQueryRepVO.M_SellCommodityInfo> dataList = new ArrayList<>();
            if (queryRepVO.getResult() != null) {
                if (queryRepVO.getResult().getRetcode() >= 0) {
                    if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getSellCommodityList() != null) {
                        dataList.addAll(queryRepVO.getResultList().getSellCommodityList());
                    }
                } else {
                    showMessage(queryRepVO.getResult().getRetMessage());
                }
            }
            mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
            mAdapter.setDataList(dataList);
        } else if (repVO instanceof OrderRepVO) {
            OrderRepVO.OrderResult result = ((OrderRepVO) repVO).getResult();
            if (result != null) {
                showMessage(result.getRetMessage());
                if (result.getRetcode() >= 0) {
                    updateData(0);
                }
            }
        }
    }

    private void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                getString(R.string.sm6_ok), "", null, null, -1).show();
    }

    private class SellCommodityListAdapter extends CommonAdapter<SellCommodityQueryRepVO.M_SellCommodityInfo> {

        public SellCommodityListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(final ViewHolder holder, final SellCommodityQueryRepVO.M_SellCommodityInfo info, int position) {
            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE))
                    .setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_order_no, getFormatResult(info.getOrderNO(), Format.NONE));
            holder.setText(R.id.tv_price, getFormatResult(info.getPrice(), Format.YUAN));
            holder.setText(R.id.tv_quantity, getFormatResult(info.getQuantity(), Format.NONE));
            holder.getView(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(info, (EditText) holder.getView(R.id.edt_quantity));
                }
            });
        }
    }
}
