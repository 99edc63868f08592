/*
 * Lets the user pick a commodity by typing a keyword, and returns its id to the caller through
 * setResult. onCreate loads the commodity list and, while the box is empty, shows the saved search
 * history. Each edit of the search box clears the list, cancels the previous SearchTask and starts
 * a new one. That task either reloads history or filters the loaded list, and its onPostExecute
 * sets the list along with the header, clear and no-result views. Choosing a row saves it to
 * history and finishes with RESULT_OK, while back finishes with RESULT_CANCELED.
 */
package gnnt.MEBS.Issue.zhyhm6.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.SearchCommodityAdapter;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.CommodityBasicInfo;
import gnnt.MEBS.gnntUtil.tools.ChineseSpelling;

import java.util.ArrayList;
import java.util.List;

/**
 * <h2>搜索商品</h2>
 */
public class SearchCommodityActivity extends BaseActivity {
    // 第一次请求商品信息时赋参
    private List<CommodityBasicInfo> mAllList = new ArrayList<>();
    private SearchCommodityAdapter mAdapter;
    // 用于对搜索任务的取消
    private SearchTask mCurSearchTask;
    // 控件布局
    private TextView mTvTitle;//标题
    private ImageButton mImgBtnBack;//返回按钮
    private ImageButton mImgBtnClear;//清空按钮，清空搜索框中已输入的字符
    private EditText mEdtCommodity;//搜索输入框
    private ListView mLvCommodity;//用于显示搜索结果
    private TextView mTvHistory;//搜索历史标识，有历史记录时显示，没有历史记录时隐藏
    private Button mBtnClear;//清空所有搜索历史记录
    private LinearLayout mLlCommodityNo;//搜索无结果时的界面

    /**
     * Launches the screen for a result; onCreate reads the two extras back, and the chosen
     * commodity's id comes back under the key COMMODITYID for requestCode.
     */
    public static void startForResult(Activity context, boolean containWillDelisting, String tag, int requestCode) {
        Intent intent = new Intent(context, SearchCommodityActivity.class);
        intent.putExtra("containWillDelisting", containWillDelisting);
        intent.putExtra("tag", tag);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im6_activity_commodity_search);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvHistory = (TextView) findViewById(R.id.tv_history);
        mImgBtnBack = (ImageButton) findViewById(R.id.imgBtn_back);
        mImgBtnClear = (ImageButton) findViewById(R.id.imgBtn_search_clear);
        mEdtCommodity = (EditText) findViewById(R.id.edt_search);
        mEdtCommodity.addTextChangedListener(textWatcher);
        mLvCommodity = (ListView) findViewById(R.id.lv_search);
        mBtnClear = (Button) findViewById(R.id.btn_clear);
        mLlCommodityNo = (LinearLayout) findViewById(R.id.ll_commodity_no);

        // 设置控件属性
        mTvTitle.setText(R.string.im6_title_search_commodity);
        mImgBtnBack.setVisibility(View.VISIBLE);
        mImgBtnBack.setOnClickListener(clickListener);
        mImgBtnClear.setOnClickListener(clickListener);
        mBtnClear.setOnClickListener(clickListener);

        Intent intent = getIntent();
        // 是否包含即将下板商品
        boolean containWillDelisting = false;
        String tag = null;
        // With no intent, containWillDelisting stays false and tag stays null.
        if (intent != null) {
            containWillDelisting = intent.getBooleanExtra("containWillDelisting", false);
            tag = intent.getStringExtra("tag");
        }

        // 实例化适配器，并设置其属性
        mAdapter = new SearchCommodityAdapter(this, R.layout.im6_item_commodity_search, tag);
        mAdapter.setContainWillDelisting(containWillDelisting);
        mAdapter.setOnItemClickListener(onItemClickListener);
        mAdapter.setOnItemDeletedListener(onItemDeletedListener);
        mLvCommodity.setAdapter(mAdapter);

        // 有历史记录时：显示“历史记录”标识；有“清空搜索”按钮；
        List<CommodityBasicInfo> historyList = mAdapter.getHistory();
        if (historyList.size() > 0) {
            mTvHistory.setVisibility(View.VISIBLE);
            mBtnClear.setVisibility(View.VISIBLE);
        }

