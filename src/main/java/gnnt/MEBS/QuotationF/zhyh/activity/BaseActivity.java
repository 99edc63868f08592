package gnnt.MEBS.QuotationF.zhyh.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 行情模块Activity基类
 */
public class BaseActivity extends FragmentActivity {
}
