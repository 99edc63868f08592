/*
 * Base for screens where the user picks a record from a list, sees a per-record maximum, enters a
 * quantity and submits. A tap on a row's action calls select, which stores the choice, clears the
 * old maximum and sends the subclass's select request. showMaxQty and onSubmitted take the
 * replies, and onSubmitted on success clears the quantity and re-selects the same record to fetch
 * a new maximum.
 */
package gnnt.MEBS.Issue.zhyhm6.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import gnnt.MEBS.HttpTrade.VO.ReqVO;
import gnnt.MEBS.Issue.zhyhm6.R;
import gnnt.MEBS.Issue.zhyhm6.adapter.CommonAdapter;
import gnnt.MEBS.Issue.zhyhm6.adapter.ViewHolder;

/**
 * 从列表选择记录、填写数量后提交的界面的父类：选择后发送getSelectReqVO的查询（最大数量等），提交getSubmitReqVO
 */
public abstract class ChooseFragment<T> extends RecordListFragment {
    protected TextView mTvSelected;
    private TextView mTvMaxQty;     //布局中可以没有
    protected EditText mEdtQty;
    protected T mSelected;

    protected View createView(LayoutInflater inflater, ViewGroup container, int layoutID, CommonAdapter<T> adapter) {
        // The list view id is fixed to R.id.lv_commodity, so every layout passed in must contain
        // it along with the selected-text, quantity and submit views.
        View view = createView(inflater, container, layoutID, R.id.lv_commodity, adapter);
        mTvSelected = (TextView) view.findViewById(R.id.tv_selected);
        mTvMaxQty = (TextView) view.findViewById(R.id.tv_max_qty);
        mEdtQty = (EditText) view.findViewById(R.id.edt_qty);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return view;
    }

    //选中时显示的名称
    protected abstract String getName(T info);

    protected abstract ReqVO getSelectReqVO(T info);

    protected abstract ReqVO getSubmitReqVO();

    //行的“选择”操作
    protected void showChoose(ViewHolder holder, final T info) {
        holder.setText(R.id.tv_action, getString(R.string.im6_choose));
        holder.getView(R.id.tv_action).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(info);
            }
        });
    }

    protected void select(T info) {
        mSelected = info;
        mTvSelected.setText(getString(R.string.im6_selected, getName(info)));
        if (mTvMaxQty != null) {
            mTvMaxQty.setText("");
        }
        // Select queries go out with dialog type 0, submits with type 1.
        send(getSelectReqVO(info), 0);
    }

    protected void submit() {
        // Checks run in order: a record must be chosen, then a quantity entered; only a non-empty
        // text is required, and no other check on the number is made here.
        if (mSelected == null) {
            showMessage(getString(R.string.im6_select_first));
        } else if (TextUtils.isEmpty(mEdtQty.getText())) {
            showMessage(getString(R.string.im6_input_qty));
        } else {
            send(getSubmitReqVO(), 1);
        }
    }

    //最大数量的应答
    protected void showMaxQty(long retcode, String message, long maxQuantity) {
        // A retcode of 0 or above counts as success; anything negative shows the server message
        // instead.
        if (retcode >= 0) {
            mTvMaxQty.setText(getString(R.string.im6_max_qty, String.valueOf(maxQuantity)));
        } else {
            showMessage(message);
        }
    }

    //提交的应答：成功后重新选择，刷新最大数量
    protected void onSubmitted(long retcode, String message) {
        showMessage(message);
        if (retcode >= 0) {
            mEdtQty.setText("");
            select(mSelected);
        }
    }
}