        // 当进入该界面时，先查询搜索历史记录（如果不是第一次搜索的话）
        mAdapter.setShowingHistory(true);
        mAdapter.setDataList(historyList);
        // mAllList is the pool that every keyword search filters; it is fetched once here, using
        // the same containWillDelisting flag given to the adapter.
        mAllList = CommodityInfoUtil.getCommodityList(containWillDelisting);
    }

    /**
     * 控件的点击事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.imgBtn_back) {//返回按钮
                setResult(RESULT_CANCELED);
                finish();
            } else if (id == R.id.imgBtn_search_clear) {//清空按钮，清空搜索框中已输入的字符
                mEdtCommodity.setText("");
            } else if (id == R.id.btn_clear) {//清空所有搜索历史记录
                // 历史记录不再有效；界面不再显示无效的一些信息
                mAdapter.clearHistory();
                mAdapter.clearData();
                mBtnClear.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);
                mLlCommodityNo.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 监听搜索框中的内容的变化
     * 当textChanged时，启动异步任务处理
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 输入变化时，其他的一些“控制性标识”都不显示；适配器中的数据也一并删除
            mLlCommodityNo.setVisibility(View.GONE);
            mTvHistory.setVisibility(View.GONE);
            mBtnClear.setVisibility(View.GONE);
            mAdapter.clearData();

            // cancel(false) does not interrupt a running doInBackground, but AsyncTask then skips
            // onPostExecute, so a search for an older keyword can no longer overwrite the list for
            // the current one.
            if (mCurSearchTask != null) {
                mCurSearchTask.cancel(false);
                mCurSearchTask = null;
            }
            mCurSearchTask = new SearchTask();
            // Every edit starts a search, including the one that empties the box; for example,
            // deleting the last character runs a task with an empty keyword, which reloads history
            // instead of filtering.
            mCurSearchTask.execute(s.toString());
        }
    };

    /**
     * 列表项（item）中的点击事件
     */
    private SearchCommodityAdapter.OnItemClickListener onItemClickListener = new SearchCommodityAdapter.OnItemClickListener() {
        @Override
        public void onClick(View v, int position) {
            // position indexes the adapter's current data, which is either the history or the
            // search results, depending on what onPostExecute last set.
            CommodityBasicInfo commodity = mAdapter.getItem(position);
            // 保存此次搜索结果至搜索历史
            mAdapter.saveHistory(commodity);
            // 结束当前页面
            setResult(RESULT_OK, new Intent().putExtra("COMMODITYID", commodity.getId()));
            finish();
        }
    };

    /**
     * 历史列表被清空
     */
    private SearchCommodityAdapter.OnItemDeletedListener onItemDeletedListener = new SearchCommodityAdapter.OnItemDeletedListener() {

        @Override
        public void onDeleted(int listSize) {
            // Only an emptied history hides the header and the clear-all button; deleting one of
            // several entries leaves them visible.
            if (listSize == 0) {
                mBtnClear.setVisibility(View.GONE);
                mTvHistory.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Runs the filtering off the UI thread; mKeyword is kept so onPostExecute can judge the result
     * by the keyword that produced it, not by the box's current text.
     */
    private class SearchTask extends AsyncTask<String, Void, List<CommodityBasicInfo>> {
        private String mKeyword;

        @Override
        protected List<CommodityBasicInfo> doInBackground(String... params) {
            List<CommodityBasicInfo> commodityList = new ArrayList<>();
            mKeyword = params[0];
            // 根据搜索框输入的内容来显示“历史记录列表”和“搜索结果列表”
            // 搜索历史
            if (TextUtils.isEmpty(mKeyword)) {
                // An empty keyword yields a new list holding the history entries rather than any
                // commodities, and the adapter is switched to history mode.
                commodityList.addAll(mAdapter.getHistory());
                mAdapter.setShowingHistory(true);
            } else {
                // 搜索结果
                ChineseSpelling finder = ChineseSpelling.getInstance();
                CommodityBasicInfo commodity;
                if (!TextUtils.isEmpty(mKeyword)) {
                    for (int i = 0; i < mAllList.size(); i++) {
                        commodity = mAllList.get(i);
                        // The keyword is passed through ChineseSpelling, and the adapter's
                        // contains check compares each commodity against the converted form, not
                        // the raw text.
                        finder.setResource(mKeyword);
                        String result = finder.getSpelling();
                        // A commodity is kept when contains returns true, and result order follows
                        // mAllList; for example, if items 0 and 3 match, they are listed in that
                        // order.
                        if (mAdapter.contains(commodity, result)) {//输入框中搜索的内容是否存在于某种商品
                            commodityList.add(commodity);
                        }
                    }
                }
                mAdapter.setShowingHistory(false);
            }
            return commodityList;
        }

        @Override
        protected void onPostExecute(List<CommodityBasicInfo> result) {
            super.onPostExecute(result);

            // 根据搜索结果确定界面的一些标识
            if (TextUtils.isEmpty(mKeyword)) {//输入框为空，其实是没有搜索结果的
                mImgBtnClear.setVisibility(View.GONE);
                if (result.size() > 0) {//有历史记录列表
                    mTvHistory.setVisibility(View.VISIBLE);
                    mBtnClear.setVisibility(View.VISIBLE);
                }
            } else {//输入框有内容输入时
                mImgBtnClear.setVisibility(View.VISIBLE);
                // With text entered, an empty result shows the no-result panel; afterTextChanged
                // hid it, so a search that finds matches leaves it hidden.
                if (result.size() == 0) {//搜索结果列表
                    mLlCommodityNo.setVisibility(View.VISIBLE);
                }
            }

            // The result becomes the adapter's data, so the rows shown and the positions used by
            // onItemClickListener both come from this list.
            mAdapter.setDataList(result);
        }
    }
}
