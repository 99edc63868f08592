/*
 * Exercises the TestMainActivity harness through its bottom tabs. tab clicks a tab button, idles
 * the main looper and reuses QuotationManagerTest.collect to read the container's visible texts.
 * The tests cover each tab's content and the home page's picker dialogs, which store the refresh
 * interval and colour style through SharedPreferenceUtils. They also check the user buttons that
 * set permitted commodities, and that a settings change redraws the open quote page. tearDown
 * calls destory on the shared QuotationManager so no test sees another's state.
 */
package gnnt.MEBS.QuotationF.zhyh.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gnnt.MEBS.InteractionInterfaces.zhyh.vo.QuotationSettingVO;
import gnnt.MEBS.QuotationF.zhyh.QuotationManager;
import gnnt.MEBS.QuotationF.zhyh.QuotationManagerTest;
import gnnt.MEBS.QuotationF.zhyh.R;
import gnnt.MEBS.QuotationF.zhyh.utils.SharedPreferenceUtils;
import gnnt.MEBS.Widget.StringPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    private TestMainActivity mActivity;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(TestMainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        QuotationManager.getInstance().destory();
    }

    /**
     * The click switches tabs; idling lets the fragment change finish before the texts are read.
     */
    private List<String> tab(int id) {
        mActivity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        QuotationManagerTest.collect(mActivity.findViewById(R.id.container), texts);
        return texts;
    }

    private String quoteInfo() {
        // Reads the info line of whichever quote page is currently in the container, without
        // switching tabs.
        return ((TextView) mActivity.findViewById(R.id.container).findViewById(R.id.hq_tv_info)).getText().toString();
    }

    @Test
    public void opensOnQuotationTabAndSwitchesTabs() {
        // With no markets given, the quote tab shows its title, a refresh and style line with
        // defaults, and a no-market message.
        assertEquals(Arrays.asList("行情", "刷新：服务器推送  风格：默认风格", "没有行情市场信息"), tab(R.id.rbtn_quotation));
        assertEquals(Arrays.asList("时间设置：服务器推送", "设置风格", "用户1：100001", "用户2：100002", "退出登录"), tab(R.id.rbtn_home));
        assertEquals(Arrays.asList("自选", "暂无行情权限"), tab(R.id.rbtn_mycommodity));
        assertEquals("行情", tab(R.id.rbtn_trade).get(0));
        assertEquals(Arrays.asList("资讯界面"), tab(R.id.rbtn_news));
    }

    /** Opens the home button's picker dialog, picks a position and confirms. */
    private StringPicker pick(String button, int position) {
        // Goes to the home tab first so the picker buttons are on screen; the button is matched by
        // text prefix among the touchable views.
        tab(R.id.rbtn_home);
        for (View view : mActivity.findViewById(R.id.container).getTouchables()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(button)) {
                view.performClick();
            }
        }
        // The click opened an AlertDialog; its StringPicker is searched for in the dialog's decor
        // view.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        StringPicker picker = find((ViewGroup) dialog.getWindow().getDecorView());
        picker.setSelectionPosition(position, false);
        // Only the positive button saves the picked position; the idle that follows applies the
        // redraw.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * Depth-first search that returns the first StringPicker under the group, or null when there
     * is none.
     */
    private static StringPicker find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            StringPicker picker = child instanceof StringPicker ? (StringPicker) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    @Test
    public void homePickersSaveIntervalAndStyle() {
        SharedPreferenceUtils utils = new SharedPreferenceUtils(mActivity);
        // Position 5 of the interval picker is stored as Integer.MAX_VALUE, and the home tab then
        // labels it as active request.
        pick("时间设置", 5);
        assertEquals(Integer.MAX_VALUE, utils.getAskDataForTimeSpace());
        assertTrue(tab(R.id.rbtn_home).contains("时间设置：主动请求"));
        // Reopening the picker starts at the saved position 5.
        assertEquals(5, pick("时间设置", 5).getSelectionPosition());

        // Position 2 of the style picker is saved as colour style 1, which the quote page names as
        // the black style.
        pick("设置风格", 2);
        assertEquals(1, utils.getColorStyle());
        tab(R.id.rbtn_quotation);
        assertEquals("刷新：主动请求  风格：黑色风格", quoteInfo());
    }

    @Test
    public void userButtonsSetPermittedCommodities() {
        tab(R.id.rbtn_home);
        // The third touchable on the home page is the first user button; it grants four
        // commodities, which the quote page lists after the no-market message.
        mActivity.findViewById(R.id.container).getTouchables().get(2).performClick();
        assertEquals("没有行情市场信息\n商品权限：APBSN0001，APOPTN0001，RG081401，MT000005", tab(R.id.rbtn_quotation).get(2));
        tab(R.id.rbtn_home);
        // The fifth touchable is the logout button, which removes the commodity list again.
        mActivity.findViewById(R.id.container).getTouchables().get(4).performClick();
        assertEquals("没有行情市场信息", tab(R.id.rbtn_quotation).get(2));
    }

    @Test
    public void settingChangeRedrawsTheQuotePage() {
        QuotationSettingVO vo = QuotationManager.getInstance().getQuotationSettings(mActivity);
        vo.setAskDataForTimeSpace(10000);
        // A 10000 ms interval shows on the already open quote page as 10 seconds, with no tab
        // switch needed.
        QuotationManager.getInstance().setQuotationSettingVO(mActivity, vo);
        assertEquals("刷新：10秒  风格：默认风格", quoteInfo());
    }
}
