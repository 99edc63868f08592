/*
 * Collects the details needed to apply for taking a bill out of storage and hands them to a
 * listener. newInstance stores the bill number in the arguments, and onCreate reads it back and
 * removes the title. onCreateView shows the bill number and keeps references to the input fields.
 * On confirm, the name, ID card and phone fields must be non-blank, the delivery choice becomes a
 * code, and all values are passed trimmed to the listener before the dialog closes; cancel only
 * closes it.
 */
package gnnt.MEBS.Sale.m6.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import gnnt.MEBS.Sale.m6.R;

/**
 * 申请出库：填写提货人、身份证号、出库方式（0 自提，1 配送）、地址、邮编、电话，确定时交给监听
 */
public class BillOutApplyDialogFragment extends BaseDialogFragment {

    private String mBillNo;
    private EditText mEdtName;
    private EditText mEdtIDCard;
    private RadioGroup mRgOutWay;
    private EditText mEdtAddress;
    private EditText mEdtPostcode;
    private EditText mEdtPhone;

    private OnConfirmButtonClickListener mOnConfirmButtonClickListener;

    public static BillOutApplyDialogFragment newInstance(String billNo) {
        Bundle bundle = new Bundle();
        bundle.putString("billNo", billNo);
        BillOutApplyDialogFragment fragment = new BillOutApplyDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        mBillNo = getArguments().getString("billNo");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sm6_dialog_fragment_bill_out_apply, container, false);
        ((TextView) view.findViewById(R.id.tv_bill_no)).setText(mBillNo);
        mEdtName = (EditText) view.findViewById(R.id.edt_name);
        mEdtIDCard = (EditText) view.findViewById(R.id.edt_id_card);
        mRgOutWay = (RadioGroup) view.findViewById(R.id.rg_out_way);
        mEdtAddress = (EditText) view.findViewById(R.id.edt_address);
        mEdtPostcode = (EditText) view.findViewById(R.id.edt_postcode);
        mEdtPhone = (EditText) view.findViewById(R.id.edt_phone);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提货人、身份证号、电话必填
                for (EditText editText : new EditText[]{mEdtName, mEdtIDCard, mEdtPhone}) {
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        editText.setError(getString(R.string.sm6_is_not_empty));
                        return;
                    }
                }
                // Any state other than the dispatch button being checked gives "0", including no
                // button checked, where the id is -1.
                String outWay = mRgOutWay.getCheckedRadioButtonId() == R.id.rdBtn_dispatch ? "1" : "0";
                if (mOnConfirmButtonClickListener != null) {
                    // Address and postcode are not checked, so they may reach the listener as
                    // empty strings.
                    mOnConfirmButtonClickListener.onClick(mBillNo, text(mEdtName), text(mEdtIDCard), outWay,
                            text(mEdtAddress), text(mEdtPostcode), text(mEdtPhone));
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        return view;
    }

    /**
     * Trims surrounding whitespace, matching the blank check in the confirm handler, so e.g. "  Li
     * " is passed as "Li".
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onConfirmButtonClickListener) {
        mOnConfirmButtonClickListener = onConfirmButtonClickListener;
    }

    public interface OnConfirmButtonClickListener {
        /**
         * outWay is "1" for dispatch and "0" otherwise; every other parameter is trimmed field
         * text.
         */
        void onClick(String billNo, String name, String IDCard, String outWay, String deliveryAddress, String postcode, String phone);
    }
}
