/*
 * Lists the user's repurchase applications in a pull-to-refresh list, reusing the pick-up record
 * page layout for its list and empty-state views. A query built from the session's user and
 * session IDs is queued on MemoryData as a CommunicateTask. It is started by initData, by a pull
 * once initialisation has finished, by refresh for three refresh types, and each time the fragment
 * is shown again. The reply listener fills the adapter with the returned records in the order
 * received, shows the empty layout when there are none, and reports failures in a message dialog.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import gnnt.MEBS.Sale.m6.vo.requestvo.RepurchaseApplyQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.RepurchaseApplyQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

public class RepurchaseApplyQueryFragment extends BaseFragment{

    public static final String TAG = "RepurchaseApplyQueryFragment";

    private PullToRefreshListView mLvApplyInfo;
    private LinearLayout mLlEmpty;

    private RepurchaseApplyInfoListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The pick-up record layout is shared, so lv_data and ll_empty must stay in it for both
        // fragments to work.
        View view = inflater.inflate(R.layout.sm6_fragment_pick_up_record, container, false);

        mLvApplyInfo = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);

        mLvApplyInfo.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull made before initialisation finishes is closed at once, and no request is
                // sent.
                if (!MemoryData.getInstance().initIsFinish()) {
                    mLvApplyInfo.onRefreshComplete();
                    return;
                }
                // 2: pull-to-refresh dialog type
                updateData(2);
            }
        });

        mAdapter = new RepurchaseApplyInfoListAdapter(getActivity(), R.layout.sm6_item_repurchase_apply_query);
        mLvApplyInfo.setAdapter(mAdapter);

        setOnReceiveRepVOListener(onReceiveRepVOListener);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData(0);
    }

    private void updateData(int dialogType) {
        RepurchaseApplyQueryReqVO reqVO = new RepurchaseApplyQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        // The session ID goes through String.valueOf before it is set on the request.
        reqVO.setSessionID(String.valueOf(MemoryData.getInstance().getSessionID()));

        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // Replies of any other type are ignored, leaving the refresh indicator and the list as
            // they were.
            if (repVO != null&&repVO instanceof RepurchaseApplyQueryRepVO) {
                mLvApplyInfo.onRefreshComplete();
                // Starts as an empty list, so a null result, a failed query or a missing record
                // list all show the empty layout.
                List<RepurchaseApplyQueryRepVO.RepurchaseApplyQueryRec> dataList = new ArrayList<>();
                RepurchaseApplyQueryRepVO applyQueryRepVO = (RepurchaseApplyQueryRepVO) repVO;
                if(applyQueryRepVO.getResult() != null) {
                    // A negative retCode means failure: the server's message is shown in a message
                    // dialog and the list stays empty.
                    if (applyQueryRepVO.getResult().getRetCode() >= 0) {
                        if(applyQueryRepVO.getResultList() != null && applyQueryRepVO.getResultList().getRecList() != null){
                            // The reply's own record list is used with no copy and no sort, so
                            // rows keep the order the reply holds them in.
                            dataList = applyQueryRepVO.getResultList().getRecList();
                        }
                    } else {
                        DialogTool.createMessageDialog(getContext(), getString(R.string.sm6_confirm_dialog_title), applyQueryRepVO.getResult().getMessage(), "确定", null, -1).show();
                    }
                }

                if (dataList.size() == 0)
                    mLlEmpty.setVisibility(View.VISIBLE);
                else
                    mLlEmpty.setVisibility(View.GONE);

                mAdapter.setDataList(dataList);
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads with dialog type 0 each time the fragment becomes visible again, but only while
        // the inherited mIsInitData flag is set.
        if (!hidden && mIsInitData)
            updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType refreshDataType) {
        // Reacts to the same three refresh types as the pick-up record list, INTEGRAL_DATA_CHANGE
        // included. All other types are ignored.
        if (refreshDataType == ERefreshDataType.REFRESH || refreshDataType == ERefreshDataType.SHOW || refreshDataType == ERefreshDataType.INTEGRAL_DATA_CHANGE)
            updateData(0);
    }


    private class RepurchaseApplyInfoListAdapter extends CommonAdapter<RepurchaseApplyQueryRepVO.RepurchaseApplyQueryRec> {
        public RepurchaseApplyInfoListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, RepurchaseApplyQueryRepVO.RepurchaseApplyQueryRec info, int position) {
            LinearLayout llOtherInfo = holder.getView(R.id.ll_other_info);
            ImageView imgPrompt = holder.getView(R.id.iv_prompt);
            // The extra-info wiring is redone on every bind because a row view can be reused for
            // another position.
            setClickToShowExtraInfo(position, holder.getConvertView(), llOtherInfo, imgPrompt);

            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_hold_no,getFormatResult(info.getHoldNO(), Format.NONE));
            // The repurchase price and the quantity use Format.NONE, just like the plain text
            // fields.
            holder.setText(R.id.tv_repurchase_price,getFormatResult(info.getRepurchasePrice(), Format.NONE));
            holder.setText(R.id.tv_quantity,getFormatResult(info.getQuantity(), Format.NONE));
            holder.setText(R.id.tv_hold_time, getFormatResult(info.getHoldTime(), Format.NONE));
            holder.setText(R.id.tv_apply_time, getFormatResult(info.getApplyTime(), Format.NONE));
            holder.setText(R.id.tv_status, getFormatResult(getStatusString( info.getStatus()), Format.NONE));
            // The remark field passes the fragment's Context, not the activity, to
            // setToastWhenTooLong.
            holder.setText(R.id.tv_remark, getFormatResult(info.getRemark(), Format.NONE)).setToastWhenTooLong(R.id.tv_remark, RepurchaseApplyQueryFragment.this.getContext());
        }

        /**
         * Maps status "1", "0" and "-1" to three labels. Any other value, null included, becomes
         * "--".
         */
        private String getStatusString(String status){
         return  "1".equals(status)?"成功":"0".equals(status)?"处理中":"-1".equals(status)?"失败":"--";
        }
    }
}
