/*
 * Lets the user choose an issue plan and apply to subscribe to it, through the ChooseFragment
 * hooks. getQueryReqVO loads the plan list. getSelectReqVO asks for the maximum quantity for the
 * chosen plan. getSubmitReqVO sends the application using mSelected and the text in mEdtQty.
 * onReply routes each reply type to showList, showMaxQty or onSubmitted. A fragment built by
 * newInstance has arguments, and that alone makes onCreate give it its own HTTPCommunicate on the
 * subscribe URL and makes onCreateView start loading.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueApplyReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssueCommodityQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.requestvo.IssuePurchaseMaxQtyQueryReqVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueApplyRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssueCommodityQueryRepVO;
import gnnt.MEBS.Issue.zhyhm6.vo.responsevo.IssuePurchaseMaxQtyQueryRepVO;
import gnnt.MEBS.TradeManagementInterfaces.zhyh.vo.IssueSubscribeVO;

/**
 * 商品申购：选择发行商品，查询最大可申购数量后申购。
 * newInstance创建时不在ManagerFragment中，自己用申购地址通讯并在显示时加载
 */
public class IssueCommodityFragment extends ChooseFragment<IssueCommodityQueryRepVO.M_IssueCommodityInfo> {
    private CommonAdapter<IssueCommodityQueryRepVO.M_IssueCommodityInfo> mAdapter;

    public static IssueCommodityFragment newInstance(IssueSubscribeVO issueSubscribeVO) {
        IssueCommodityFragment fragment = new IssueCommodityFragment();
        Bundle bundle = new Bundle();
        // The VO is stored under "issueSubscribeVO" but not read back in this class. Here only the
        // presence of arguments matters.
        bundle.putSerializable("issueSubscribeVO", issueSubscribeVO);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-null arguments switch communication to the subscribe URL. Without them,
        // mHttpCommunicate stays as the base class left it.
        if (getArguments() != null) {
            mHttpCommunicate = new HTTPCommunicate(MemoryData.getInstance().getIssueURLVO().getSubscribeURL());
            mHttpCommunicate.setIncludeNullTag(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAdapter = new CommonAdapter<IssueCommodityQueryRepVO.M_IssueCommodityInfo>(getActivity(), R.layout.im6_item_record) {
            @Override
            public void convert(ViewHolder holder, IssueCommodityQueryRepVO.M_IssueCommodityInfo info, int position) {
                holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE));
                holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
                // Plan, price, quantity range and date range are placed into labelled resource
                // strings. Price uses the YUAN format and the quantities use INTEGER.
                holder.setText(R.id.tv_no, getString(R.string.im6_label_plan, getFormatResult(info.getIssuePlanID(), Format.NONE)));
                holder.setText(R.id.tv_price, getString(R.string.im6_label_price, getFormatResult(info.getIssuePrice(), Format.YUAN)));
                holder.setText(R.id.tv_qty, getString(R.string.im6_label_qty_range, getFormatResult(info.getMinQuantity(), Format.INTEGER), getFormatResult(info.getMaxQuantity(), Format.INTEGER)));
                holder.setText(R.id.tv_time, getString(R.string.im6_label_date, getFormatResult(info.getStartDate(), Format.NONE), getFormatResult(info.getEndDate(), Format.NONE)));
                // Hands the row to the base class so it can show whether this plan is the selected
                // one.
                showChoose(holder, info);
            }
        };
        View view = createView(inflater, container, R.layout.im6_fragment_purchase, mAdapter);
        // Loading starts here only for a fragment that owns its communicator; otherwise this
        // method starts no query.
        if (mHttpCommunicate != null) {
            initData();
        }
        return view;
    }

    @Override
    protected ReqVO getQueryReqVO() {
        IssueCommodityQueryReqVO reqVO = new IssueCommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        return reqVO;
    }

    @Override
    protected String getName(IssueCommodityQueryRepVO.M_IssueCommodityInfo info) {
        // The chosen item is labelled by name plus plan ID, for example "name P01".
        return info.getCommodityName() + " " + info.getIssuePlanID();
    }

    //选择发行商品后查询最大可申购数量
    @Override
    protected ReqVO getSelectReqVO(IssueCommodityQueryRepVO.M_IssueCommodityInfo info) {
        IssuePurchaseMaxQtyQueryReqVO reqVO = new IssuePurchaseMaxQtyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // The maximum quantity is asked for per plan, so choosing another plan sends a new query.
        reqVO.setIssuePlanID(info.getIssuePlanID());
        return reqVO;
    }

    @Override
    protected ReqVO getSubmitReqVO() {
        IssueApplyReqVO reqVO = new IssueApplyReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        // Expects a plan to have been chosen: mSelected is read without a null check.
        reqVO.setIssuePlanID(mSelected.getIssuePlanID());
        // The quantity is sent as raw text, not trimmed or parsed, unlike the ratio-assign screen,
        // which converts it to a long.
        reqVO.setApplyQuantity(mEdtQty.getText().toString());
        return reqVO;
    }

    @Override
    protected void onReply(RepVO repVO) {
        if (repVO instanceof IssueCommodityQueryRepVO) {
            IssueCommodityQueryRepVO rep = (IssueCommodityQueryRepVO) repVO;
            // A missing result is shown as success, and a missing result list passes null.
            boolean failed = rep.getResult() != null && rep.getResult().getRetcode() < 0;
            showList(mAdapter, failed, failed ? rep.getResult().getRetMessage() : null,
                    rep.getResultList() == null ? null : rep.getResultList().getIssueCommodityList());
        } else if (repVO instanceof IssuePurchaseMaxQtyQueryRepVO) {
            IssuePurchaseMaxQtyQueryRepVO.IssuePurchaseMaxQtyQueryResult result = ((IssuePurchaseMaxQtyQueryRepVO) repVO).getResult();
            // A null result is ignored, so the maximum quantity display is not updated.
            if (result != null) {
                showMaxQty(result.getRetcode(), result.getRetMessage(), result.getMaxQuantity());
            }
        } else if (repVO instanceof IssueApplyRepVO) {
            // 申购成功后刷新最大可申购数量
            IssueApplyRepVO.IssueApplyResult result = ((IssueApplyRepVO) repVO).getResult();
            if (result != null) {
                // The plan list is not reloaded here; only onSubmitted receives the code and
                // message.
                onSubmitted(result.getRetcode(), result.getRetMessage());
            }
        }
    }
}
