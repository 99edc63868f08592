/*
 * Holds the shared machinery behind the list screens: build a query, send it, filter and sort the
 * reply's records, then show them. The lifecycle runs onCreate (register as reply listener), then
 * onCreateView (inflate, wire pull-to-refresh and adapter), then initData or refresh, which call
 * updateData. updateData asks the subclass for a request and sends it through a CommunicateTask.
 * The subclass's onReceiveRepVO then hands records to showList, or an operation result to onDone,
 * which queries again on success. Subclasses supply the request, the row binding, and optionally a
 * filter and a sort.
 */
package gnnt.MEBS.Sale.m6.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.IPostRepVOToUI.postUI.OnReceiveRepVOListener;
import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.adapter.ViewHolder;
import gnnt.MEBS.Sale.m6.task.CommunicateTask;
import gnnt.MEBS.Sale.m6.vo.ERefreshDataType;
import gnnt.MEBS.gnntUtil.tools.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表界面的父类：显示时、下拉时及数据变化时查询，记录列在列表中（无记录时显示暂无数据），失败时提示
 */
public abstract class QueryListFragment<T> extends BaseFragment implements OnReceiveRepVOListener {
    protected View mView;
    protected PullToRefreshListView mLvData;
    protected CommonAdapter<T> mAdapter;
    protected String mTitle;    //查询菜单打开的界面有标题和返回按钮
    /**
     * A data change of this type re-queries the list, the same as REFRESH and SHOW.
     */
    protected ERefreshDataType mChangeType = ERefreshDataType.TRADE_DATA_CHANGE;   //也要刷新的数据变化
    /**
     * The row layout passed to the adapter for every record.
     */
    private final int mItemLayoutID;

    protected QueryListFragment(int itemLayoutID, String title) {
        mItemLayoutID = itemLayoutID;
        mTitle = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnReceiveRepVOListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mTitle must already be final here, because it decides both the layout and whether the
        // title bar is set up.
        mView = inflater.inflate(getLayoutID(), container, false);
        if (mTitle != null) {
            ((TextView) mView.findViewById(R.id.tv_title)).setText(mTitle);
            setBackButton(mView);
        }
        mLvData = (PullToRefreshListView) mView.findViewById(R.id.lv_data);
        // A pull-down re-queries with dialog type 2; automatic queries use 0 and user actions use
        // 1.
        mLvData.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                updateData(2);
            }
        });
        // The adapter delegates row binding to the subclass's convert.
        mAdapter = new CommonAdapter<T>(getActivity(), mItemLayoutID) {
            @Override
            public void convert(ViewHolder holder, T info, int position) {
                QueryListFragment.this.convert(holder, info, position);
            }
        };
        mLvData.setAdapter(mAdapter);
        return mView;
    }

    protected int getLayoutID() {
        // With no title the record layout is used; with a title, the query list layout with a
        // title bar.
        return mTitle == null ? R.layout.sm6_fragment_pick_up_record : R.layout.sm6_fragment_query_list;
    }

    protected abstract void convert(ViewHolder holder, T info, int position);

    //列表的查询请求，没有列表时为null
    protected abstract ReqVO getQueryReqVO();

    //列表中显示的记录
    protected boolean isShown(T info) {
        return true;
    }

    protected void sort(List<T> dataList) {
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the list once when initial data is requested.
        updateData(0);
    }

    @Override
    public void refresh(ERefreshDataType eRefreshDataType) {
        // Any other refresh type is ignored, so unrelated data changes don't re-query.
        if (eRefreshDataType == ERefreshDataType.REFRESH || eRefreshDataType == ERefreshDataType.SHOW
                || eRefreshDataType == mChangeType) {
            updateData(0);
        }
    }

    /**
     * dialogType is passed straight to the task.
     */
    protected void updateData(int dialogType) {
        ReqVO reqVO = getQueryReqVO();
        if (reqVO != null) {
            send(reqVO, dialogType);
        } else {
            // With no request to send, the pull-down spinner must still be stopped, or it would
            // keep spinning.
            mLvData.onRefreshComplete();
        }
    }

    //查询应答的记录：null时列表为空
    protected void showList(List<T> records) {
        // Ends the pull-down state whether or not the query succeeded.
        mLvData.onRefreshComplete();
        // Filters into a new list, so the reply's own list is never changed. null records give an
        // empty list.
        List<T> dataList = new ArrayList<>();
        if (records != null) {
            for (T info : records) {
                if (isShown(info)) {
                    dataList.add(info);
                }
            }
        }
        // Sorting runs after filtering, so only the shown records are ordered.
        sort(dataList);
        // The "no data" view shows exactly when nothing is left after filtering, including on a
        // failed reply.
        mView.findViewById(R.id.ll_empty).setVisibility(dataList.size() == 0 ? View.VISIBLE : View.GONE);
        mAdapter.setDataList(dataList);
    }

    //应答成功为true，失败时提示
    protected boolean isOK(long retcode, String message) {
        // Negative return codes are failures and show the server message. Zero and positive codes
        // pass silently.
        if (retcode < 0) {
            showMessage(message);
        }
        return retcode >= 0;
    }

    //操作应答：提示，成功时重新查询
    protected void onDone(long retcode, String message) {
        // The message is shown for both success and failure.
        showMessage(message);
        // On success the list is queried again, so withdrawn or picked records update.
        if (retcode >= 0) {
            updateData(0);
        }
    }

    protected void send(ReqVO reqVO, int dialogType) {
        // The task is queued on the shared MemoryData instance, and this fragment is passed as the
        // task's first argument.
        CommunicateTask task = new CommunicateTask(this, reqVO);
        task.setDialogType(dialogType);
        MemoryData.getInstance().addTask(task);
    }

    protected String userID() {
        return MemoryData.getInstance().getUserID();
    }

    protected long sessionID() {
        return MemoryData.getInstance().getSessionID();
    }

    protected void showMessage(String message) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                getString(R.string.sm6_ok), "", null, null, -1).show();
    }

    protected void confirm(String message, DialogInterface.OnClickListener okListener) {
        DialogTool.createConfirmDialog(getActivity(), getString(R.string.sm6_confirm_dialog_title), message,
                getString(R.string.sm6_ok), getString(R.string.sm6_cancel), okListener, null, -1).show();
    }
}
