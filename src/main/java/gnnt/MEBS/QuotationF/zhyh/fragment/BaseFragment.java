/*
 * Base fragment for the quote pages: stores the context it is attached to in mContext, so
 * subclasses can use it from onCreateView on.
 */
package gnnt.MEBS.QuotationF.zhyh.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * 行情模块Fragment基类
 */
public class BaseFragment extends Fragment {

    protected Context mContext;     //所在的Activity, onCreateView之前已赋值

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }
}
