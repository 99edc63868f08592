package gnnt.MEBS.FrameWork.zhyh.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 框架各页面的基类
 */
public class BaseActivity extends FragmentActivity {
}
