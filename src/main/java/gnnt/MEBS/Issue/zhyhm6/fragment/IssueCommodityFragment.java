package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueApplyReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueCommodityQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssuePurchaseMaxQtyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueApplyRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueCommodityQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssuePurchaseMaxQtyQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品申购：选择发行商品，查询最大可申购数量后申购。
 * newInstance创建时不在ManagerFragment中，自己用申购地址通讯并在显示时加载
 */
public class IssueCommodityFragment extends BaseFragment {
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private TextView mTvSelected;
    private TextView mTvMaxQty;
    private EditText mEdtQty;
    private CommonAdapter<IssueCommodityQueryRepVO.M_IssueCommodityInfo> mAdapter;
    private IssueCommodityQueryRepVO.M_IssueCommodityInfo mSelected;
    private HTTPCommunicate mHttpCommunicate;   //单独使用时的通讯工具

    public static IssueCommodityFragment newInstance(IssueSubscribeVO issueSubscribeVO) {
        IssueCommodityFragment fragment = new IssueCommodityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("issueSubscribeVO", issueSubscribeVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHttpCommunicate = new HTTPCommunicate(MemoryData.getInstance().getIssueURLVO().getSubscribeURL());
            mHttpCommunicate.setIncludeNullTag(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_purchase, container, false);
        mLvCommodity = (PullToRefreshListView) view.findViewById(R.id.lv_commodity);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mTvSelected = (TextView) view.findViewById(R.id.tv_selected);
        mTvMaxQty = (TextView) view.findViewById(R.id.tv_max_qty);
        mEdtQty = (EditText) view.findViewById(R.id.edt_qty);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new CommonAdapter<IssueCommodityQueryRepVO.M_IssueCommodityInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final IssueCommodityQueryRepVO.M_IssueCommodityInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_plan, getFormatResult(info.getIssuePlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getIssuePrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty_range, getFormatResult(info.getMinQuantity(), Format.INTEGER), getFormatResult(info.getMaxQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_date, getFormatResult(info.getStartDate(), Format.NONE), getFormatResult(info.getEndDate(), Format.NONE)));
                holder.setText(R.id.tv_action, getString(R.string.im6_choose));
                holder.getView(R.id.tv_action).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(info);
                    }
                });
            }
        };
        mLvCommodity.setAdapter(mAdapter);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        if (mHttpCommunicate != null) {
            initData();
        }
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW) {
            updateData(0);
        }
    }

    private void updateData(int dialogType) {
        IssueCommodityQueryReqVO reqVO = new IssueCommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        send(reqVO, dialogType);
    }

    //选择发行商品后查询最大可申购数量
    private void select(IssueCommodityQueryRepVO.M_IssueCommodityInfo info) {
        mSelected = info;
        mTvSelected.setText(getString(R.string.im6_selected, info.getCommodityName() + " " + info.getIssuePlanID()));
        mTvMaxQty.setText("");
        IssuePurchaseMaxQtyQueryReqVO reqVO = new IssuePurchaseMaxQtyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setIssuePlanID(info.getIssuePlanID());
        send(reqVO, 0);
    }

    private void submit() {
        if (mSelected == null) {
            showMessage(getString(R.string.im6_select_first));
        } else if (TextUtils.isEmpty(mEdtQty.getText())) {
            showMessage(getString(R.string.im6_input_qty));
        } else {
            IssueApplyReqVO reqVO = new IssueApplyReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSESSION_ID(MemoryData.getInstance().getSessionID());
            reqVO.setIssuePlanID(mSelected.getIssuePlanID());
            reqVO.setApplyQuantity(mEdtQty.getText().toString());
            send(reqVO, 1);
        }
    }

    private void send(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setHTTPCommunicate(mHttpCommunicate);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), message,
                getString(R.string.im6_ok), "", null, null, -1).show();
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            mLvCommodity.onRefreshComplete();
            if (repVO instanceof IssueCommodityQueryRepVO) {
                IssueCommodityQueryRepVO queryRepVO = (IssueCommodityQueryRepVO) repVO;
                List<IssueCommodityQueryRepVO.M_IssueCommodityInfo> dataList = new ArrayList<>();
                if (queryRepVO.getResult() != null) {
                    if (queryRepVO.getResult().getRetcode() >= 0) {
                        if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getIssueCommodityList() != null) {
                            dataList.addAll(queryRepVO.getResultList().getIssueCommodityList());
                        }
                    } else {
                        showMessage(queryRepVO.getResult().getRetMessage());
                    }
                }
                mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setDataList(dataList);
            } else if (repVO instanceof IssuePurchaseMaxQtyQueryRepVO) {
                IssuePurchaseMaxQtyQueryRepVO maxRepVO = (IssuePurchaseMaxQtyQueryRepVO) repVO;
                if (maxRepVO.getResult() != null) {
                    if (maxRepVO.getResult().getRetcode() >= 0) {
                        mTvMaxQty.setText(getString(R.string.im6_max_qty, String.valueOf(maxRepVO.getResult().getMaxQuantity())));
                    } else {
                        showMessage(maxRepVO.getResult().getRetMessage());
                    }
                }
            } else if (repVO instanceof IssueApplyRepVO) {
                IssueApplyRepVO applyRepVO = (IssueApplyRepVO) repVO;
                if (applyRepVO.getResult() != null) {
                    showMessage(applyRepVO.getResult().getRetMessage());
                    // 申购成功后刷新最大可申购数量
                    if (applyRepVO.getResult().getRetcode() >= 0) {
                        mEdtQty.setText("");
                        select(mSelected);
                    }
                }
            }
        }
    };
}
