package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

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
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustApplyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustApplyRevokeReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustDeletePurchaseReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustPurchaseOrderQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.TrustTradeQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustApplyQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustApplyRevokeRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustDeletePurchaseRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustPurchaseOrderQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.TrustTradeQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 信托查询：托管申请记录（可撤销）、认购记录（可撤单）、成交记录
 */
public class TrustQueryMainFragment extends BaseFragment {
    private PullToRefreshListView mLvCommodity;
    private LinearLayout mLlEmpty;
    private RadioGroup mRgQuery;
    private CommonAdapter<TrustApplyQueryRepVO.M_TrustApplyInfo> mApplyAdapter;
    private CommonAdapter<TrustPurchaseOrderQueryRepVO.M_TrustPurchaseInfo> mPurchaseAdapter;
    private CommonAdapter<TrustTradeQueryRepVO.M_TrustTradeInfo> mTradeAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_trust_query, container, false);
        mLvCommodity = (PullToRefreshListView) view.findViewById(R.id.lv_commodity);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mRgQuery = (RadioGroup) view.findViewById(R.id.rg_query);
        mLvCommodity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mApplyAdapter = new CommonAdapter<TrustApplyQueryRepVO.M_TrustApplyInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final TrustApplyQueryRepVO.M_TrustApplyInfo info, int position) {
                bindCommodity(this, holder, info.getCommodityID());
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getApplyID(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_bill, getFormatResult(info.getBillID(), Format.NONE)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getApplyQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
                bindRevoke(holder, info.getStatus(), new TrustApplyRevokeReqVO(), info.getApplyID());
            }
        };
        mPurchaseAdapter = new CommonAdapter<TrustPurchaseOrderQueryRepVO.M_TrustPurchaseInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, final TrustPurchaseOrderQueryRepVO.M_TrustPurchaseInfo info, int position) {
                bindCommodity(this, holder, info.getCommodityID());
                holder.setText(R.id.tv_no, getString(R.string.im6_label_no, getFormatResult(info.getPurchaseID(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_status, CommodityInfoUtil.getStatusName(getActivity(), info.getStatus())));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_plan, getFormatResult(info.getTrustPlanID(), Format.NONE)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getPurchaseQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
                bindRevoke(holder, info.getStatus(), new TrustDeletePurchaseReqVO(), info.getPurchaseID());
            }
        };
        mTradeAdapter = new CommonAdapter<TrustTradeQueryRepVO.M_TrustTradeInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, TrustTradeQueryRepVO.M_TrustTradeInfo info, int position) {
                bindCommodity(this, holder, info.getCommodityID());
                holder.setText(R.id.tv_no, getString(R.string.im6_label_trade_no, getFormatResult(info.getTradeNO(), Format.NONE)));
                holder.setText(R.id.tv_status, getString(R.string.im6_label_plan, getFormatResult(info.getTrustPlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getPrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty, getFormatResult(info.getQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_time, getFormatResult(info.getTime(), Format.NONE)));
            }
        };
        mRgQuery.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mLlEmpty.setVisibility(View.GONE);
                if (checkedId == R.id.rdBtn_trust_apply_record) {
                    mLvCommodity.setAdapter(mApplyAdapter);
                } else if (checkedId == R.id.rdBtn_trust_purchase_record) {
                    mLvCommodity.setAdapter(mPurchaseAdapter);
                } else {
                    mLvCommodity.setAdapter(mTradeAdapter);
                }
                if (mIsInitData) {
                    updateData(0);
                }
            }
        });
        mRgQuery.check(R.id.rdBtn_trust_apply_record);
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

    //查询选中的记录
    private void updateData(int dialogType) {
        ReqVO reqVO;
        int checkedId = mRgQuery.getCheckedRadioButtonId();
        if (checkedId == R.id.rdBtn_trust_apply_record) {
            TrustApplyQueryReqVO applyReqVO = new TrustApplyQueryReqVO();
            applyReqVO.setUserID(MemoryData.getInstance().getUserID());
            applyReqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO = applyReqVO;
        } else if (checkedId == R.id.rdBtn_trust_purchase_record) {
            TrustPurchaseOrderQueryReqVO purchaseReqVO = new TrustPurchaseOrderQueryReqVO();
            purchaseReqVO.setUserID(MemoryData.getInstance().getUserID());
            purchaseReqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO = purchaseReqVO;
        } else {
            TrustTradeQueryReqVO tradeReqVO = new TrustTradeQueryReqVO();
            tradeReqVO.setUserID(MemoryData.getInstance().getUserID());
            tradeReqVO.setSessionID(MemoryData.getInstance().getSessionID());
            reqVO = tradeReqVO;
        }
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private void bindCommodity(CommonAdapter<?> adapter, ViewHolder holder, String commodityID) {
        holder.setText(R.id.tv_commodity_name, adapter.getFormatResult(CommodityInfoUtil.getCommodityNameByID(commodityID), Format.NONE));
        holder.setText(R.id.tv_commodity_id, adapter.getFormatResult(commodityID, Format.NONE));
    }

    //待处理的记录可以撤销：托管申请撤销，认购撤单
    private void bindRevoke(ViewHolder holder, int status, final ReqVO reqVO, final String id) {
        holder.setText(R.id.tv_action, getString(R.string.im6_revoke));
        holder.getView(R.id.tv_action).setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), getString(R.string.im6_revoke_confirm),
                        getString(R.string.im6_ok), getString(R.string.im6_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (reqVO instanceof TrustApplyRevokeReqVO) {
                                    ((TrustApplyRevokeReqVO) reqVO).setUserID(MemoryData.getInstance().getUserID());
                                    ((TrustApplyRevokeReqVO) reqVO).setSessionID(MemoryData.getInstance().getSessionID());
                                    ((TrustApplyRevokeReqVO) reqVO).setApplyID(id);
                                } else {
                                    ((TrustDeletePurchaseReqVO) reqVO).setUserID(MemoryData.getInstance().getUserID());
                                    ((TrustDeletePurchaseReqVO) reqVO).setSessionID(MemoryData.getInstance().getSessionID());
                                    ((TrustDeletePurchaseReqVO) reqVO).setPurchaseID(id);
                                }
                                MemoryData.getInstance().addTask(new CommunicateTask(TrustQueryMainFragment.this, reqVO));
                            }
                        }, null, -1).show();
            }
        });
    }

    private void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.im6_confirm_dialog_title), message,
                getString(R.string.im6_ok), "", null, null, -1).show();
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            mLvCommodity.onRefreshComplete();
            int size = -1;  //查询结果的记录数，-1表示不是查询结果
            if (repVO instanceof TrustApplyQueryRepVO && mRgQuery.getCheckedRadioButtonId() == R.id.rdBtn_trust_apply_record) {
                TrustApplyQueryRepVO rep = (TrustApplyQueryRepVO) repVO;
                List<TrustApplyQueryRepVO.M_TrustApplyInfo> dataList = new ArrayList<>();
                if (rep.getResult() != null) {
                    if (rep.getResult().getRetcode() >= 0) {
                        if (rep.getResultList() != null && rep.getResultList().getTrustApplyList() != null) {
                            dataList.addAll(rep.getResultList().getTrustApplyList());
                        }
                    } else {
                        showMessage(rep.getResult().getRetMessage());
                    }
                }
                mApplyAdapter.setDataList(dataList);
                size = dataList.size();
            } else if (repVO instanceof TrustPurchaseOrderQueryRepVO && mRgQuery.getCheckedRadioButtonId() == R.id.rdBtn_trust_purchase_record) {
                TrustPurchaseOrderQueryRepVO rep = (TrustPurchaseOrderQueryRepVO) repVO;
                List<TrustPurchaseOrderQueryRepVO.M_TrustPurchaseInfo> dataList = new ArrayList<>();
                if (rep.getResult() != null) {
                    if (rep.getResult().getRetcode() >= 0) {
                        if (rep.getResultList() != null && rep.getResultList().getTrustPurchaseList() != null) {
                            dataList.addAll(rep.getResultList().getTrustPurchaseList());
                        }
                    } else {
                        showMessage(rep.getResult().getRetMessage());
                    }
                }
                mPurchaseAdapter.setDataList(dataList);
                size = dataList.size();
            } else if (repVO instanceof TrustTradeQueryRepVO && mRgQuery.getCheckedRadioButtonId() == R.id.rdBtn_trust_trade_record) {
                TrustTradeQueryRepVO rep = (TrustTradeQueryRepVO) repVO;
                List<TrustTradeQueryRepVO.M_TrustTradeInfo> dataList = new ArrayList<>();
                if (rep.getResult() != null) {
                    if (rep.getResult().getRetcode() >= 0) {
                        if (rep.getResultList() != null && rep.getResultList().getTrustTradeList() != null) {
                            dataList.addAll(rep.getResultList().getTrustTradeList());
                        }
                    } else {
                        showMessage(rep.getResult().getRetMessage());
                    }
                }
                mTradeAdapter.setDataList(dataList);
                size = dataList.size();
            } else if (repVO instanceof TrustApplyRevokeRepVO && ((TrustApplyRevokeRepVO) repVO).getResult() != null) {
                showMessage(((TrustApplyRevokeRepVO) repVO).getResult().getRetMessage());
                updateData(0);
            } else if (repVO instanceof TrustDeletePurchaseRepVO && ((TrustDeletePurchaseRepVO) repVO).getResult() != null) {
                showMessage(((TrustDeletePurchaseRepVO) repVO).getResult().getRetMessage());
                updateData(0);
            }
            if (size >= 0) {
                mLlEmpty.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
            }
        }
    };
}
