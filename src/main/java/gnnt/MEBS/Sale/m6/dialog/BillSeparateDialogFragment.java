/*
 * Shows a bottom-anchored dialog that splits one bill's surplus quantity into several part
 * quantities, then hands the bill number and a semicolon-joined list of those parts to a
 * registered listener. Arguments written by newInstance are read back in onCreate, shown in
 * onViewCreated, and used as the cap for every entry box. Plus moves the value in mEdtSeparateNum
 * into a new box appended to mLlSeparateEdt, and minus removes the last box. A shared text watcher
 * re-sums all boxes after each edit, clamps the edited box and updates the remaining label.
 * Confirm checks the boxes, asks for a second confirmation, and only then builds and delivers the
 * list.
 */
package gnnt.MEBS.Sale.m6.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import gnnt.MEBS.Sale.m6.R;
import gnnt.MEBS.gnntUtil.tools.DisplayUtil;

public class BillSeparateDialogFragment extends BaseDialogFragment{
    public static final String TAG="BillSeparateDialogFragment";
    private ImageButton mImgBtnClose;
    private TextView mTvBillNo;
    private TextView mTvBillType;
    private TextView mTvQuantity;
    private TextView mTvSurplusQty;
    private EditText mEdtSeparateNum;
    private EditText mEdtSeparateNum1;
    private Button mBtnCancel;
    private Button mBtnConfirm;

    private ImageButton mImgBtnPlus;
    private ImageButton mImgBtnMinus;

    private String mBillNo;
    private String mBillType;
    /**
     * Only displayed; the cap for the split total is mSurplusQty.
     */
    private int mQuantity;
    /**
     * Upper bound for the sum of all entered parts; the remaining label counts down from this
     * value.
     */
    private int mSurplusQty;

    /**
     * Optional; when null, confirming only dismisses the dialog.
     */
    private OnConfirmButtonClickListener mOnConfirmButtonClickListener;

