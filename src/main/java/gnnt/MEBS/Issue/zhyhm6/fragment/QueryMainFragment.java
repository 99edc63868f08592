/*
 * The query menu. After module initialization, each button pushes a query page into sub_container
 * through push. The page's back button, set up by showTitle, pops it. The static helpers are
 * shared by the pushed pages and the list rows.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.Issue.zhyhm6.MemoryData;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;
import gnnt.MEBS.Issue.zhyhm6.util.CommodityInfoUtil;
import gnnt.MEBS.Issue.zhyhm6.vo.Format;

/**
 * 查询菜单：每个按钮把一个查询界面压入父界面的sub_container
 */
public class QueryMainFragment extends BaseFragment {
    /**
     * Also used as the back-stack name for every pushed page.
     */
    public static final String TAG = "QueryMainFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.im6_fragment_main_query, container, false);
        view.findViewById(R.id.btn_holding_detail).setOnClickListener(btnOnClickListener);
        view.findViewById(R.id.btn_trade_sum).setOnClickListener(btnOnClickListener);
        view.findViewById(R.id.btn_order_query).setOnClickListener(btnOnClickListener);
        view.findViewById(R.id.btn_trade_query).setOnClickListener(btnOnClickListener);
        return view;
    }

    private View.OnClickListener btnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 初始化完成前不打开查询界面
            if (!MemoryData.getInstance().initIsFinish()) {
                return;
            }
            // The button's view ID chooses the page; any other ID does nothing.
            int id = v.getId();
            if (id == R.id.btn_holding_detail) {
                push(QueryMainFragment.this, new HoldingDetailFragment());
            } else if (id == R.id.btn_trade_sum) {
                push(QueryMainFragment.this, new TradeSumQueryFragment());
            } else if (id == R.id.btn_order_query) {
                push(QueryMainFragment.this, new OrderQueryFragment());
            } else if (id == R.id.btn_trade_query) {
                push(QueryMainFragment.this, new TradeQueryFragment());
            }
        }
    };

    /**
     * 把界面压入from的父界面中的sub_container（加入返回栈），并设为当前界面以接收刷新
     */
    static void push(BaseFragment from, BaseFragment page) {
        // Pages go into the fragment manager that holds from's parent, so from must be nested
        // inside another fragment.
        FragmentManager fragmentManager = from.getParentFragment().getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.sub_container, page);
        // Adding to the back stack lets back and popBackStack remove the page and show the menu
        // again.
        transaction.addToBackStack(TAG);
        transaction.commit();
        // The new page becomes the current fragment right after commit, so it receives refresh
        // calls.
        MemoryData.getInstance().setCurFragment(page);
    }

    /**
     * 压入的界面显示标题栏，返回按钮弹出该界面
     */
    static void showTitle(final BaseFragment page, View view, int titleId) {
        view.findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_title)).setText(titleId);
        View back = view.findViewById(R.id.imgBtn_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping happens only when the back stack has an entry, so a page not pushed
                // through push does nothing.
                if (page.getFragmentManager().getBackStackEntryCount() > 0) {
                    page.getFragmentManager().popBackStack();
                }
            }
        });
    }

    /**
     * 商品名称（没有时显示编号，过长时点击提示）和编号
     */
    static void showCommodity(BaseFragment page, CommonAdapter<?> adapter, ViewHolder holder, String commodityID) {
        String commodityName = CommodityInfoUtil.getCommodityNameByID(commodityID);
        // A null name falls back to the ID, and a long name shows a toast with the page's
        // activity.
        holder.setText(R.id.tv_commodity_name, adapter.getFormatResult(commodityName == null ? commodityID : commodityName, Format.NONE))
                .setToastWhenTooLong(R.id.tv_commodity_name, page.getActivity());
        holder.setText(R.id.tv_commodity_id, adapter.getFormatResult(commodityID, Format.NONE));
    }

    /**
     * 状态等编号对应的文字（数组中没有的显示编号本身）
     */
    static String getValueByID(BaseFragment page, int arrayId, int id) {
        String[] values = page.getResources().getStringArray(arrayId);
        // Only indexes from 1 to length-1 are looked up, so entry 0 is never used. For example,
        // with four entries id 2 returns values[2], while 0 or 5 return "0" or "5".
        return id > 0 && id < values.length ? values[id] : String.valueOf(id);
    }
}
