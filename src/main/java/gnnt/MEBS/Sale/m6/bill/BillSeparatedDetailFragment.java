/*
 * Shows the details of one separate-bill record passed in as a serialized argument. newInstance
 * stores the record in the arguments under the key separateBillInfo, and onCreate reads it back.
 * onViewCreated fills the header with the user ID and market name from MemoryData, then sets one
 * text view per field, each run through CommonAdapter.getFormatResult. The back button comes from
 * setBackButton in the base class.
 */
package gnnt.MEBS.Sale.m6.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.Sale.m6.MemoryData;
import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.Sale.m6.adapter.CommonAdapter;
import gnnt.MEBS.Sale.m6.fragment.BaseFragment;
import gnnt.MEBS.Sale.m6.vo.Format;
import gnnt.MEBS.Sale.m6.vo.responsevo.SeparateBillQueryRepVO;

/**
 * 仓单拆分 拆分成功 详情（同申请拆分中详情，另有新仓单号、处理时间）
 */
public class BillSeparatedDetailFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate, which runs before onViewCreated uses it; because the
     * arguments are kept by the fragment manager, the record is available again after the fragment
     * is recreated.
     */
    private SeparateBillQueryRepVO.SeparateBillInfo mSeparateBillInfo;

    public static BillSeparatedDetailFragment newInstance(SeparateBillQueryRepVO.SeparateBillInfo separateBillInfo) {
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putSerializable("separateBillInfo", separateBillInfo);
        BillSeparatedDetailFragment fragment = new BillSeparatedDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSeparateBillInfo = (SeparateBillQueryRepVO.SeparateBillInfo) getArguments().getSerializable("separateBillInfo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sm6_fragment_bill_separated_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tv_user_id)).setText(MemoryData.getInstance().getUserID());
        ((TextView) view.findViewById(R.id.tv_market)).setText(MemoryData.getInstance().getMarketName());
        setBackButton(view);

        setText(view, R.id.tv_separate_no, CommonAdapter.getFormatResult(mSeparateBillInfo.DBII, Format.NONE));  //拆单号
        // The title joins two fields as first（second）using full-width parentheses.
        setText(view, R.id.tv_title, CommonAdapter.getFormatResult(mSeparateBillInfo.BRI, Format.NONE) + "（" + CommonAdapter.getFormatResult(mSeparateBillInfo.BII, Format.NONE) + "）");
        setText(view, R.id.tv_new_bill_no, CommonAdapter.getFormatResult(mSeparateBillInfo.NBII, Format.NONE));  //新仓单号
        setText(view, R.id.tv_warehouse_name, CommonAdapter.getFormatResult(mSeparateBillInfo.WHI, Format.NONE));
        setText(view, R.id.tv_separate_qty, CommonAdapter.getFormatResult(mSeparateBillInfo.DQ, Format.DOUBLE0));
        setText(view, R.id.tv_unit, CommonAdapter.getFormatResult(mSeparateBillInfo.UN, Format.NONE));
        // Only the exact string "1" selects the first label; any other value, including null,
        // shows the second, since equals is called on the literal.
        setText(view, R.id.tv_bill_type, "1".equals(mSeparateBillInfo.BT) ? "库存仓单" : "普通仓单");
        setText(view, R.id.tv_bill_original_no, CommonAdapter.getFormatResult(mSeparateBillInfo.NOVI, Format.NONE));
        setText(view, R.id.tv_apply_time, CommonAdapter.getFormatResult(mSeparateBillInfo.AT, Format.NONE));
        setText(view, R.id.tv_dispose_time, CommonAdapter.getFormatResult(mSeparateBillInfo.PT, Format.NONE));
    }

    /**
     * The id must exist in the inflated layout and name a TextView, otherwise the cast or the call
     * fails.
     */
    private static void setText(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