    /**
     * Every child is cast to EditText by the watcher, the confirm handler and the minus handler,
     * so only EditText views may be added here.
     */
    private LinearLayout mLlSeparateEdt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called here rather
        // than in onCreateView.
        setStyle(STYLE_NO_TITLE,0);
        // Without arguments the strings stay null and both quantities stay 0, so any positive
        // entry exceeds the cap and is clamped.
        Bundle bundle = getArguments();
        if (bundle!=null){
            mBillNo = bundle.getString("billNo");
            mBillType = bundle.getString("bullType");
            mQuantity = bundle.getInt("quantity");
            mSurplusQty = bundle.getInt("surplusQty");
        }
    }

    /**
     * The keys written here must match the ones onCreate reads, including "bullType", or the
     * values come back as null or 0.
     */
    public static BillSeparateDialogFragment newInstance(String billNo,String billType,int quantity,int surplusQty){
        Bundle bundle = new Bundle();
        bundle.putString("billNo",billNo);
        bundle.putString("bullType",billType);
        bundle.putInt("quantity",quantity);
        bundle.putInt("surplusQty",surplusQty);
        BillSeparateDialogFragment fragment = new BillSeparateDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists by the time onCreateView runs, so its window can be configured
        // here.
        initWindowParams();
        // Keeps the keyboard hidden when the dialog opens and resizes the window when the keyboard
        // appears, so the bottom-anchored content stays visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return inflater.inflate(R.layout.sm6_dialog_fragment_bill_separate,container,false);
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mImgBtnClose = (ImageButton)view.findViewById(R.id.imgBtn_close);
        mTvBillNo = (TextView)view.findViewById(R.id.tv_bill_no);
        mTvBillType = (TextView)view.findViewById(R.id.tv_bill_type);
        mTvQuantity = (TextView)view.findViewById(R.id.tv_quantity);
        mTvSurplusQty = (TextView)view.findViewById(R.id.tv_surplus_qty);
        mEdtSeparateNum = (EditText)view.findViewById(R.id.edt_separate_num);
        mEdtSeparateNum1 = (EditText)view.findViewById(R.id.edt_separate_num1);
        mBtnCancel = (Button)view.findViewById(R.id.btn_cancel);
        mBtnConfirm = (Button)view.findViewById(R.id.btn_confirm);
        mImgBtnPlus = (ImageButton)view.findViewById(R.id.imgBtn_plus);
        mImgBtnMinus = (ImageButton)view.findViewById(R.id.imgBtn_minus);
        mLlSeparateEdt = (LinearLayout) view.findViewById(R.id.ll_separate_edt);
        mTvBillNo.setText(mBillNo);
        mTvBillType.setText(mBillType);
        mTvQuantity.setText(""+mQuantity);
        mTvSurplusQty.setText(""+mSurplusQty);
        // Each watcher keeps a reference to its own box, so a clamp rewrites only the box that was
        // just edited.
        mEdtSeparateNum.addTextChangedListener(new SeparateNumTextWatcher(mEdtSeparateNum));
        mEdtSeparateNum1.addTextChangedListener(new SeparateNumTextWatcher(mEdtSeparateNum1));
        mImgBtnClose.setOnClickListener(mOnClickListener);
        mBtnCancel.setOnClickListener(mOnClickListener);
        mBtnConfirm.setOnClickListener(mOnClickListener);
        mImgBtnPlus.setOnClickListener(mOnClickListener);
        mImgBtnMinus.setOnClickListener(mOnClickListener);
    }


    private View.OnClickListener mOnClickListener=new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.imgBtn_close || id == R.id.btn_cancel){
                dismiss();
            } else if (id == R.id.btn_confirm){
                // Only the children of mLlSeparateEdt must be non-empty; mEdtSeparateNum may stay
                // blank and is simply left out of the result.
                int childCount = mLlSeparateEdt.getChildCount();
                for (int i=0;i<childCount;i++){
                    EditText editText = (EditText)mLlSeparateEdt.getChildAt(i);
                    if(TextUtils.isEmpty(editText.getText().toString().trim())){
                        editText.setError("数量不能为空！");
                        return;
                    }
                }
                // The list is not built here; it is read from the boxes when the second dialog is
                // confirmed, so edits made in between are included.
                BillOperateConfirmDialogFragment fragment = BillOperateConfirmDialogFragment.newInstance("您确定要拆",mBillNo,"号仓单吗？");
                fragment.setOnConfirmButtonClickListener(new BillOperateConfirmDialogFragment.OnConfirmButtonClickListener() {
                    @Override
                    public void onClick() {
                        // Empty and zero entries are skipped. For example, boxes "30" and "0" with
                        // mEdtSeparateNum "20" give "30;20", and the value from mEdtSeparateNum
                        // always comes last.
                        StringBuilder separateQty = new StringBuilder();
                        int childCount = mLlSeparateEdt.getChildCount();
                        for (int i=0;i<childCount;i++){
                            EditText editText = (EditText)mLlSeparateEdt.getChildAt(i);
                            if(!TextUtils.isEmpty(editText.getText().toString().trim()) && Integer.parseInt(editText.getText().toString()) > 0){
                                if (separateQty.length()>0){
                                    separateQty.append(";");
                                }
                                separateQty.append(editText.getText().toString().trim());
                            }
                        }
                        if(!TextUtils.isEmpty(mEdtSeparateNum.getText().toString().trim()) && Integer.parseInt(mEdtSeparateNum.getText().toString()) > 0){
                            if (separateQty.length()>0){
                                separateQty.append(";");
                            }
                            separateQty.append(mEdtSeparateNum.getText().toString().trim());
                        }
                        // The listener fires before dismiss, so it still sees this fragment
                        // attached.
                        if (mOnConfirmButtonClickListener!=null){
                            mOnConfirmButtonClickListener.onClick(mBillNo,separateQty.toString());
                        }
                        dismiss();
                    }
                });
                fragment.show(getChildFragmentManager(),"BillOperateConfirmDialogFragment");
            } else if (id == R.id.imgBtn_plus){
                addSeparateEditText();
            } else if (id == R.id.imgBtn_minus){
                removeSeparateEditText();
            }
        }
    };

    /**
     * 添加拆单文本框
     */
    private void addSeparateEditText(){
        // Copies the pending value from mEdtSeparateNum into a new box styled like the layout's
        // boxes, with sizes converted from dip to pixels.
        EditText editText = new EditText(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,30f));
        params.topMargin= DisplayUtil.dip2px(mContext,11f);
        params.rightMargin= DisplayUtil.dip2px(mContext,45f);
        editText.setPadding(DisplayUtil.dip2px(mContext,5f),0,DisplayUtil.dip2px(mContext,5f),0);
        // Nine digits at most keeps a single entry within int range for Integer.parseInt.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setBackgroundResource(R.drawable.sm6_edit_corners_stroke_gray);
        editText.setLayoutParams(params);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        editText.setText(mEdtSeparateNum.getText());
        editText.setHint("请输入");
        // The new box is added before mEdtSeparateNum is cleared, so the recount that clearing
        // triggers includes the moved value.
        mLlSeparateEdt.addView(editText);
        mEdtSeparateNum.setText("");
        editText.requestFocus();
        // The watcher is attached last so that copying the text above does not fire it; the
        // recount comes from clearing mEdtSeparateNum instead.
        editText.addTextChangedListener(new SeparateNumTextWatcher(editText));

    }

    /**
     * Called after a clamp rewrites the text, so further typing continues at the end instead of at
     * position 0.
     */
    public void setCursorToEnd(EditText editText) {
        String content = editText.getText().toString();
        editText.setSelection(content.length());
    }


    /**
     * One instance per box; afterTextChanged recomputes the total over all boxes rather than
     * tracking the change itself.
     */
    private class SeparateNumTextWatcher implements TextWatcher{

        private EditText editText;
        public SeparateNumTextWatcher(View view) {
            if (!(view instanceof TextView)){
                throw new ClassCastException("view must be an instance Of TextView");
            }
            this.editText = (EditText)view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Sums every non-empty child of mLlSeparateEdt plus mEdtSeparateNum, which is read
            // separately.
            int sum = 0;
            int childCount = mLlSeparateEdt.getChildCount();
            for (int i=0;i<childCount;i++){
                EditText editText = (EditText)mLlSeparateEdt.getChildAt(i);
                if (!TextUtils.isEmpty(editText.getText())){
                    int num = Integer.parseInt(editText.getText().toString());
                    sum += num;
                }
            }
            if (!TextUtils.isEmpty(mEdtSeparateNum.getText())){
                int num = Integer.parseInt(mEdtSeparateNum.getText().toString());
                sum += num;
            }
            // The edited box is reduced to whatever room the others leave. Example with cap 100,
            // other boxes 30 and 50, and 40 typed: sum 120, othersSum 80, so the box becomes 20.
            // That setText fires this method again, this time with a sum of 100, which takes the
            // else branch.
            if (sum > mSurplusQty){
                showToast("拆单数量总和不能大于商品数量");
                int othersSum = sum - Integer.parseInt(this.editText.getText().toString());
                this.editText.setText(""+(mSurplusQty-othersSum));
                setCursorToEnd(this.editText);
                // The clamp always fills the cap exactly, so nothing remains.
                mTvSurplusQty.setText("0");
            }else {
                mTvSurplusQty.setText(""+(mSurplusQty-sum));
            }
        }
    }

    /**
     * 删除一个拆单文本框
     */
    private void removeSeparateEditText(){
        // At least one box always stays, so at most the boxes added with plus can be removed.
        int childCount = mLlSeparateEdt.getChildCount();
        if (childCount > 1){
            mLlSeparateEdt.removeView(mLlSeparateEdt.getChildAt(childCount-1));
            // 重新计算剩余数量
            new SeparateNumTextWatcher(mEdtSeparateNum).afterTextChanged(mEdtSeparateNum.getText());
        }
    }


    /**
     * 设置window属性
     */
    private void initWindowParams(){
        Window window = getDialog().getWindow();

        // 去掉DialogFragment的padding
        window.getDecorView().setPadding(0,0,0,0);

        // Anchors the dialog to the bottom at full screen width; the decor padding cleared above
        // would otherwise leave side gaps.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity= Gravity.BOTTOM;
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * May be set before or after show, since it is read only when the second confirmation is
     * accepted.
     */
    public void setOnConfirmButtonClickListener(OnConfirmButtonClickListener onButtonClickListener){
        mOnConfirmButtonClickListener = onButtonClickListener;
    }

    /**
     * Receives the bill number and the parts joined by ";", which is empty if no part is positive.
     */
    public  interface OnConfirmButtonClickListener{
        void onClick(String billNo,String separateQty);
    }

}
