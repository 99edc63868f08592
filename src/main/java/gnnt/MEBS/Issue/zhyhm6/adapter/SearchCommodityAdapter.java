/*
 * Backs the commodity search list, which shows either live search results or the saved search
 * history. History is a comma-joined string of commodity ids in a private SharedPreferences file,
 * one key per tag, and is resolved to current CommodityBasicInfo objects on each read. The
 * mShowingHistory flag decides at bind time whether a row shows a delete button, and a delete
 * edits both the stored ids and the displayed list before notifying the listener.
 */
package gnnt.MEBS.Issue.zhyhm6.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.CommodityBasicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索的适配器：显示搜索结果或搜索历史（历史按调用界面的tag分别保存，最近的在前）
 */
public class SearchCommodityAdapter extends CommonAdapter<CommodityBasicInfo> {
    private SharedPreferences mHistory;
    private String mTag;
    private boolean mContainWillDelisting;
    private volatile boolean mShowingHistory;     //true-显示历史记录，false-显示搜索结果
    private OnItemClickListener mOnItemClickListener;
    private OnItemDeletedListener mOnItemDeletedListener;

    public SearchCommodityAdapter(Context context, int itemLayoutResID, String tag) {
        super(context, itemLayoutResID);
        mHistory = context.getSharedPreferences("im6_search_history", Context.MODE_PRIVATE);
        // String.valueOf turns a null tag into the text "null", so every adapter created with a
        // null tag shares that one history key.
        mTag = String.valueOf(tag);
    }

    public void setContainWillDelisting(boolean containWillDelisting) {
        mContainWillDelisting = containWillDelisting;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemDeletedListener(OnItemDeletedListener onItemDeletedListener) {
        mOnItemDeletedListener = onItemDeletedListener;
    }

    public void setShowingHistory(boolean showingHistory) {
        mShowingHistory = showingHistory;
    }

    //清空显示的数据（不改动原列表，它可能是历史记录列表）
    public void clearData() {
        setDataList(new ArrayList<CommodityBasicInfo>());
    }

    //输入内容（已转为拼音）是否匹配商品代码、名称或名称拼音
    public boolean contains(CommodityBasicInfo commodity, String spelling) {
        // Id and spelling are compared in lower case, while the name is matched against the input
        // as given; for input "AG", an id "ag01" and a spelling "ag" both match, but a name
        // matches only if it contains "AG" exactly.
        String s = spelling.toLowerCase();
        return commodity.getId().toLowerCase().contains(s) || commodity.getName().contains(spelling)
                || commodity.getSpelling().contains(s);
    }

    //历史记录中的商品代码，最近的在前
    private List<String> getHistoryIDs() {
        List<String> ids = new ArrayList<>();
        String saved = mHistory.getString(mTag, "");
        // The emptiness check makes a missing or empty key yield an empty list rather than a list
        // holding one empty id.
        if (!TextUtils.isEmpty(saved)) {
            for (String id : saved.split(",")) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void setHistoryIDs(List<String> ids) {
        // commit() writes synchronously on the calling thread, so the new history is stored before
        // the method returns.
        mHistory.edit().putString(mTag, TextUtils.join(",", ids)).commit();
    }

    public List<CommodityBasicInfo> getHistory() {
        List<CommodityBasicInfo> history = new ArrayList<>();
        List<CommodityBasicInfo> all = CommodityInfoUtil.getCommodityList(mContainWillDelisting);
        // The outer loop runs over the saved ids, so results keep most-recent-first order; ids no
        // longer in the current commodity list are skipped but stay stored.
        for (String id : getHistoryIDs()) {
            for (CommodityBasicInfo commodity : all) {
                if (commodity.getId().equals(id)) {
                    history.add(commodity);
                }
            }
        }
        return history;
    }

    public void saveHistory(CommodityBasicInfo commodity) {
        List<String> ids = getHistoryIDs();
        // Removing the first match before inserting at index 0 moves a repeated id to the front
        // instead of duplicating it: saving B onto A,B,C stores B,A,C.
        ids.remove(commodity.getId());
        ids.add(0, commodity.getId());
        setHistoryIDs(ids);
    }

    public void clearHistory() {
        mHistory.edit().remove(mTag).commit();
    }

    @Override
    public void convert(ViewHolder holder, final CommodityBasicInfo model, final int position) {
        holder.setText(R.id.tv_commodity_name, model.getName());
        holder.setText(R.id.tv_commodity_id, model.getId());
        View delete = holder.getView(R.id.imgBtn_delete);
        // The delete listener is set on every row, but the button is visible only while history is
        // shown, so it cannot be tapped on search results.
        delete.setVisibility(mShowingHistory ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除一条历史记录
                List<String> ids = getHistoryIDs();
                ids.remove(model.getId());
                setHistoryIDs(ids);
                // The shown list is edited directly, so the row disappears without reloading the
                // history from storage.
                getDataList().remove(model);
                notifyDataSetChanged();
                if (mOnItemDeletedListener != null) {
                    // The count passed on is the number of ids left in storage, which can differ
                    // from the rows shown when some stored ids have no matching commodity.
                    mOnItemDeletedListener.onDeleted(ids.size());
                }
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    public interface OnItemDeletedListener {
        void onDeleted(int listSize);
    }
}
