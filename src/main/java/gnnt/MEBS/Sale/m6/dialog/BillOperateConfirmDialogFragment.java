/*
 * Shows a confirmation dialog with no title. Its message is built once in newInstance by joining
 * the prefix, bill number and suffix, and is stored in the arguments. Cancel only dismisses;
 * confirm calls the registered listener, if one is set, and then dismisses. The listener is held
 * in a plain field set by the caller, not in the arguments.
 */
package gnnt.MEBS.Sale.m6.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.Sale.m6.R;

/**
 * 仓单操作确认框：显示 前缀+仓单号+后缀，确定时通知监听
 */
public class BillOperateConfirmDialogFragment extends BaseDialogFragment {

    private OnConfirmButtonClickListener mOnConfirmButtonClickListener;

    public static BillOperateConfirmDialogFragment newInstance(String prefix, String billNo, String suffix) {
        Bundle bundle = new Bundle();
        // String concatenation turns a null part into the text "null" rather than failing.
        bundle.putString("message", prefix + billNo + suffix);
        BillOperateConfirmDialogFragment fragment = new BillOperateConfirmDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is created, so the title bar is removed; theme 0
        // keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_dialog_fragment_bill_operate_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(getArguments().getString("message"));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnConfirmButtonClickListener != null) {
                    // The listener runs before dismiss, so it acts while the dialog is still
                    // attached.
                    mOnConfirmButtonClickListener.onClick();
                }
                dismiss();
            }
        });
        return view;
    }

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onConfirmButtonClickListener) {
        mOnConfirmButtonClickListener = onConfirmButtonClickListener;
    }

    public interface OnConfirmButtonClickListener {
        void onClick();
    }
}
