/*
 * Base for list pages. Subclasses call createView to bind a pull-to-refresh list and adapter and
 * provide getQueryReqVO and onReply. The query is sent on initData, on the REFRESH and SHOW
 * refresh types, and on pull. Each reply ends the pull animation and goes to onReply, which
 * normally calls showList.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.RepVO;
import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.vo.ERefreshDataType;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表界面的父类：显示时和下拉刷新时查询列表，应答交给onReply
 */
public abstract class RecordListFragment extends BaseFragment {
    protected PullToRefreshListView mLvData;
    protected View mLlEmpty;

    /**
     * Must run in onCreateView before any reply, because the listener and the list it updates are
     * set up here.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container, int layoutID, int listID, CommonAdapter<?> adapter) {
        View view = inflater.inflate(layoutID, container, false);
        mLvData = (PullToRefreshListView) view.findViewById(listID);
        mLlEmpty = view.findViewById(R.id.ll_empty);
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull uses dialog type 2, while automatic loads use 0.
                updateData(2);
            }
        });
        mLvData.setAdapter(adapter);
        setOnReceiveRepVOListener(onReceiveRepVOListener);
        return view;
    }

    //列表的查询请求
    protected abstract ReqVO getQueryReqVO();

    protected abstract void onReply(RepVO repVO);

    @Override
    public void initData() {
        super.initData();
        // The first load after module initialization uses dialog type 0.
        updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        // Other refresh types are ignored.
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW) {
            updateData(0);
        }
    }

    protected void updateData(int dialogType) {
        send(getQueryReqVO(), dialogType);
    }

    //列表应答：失败时提示并显示空列表
    protected <T> void showList(CommonAdapter<T> adapter, boolean failed, String message, List<T> list) {
        // A new list is built each time, so the adapter never holds the caller's list. A failure
        // gives an empty list.
        List<T> dataList = new ArrayList<>();
        if (failed) {
            // On failure the message is shown and any rows passed in are dropped.
            showMessage(message);
        } else if (list != null) {
            dataList.addAll(list);
        }
        // The empty view shows for failures, a null list and a zero-length list alike.
        mLlEmpty.setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.setDataList(dataList);
    }

    private OnReceiveRepVOListener onReceiveRepVOListener = new OnReceiveRepVOListener() {
        @Override
        public void onReceiveRepVO(RepVO repVO) {
            // The pull animation ends before the reply is handled, for every reply type, including
            // ones onReply ignores.
            mLvData.onRefreshComplete();
            onReply(repVO);
        }
    };
}
