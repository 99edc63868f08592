/*
 * Shows the logged-in firm's ID, name, total funds, frozen funds and usable funds in five text
 * views. onCreate registers the fragment as the reply listener and onCreateView binds the views.
 * initData and refresh both call updateData, which queues one FirmInfoReqVO on MemoryData's task
 * queue. The reply arrives in onReceiveRepVO, which either fills the views or shows the server's
 * message in a dialog.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.requestvo.FirmInfoReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.FirmInfoRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

/**
 * 交易商信息：交易商代码、名称及资金
 */
public class FirmQueryFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "FirmQueryFragment";

    private TextView mTvFirmID;
    private TextView mTvFirmName;
    private TextView mTvFunds;
    private TextView mTvFrozenFunds;
    private TextView mTvUsableFunds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment as the receiver of reply objects, which are handled in
        // onReceiveRepVO.
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_firm_query, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("交易商信息");
        setBackButton(view);
        mTvFirmID = (TextView) view.findViewById(R.id.tv_firm_id);
        mTvFirmName = (TextView) view.findViewById(R.id.tv_firm_name);
        mTvFunds = (TextView) view.findViewById(R.id.tv_funds);
        mTvFrozenFunds = (TextView) view.findViewById(R.id.tv_frozen_funds);
        mTvUsableFunds = (TextView) view.findViewById(R.id.tv_usable_funds);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        updateData();
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        // Only these three refresh kinds re-query; any other ERefreshDataType value leaves the
        // shown figures as they are.
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == ERefreshDataType.TRADE_DATA_CHANGE) {
            updateData();
        }
    }

    private void updateData() {
        // Only the user and session IDs are sent. The task is owned by this fragment and gets
        // dialog type 0 before it goes to MemoryData's queue.
        FirmInfoReqVO reqVO = new FirmInfoReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(0);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        // Replies of another type, or with a null result, are ignored, so the views keep their
        // previous text.
        if (!(repVO instanceof FirmInfoRepVO) || ((FirmInfoRepVO) repVO).getResult() == null) {
            return;
        }
        FirmInfoRepVO.FirmInfoResult result = ((FirmInfoRepVO) repVO).getResult();
        // A retcode of zero or more counts as success: IDs and names use Format.NONE and the three
        // fund amounts use Format.YUAN. Any negative retcode leaves the views untouched and shows
        // the returned message in a confirm dialog with a single OK text.
        if (result.getRetcode() >= 0) {
            mTvFirmID.setText(CommonAdapter.getFormatResult(result.getFirmID(), Format.NONE));
            mTvFirmName.setText(CommonAdapter.getFormatResult(result.getFirmName(), Format.NONE));
            mTvFunds.setText(CommonAdapter.getFormatResult(result.getFunds(), Format.YUAN));
            mTvFrozenFunds.setText(CommonAdapter.getFormatResult(result.getFrozenFunds(), Format.YUAN));
            mTvUsableFunds.setText(CommonAdapter.getFormatResult(result.getUsableFunds(), Format.YUAN));
        } else {
            DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), result.getRetMessage(),
                    getString(R.string.sm6_ok), "", null, null, -1).show();
        }
    }
}
