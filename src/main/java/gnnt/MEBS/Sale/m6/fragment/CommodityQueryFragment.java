package gnnt.MEBS.Sale.m6.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import gnnt.MEBS.Sale.m6.vo.requestvo.CommodityQueryReqVO;
import gnnt.MEBS.Sale.m6.vo.responsevo.CommodityQueryRepVO;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品信息：本模块的商品及其参数（状态、交收单位）
 */
public class CommodityQueryFragment extends BaseFragment implements OnReceiveRepVOListener {
    public static final String TAG = "CommodityQueryFragment";
    /** 商品状态 */
    public static final SparseArray<String> COMMODITY_STATUS = new SparseArray<>();

    static {
        COMMODITY_STATUS.put(0, "正常");
        COMMODITY_STATUS.put(1, "即将退市");
        COMMODITY_STATUS.put(2, "暂停");
    }

    private PullToRefreshListView mLvData;
    private LinearLayout mLlEmpty;
    private DataListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_fragment_query_list, container, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText("商品信息");
        OrderQueryFragment.setBackButton((ImageButton) view.findViewById(R.id.imgBtn_back), this);
        mLvData = (PullToRefreshListView) view.findViewById(R.id.lv_data);
        mLlEmpty = (LinearLayout) view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        mAdapter = new DataListAdapter(getActivity(), R.layout.sm6_item_commodity);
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
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW) {
            updateData(0);
        }
    }

    private void updateData(int dialogType) {
        CommodityQueryReqVO reqVO = new CommodityQueryReqVO();
        reqVO.setUserID(MemoryData.getInstance().getUserID());
        reqVO.setSessionID(MemoryData.getInstance().getSessionID());
        reqVO.setCommodityID("");
        reqVO.setUpdateTime(0);
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    @Override
    public void onReceiveRepVO(RepVO repVO) {
        if (!(repVO instanceof CommodityQueryRepVO)) {
            return;
        }
        mLvData.onRefreshComplete();
        CommodityQueryRepVO queryRepVO = (CommodityQueryRepVO) repVO;
        List<CommodityQueryRepVO.M_CommodityInfo> dataList = new ArrayList<>();
        if (queryRepVO.getResult() != null) {
            if (queryRepVO.getResult().getRetcode() >= 0) {
                if (queryRepVO.getResultList() != null && queryRepVO.getResultList().getCommodityList() != null) {
                    dataList.addAll(queryRepVO.getResultList().getCommodityList());
                }
            } else {
                DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title),
                        queryRepVO.getResult().getRetMessage(), getString(R.string.sm6_ok), "", null, null, -1).show();
            }
        }
        mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(dataList);
    }

    private class DataListAdapter extends CommonAdapter<CommodityQueryRepVO.M_CommodityInfo> {

        public DataListAdapter(Context context, int resourcesId) {
            super(context, resourcesId);
        }

        @Override
        public void convert(ViewHolder holder, CommodityQueryRepVO.M_CommodityInfo info, int position) {
            holder.setText(R.id.tv_commodity_name, getFormatResult(info.getCommodityName(), Format.NONE)).setToastWhenTooLong(R.id.tv_commodity_name, getActivity());
            holder.setText(R.id.tv_commodity_id, getFormatResult(info.getCommodityID(), Format.NONE));
            holder.setText(R.id.tv_status, getFormatResult(COMMODITY_STATUS.get(info.getStatus()), Format.NONE));
            holder.setText(R.id.tv_unit, getFormatResult(info.getConversion(), Format.INTEGER));
        }
    }
}
