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

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.task.CommunicateTask;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueRatioAssignSureReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueRatioAssignQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueRatioAssignMaxQtyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignSureRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueRatioAssignMaxQtyQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 比例配售清单：选择配售，查询最大可配售数量后确认配售
 */
public class IssueRatioAssignQueryFragment extends BaseFragment {
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private TextView mTvSelected;
    private TextView mTvMaxQty;
    private EditText mEdtQty;
    private CommonAdapter<IssueRatioAssignQueryRepVO.M_RatioAssignInfo> mAdapter;
    private IssueRatioAssignQueryRepVO.M_RatioAssignInfo mSelected;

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
        mAdapter = new CommonAdapter<IssueRatioAssignQueryRepVO.M_RatioAssignInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final IssueRatioAssignQueryRepVO.M_RatioAssignInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getAssignID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getAssignQuantity(), Format.INTEGER)));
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
        IssueRatioAssignQueryReqVO reqVO = new IssueRatioAssignQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        send(reqVO, dialogType);
    }

    //选择发行商品后查询最大可申购数量
    private void select(IssueRatioAssignQueryRepVO.M_RatioAssignInfo info) {
        mSelected = info;
        mTvSelected.setText(getString(R.string.im6_selected, info.getCommodityName() + " " + info.getAssignID()));
        mTvMaxQty.setText("");
        IssueRatioAssignMaxQtyQueryReqVO reqVO = new IssueRatioAssignMaxQtyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setAssignID(info.getAssignID());
        send(reqVO, 0);
    }

    private void submit() {
        if (mSelected == null) {
            showMessage(getString(R.string.im6_select_first));
        } else if (TextUtils.isEmpty(mEdtQty.getText())) {
            showMessage(getString(R.string.im6_input_qty));
        } else {
            IssueRatioAssignSureReqVO reqVO = new IssueRatioAssignSureReqVO();
            reqVO.setUserID(MemoryData.getInstance().getUserID());
            reqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO.setAssignID(mSelected.getAssignID());
            reqVO.setAssignQuantity(Long.parseLong(mEdtQty.getText().toString()));
            send(reqVO, 1);
        }
    }

    private void send(ReqVO reqVO, int dialogType) {
        CommunicateTask task = new CommunicateTask(this, reqVO);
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
            if (repVO instanceof IssueRatioAssignQueryRepVO) {
                IssueRatioAssignQueryRepVO queryRepVO = (IssueRatioAssignQueryRepVO) repVO;
                List<IssueRatioAssignQueryRepVO.M_RatioAssignInfo> dataList = new ArrayList<>();
                if (queryRepVO.getResult() != null) {
                    if (queryRepVO.getResult().getRetcode() >= 0) {
                        if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getRatioAssignList() != null) {
                            dataList.addAll(queryRepVO.getResultList().getRatioAssignList());
                        }
                    } else {
                        showMessage(queryRepVO.getResult().getRetMessage());
                    }
                }
                mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
                mAdapter.setDataList(dataList);
            } else if (repVO instanceof IssueRatioAssignMaxQtyQueryRepVO) {
                IssueRatioAssignMaxQtyQueryRepVO maxRepVO = (IssueRatioAssignMaxQtyQueryRepVO) repVO;
                if (maxRepVO.getResult() != null) {
                    if (maxRepVO.getResult().getRetcode() >= 0) {
                        mTvMaxQty.setText(getString(R.string.im6_max_qty, String.valueOf(maxRepVO.getResult().getMaxQuantity())));
                    } else {
                        showMessage(maxRepVO.getResult().getRetMessage());
                    }
                }
            } else if (repVO instanceof IssueRatioAssignSureRepVO) {
                IssueRatioAssignSureRepVO sureRepVO = (IssueRatioAssignSureRepVO) repVO;
                if (sureRepVO.getResult() != null) {
                    showMessage(sureRepVO.getResult().getRetMessage());
                    // 确认成功后刷新配售清单和最大可配售数量
                    if (sureRepVO.getResult().getRetcode() >= 0) {
                        mEdtQty.setText("");
                        updateData(0);
                        select(mSelected);
                    }
                }
            }
        }
    };
}
