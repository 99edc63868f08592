package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.zhyh.Constants;
import gnnt.MEBS.HttpTrade.HTTPCommunicate;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.UserLoginReqVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.noPhone.GetEncryptStrSingleRequestVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.request.noPhone.GetNumberRequestVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.UserLoginRepVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone.GetEncryptStrSingleResponseVO;
import gnnt.MEBS.TransactionManagement.zhyh.VO.response.noPhone.GetNumberResponseVO;
import gnnt.MEBS.TransactionManagement.zhyh.util.MDEncrypt;
import gnnt.MEBS.TransactionManagement.zhyh.util.NoPhoneEncrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import standin.FrontMachine;
import standin.Seed;

/**
 * The host's part of starting a program (README "Start"): starts the stand-in front machine, then the activity named by
 * -Dprogram under Robolectric, applies the steps of -Dsteps one by one, and after the start and
 * after each step (the clock having run a few seconds) prints the visible texts and writes a PNG of the screen into -Dshots.
 * <p>
 * Steps, separated by ';':
 * click:ID (the visible, topmost view by resource id name), clicktext:TEXT (the visible view whose text is, else starts
 * with, TEXT, or the list row showing it), pick:TEXT (the picker offering TEXT), type:ID=TEXT, back.
 * -Dextras=KEY=VALUE,KEY=L:123,KEY=I:5 adds intent extras (String, long, int); -Dlogin=TRADER/PASSWORD logs the
 * trader in through the stand-in and adds the extras MARKETID, MARKETNAME, TRADERID, SESSIONID. An activity the program starts is started too and becomes the screen.
 * Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    private final Deque<ActivityController<? extends Activity>> mStack = new ArrayDeque<>();
    private final Map<Activity, Integer> mRequestCodes = new HashMap<>();
    private File mShots;
    private int mShot;
    private CharSequence mLastToast;
    private boolean mPicked;

    @Test
    public void start() throws Exception {
        String program = System.getProperty("program");
        if (program == null) {
            throw new IllegalArgumentException("-Dprogram=<activity class> is needed");
        }
        FrontMachine.start();
        mShots = new File(System.getProperty("shots", "target/shots"));
        mShots.mkdirs();

        Class<? extends Activity> cls = Class.forName(program).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        String extras = System.getProperty("extras", "");
        for (String extra : extras.split(",")) {
            int eq = extra.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = extra.substring(0, eq);
            String value = extra.substring(eq + 1);
            if (value.startsWith("L:")) {
                intent.putExtra(key, Long.parseLong(value.substring(2)));
            } else if (value.startsWith("I:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(2)));
            } else {
                intent.putExtra(key, value);
            }
        }
        if (System.getProperty("login") != null) {
            logIn(intent, System.getProperty("login").split("/"));
        }
        mStack.push(Robolectric.buildActivity(cls, intent).setup());
        settle();
        show("start " + program);

        for (String step : System.getProperty("steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) {
                continue;
            }
            apply(step);
            settle();
            show(step);
        }
    }

    /** Logs the trader (id/password) in through the stand-in as the app does and adds the Issue harness's extras. */
    private static void logIn(Intent intent, String[] trader) {
        String market = Seed.get("market.id");
        String[] secret = Seed.get("market.secret").split("\\|");
        HTTPCommunicate zyh = new HTTPCommunicate(Constants.ZYHCOMMUNICATE_URL);
        GetNumberRequestVO numberReq = new GetNumberRequestVO();
        numberReq.setID("start");
        GetNumberResponseVO.Result number = ((GetNumberResponseVO) zyh.getResponseVO(numberReq)).getResult();
        GetEncryptStrSingleRequestVO encryptReq = new GetEncryptStrSingleRequestVO();
        encryptReq.setMarketID(market);
        encryptReq.setUserID(trader[0]);
        encryptReq.setPassword(NoPhoneEncrypt.DES.encodeUseDefaultKey(market + "+" + trader[0] + "+" + trader[1] + "+"
                + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        encryptReq.setAnswer(MDEncrypt.getMDEncrypt(number.getNumberType(), number.getNumberN(), secret[0], secret[1]));
        encryptReq.setId(number.getId());
        GetEncryptStrSingleResponseVO.Result encrypt = ((GetEncryptStrSingleResponseVO) zyh.getResponseVO(encryptReq)).getResult();
        if (encrypt.getRetCode() < 0) {
            throw new IllegalStateException(encrypt.getMessage());
        }
        String jmc = encrypt.getJMC().substring(4);
        UserLoginReqVO loginReq = new UserLoginReqVO();
        loginReq.setUserID(trader[0]);
        loginReq.setPassword(trader[1]);
        loginReq.setIC(new String(Base64.getDecoder().decode(jmc.charAt(1) + "" + jmc.charAt(0) + jmc.substring(2))));
        UserLoginRepVO.Result login = ((UserLoginRepVO) new HTTPCommunicate(FrontMachine.url("/issue-frontend-trade/mobileHttpServlet"))
                .getResponseVO(loginReq)).getResult();
        if (login.getRetcode() < 0) {
            throw new IllegalStateException(login.getMessage());
        }
        intent.putExtra("MARKETID", market).putExtra("MARKETNAME", Seed.get("market.name"))
                .putExtra("TRADERID", trader[0]).putExtra("SESSIONID", login.getRetcode());
    }

    private void apply(String step) {
        Dialog dialog = showingDialog();
        if (step.equals("back")) {
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                current().onBackPressed();
            }
            return;
        }
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        View root = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        switch (verb) {
            case "click":
                byId(root, arg).performClick();
                break;
            case "clicktext":
                clickText(root, arg);
                break;
            case "pick":
                mPicked = false;
                pick(root, arg);
                if (!mPicked) {
                    throw new IllegalArgumentException("no picker offers " + arg);
                }
                break;
            case "type": {
                int eq = arg.indexOf('=');
                ((EditText) byId(root, arg.substring(0, eq))).setText(arg.substring(eq + 1));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private View byId(View root, String name) {
        Activity activity = current();
        for (String pkg : new String[]{activity.getPackageName(), activity.getClass().getPackage().getName(), "android"}) {
            int id = activity.getResources().getIdentifier(name, "id", pkg);
            View view = id == 0 ? null : shownById(root, id);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view with id " + name + " on the screen");
    }

    /** The first visible view with the id, a FrameLayout's later children first: they lie on top (a pushed screen). */
    private View shownById(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || view.getId() == id) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        int count = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
        for (int i = 0; i < count; i++) {
            View found = shownById(((ViewGroup) view).getChildAt(view instanceof FrameLayout ? count - 1 - i : i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new IllegalArgumentException("no visible text " + text);
        }
        // The nearest clickable view takes the click (a button in a row too); a row without its own listener is clicked
        // through its list, so the list's item listener runs.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView && !child.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            if (child.isClickable()) {
                child.performClick();
                return;
            }
        }
        view.performClick();
    }

    /**
     * The first visible view whose text starts with text, one whose whole text is text first; among those, one in a list
     * row first (a row's button), then a clickable one.
     */
    private View findText(View root, String text) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, text, found);
        if (found.stream().anyMatch(view -> ((TextView) view).getText().toString().equals(text))) {
            found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        }
        View clickable = null;
        for (View view : found) {
            for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) {
                    return view;
                }
            }
            clickable = clickable == null && view.isClickable() ? view : clickable;
        }
        return clickable != null || found.isEmpty() ? clickable : found.get(0);
    }

    private void collect(View view, String text, java.util.List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Sets the visible NumberPicker or Spinner that offers text to that value; in another list, scrolls to its row and clicks it. */
    private void pick(View view, String text) {
        if (view instanceof NumberPicker && ((NumberPicker) view).getDisplayedValues() != null) {
            NumberPicker picker = (NumberPicker) view;
            int index = java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(text);
            if (index >= 0) {
                picker.setValue(picker.getMinValue() + index);
                mPicked = true;
            }
        } else if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.setSelection(i);
                    if (!(list instanceof Spinner)) {
                        list.performItemClick(null, i, list.getItemIdAtPosition(i));
                    }
                    mPicked = true;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pick(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Lets the clock run 3 s as while the user looks, 100 ms at a time, giving pool threads a moment (or while a progress
     * dialog shows, up to 20 s) to post their answers, so delayed posts run too.
     */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30 || i < 400 && showingDialog() instanceof android.app.ProgressDialog; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // An activity the program started becomes the screen; a finished one leaves it.
        IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
        if (started != null && started.intent.getComponent() != null) {
            try {
                Class<? extends Activity> cls = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
                mStack.peek().pause().stop();
                mStack.push(Robolectric.buildActivity(cls, started.intent).setup());
                mRequestCodes.put(current(), started.requestCode);
            } catch (ClassNotFoundException e) {
                System.out.println("cannot start " + started.intent);
            }
            settle();
        } else if (current().isFinishing() && mStack.size() > 1) {
            Activity done = mStack.pop().pause().stop().destroy().get();
            mStack.peek().restart().resume();
            // As Android does, one started for a result hands its result back, RESULT_CANCELED if it set none.
            if (mRequestCodes.get(done) >= 0) {
                shadowOf(current()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            settle();
        }
    }

    private Activity current() {
        return mStack.peek().get();
    }

    private Dialog showingDialog() {
        // The topmost showing dialog: the last shown that still shows (a message under a finished progress dialog too).
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private void show(String title) throws Exception {
        mShot++;
        System.out.println();
        System.out.println("=== " + mShot + ": " + title + " (" + current().getClass().getSimpleName() + ")");
        View decor = current().getWindow().getDecorView();
        if (current().isFinishing()) {
            System.out.println("  (the activity has finished)");
        }
        printTexts(decor, "  ");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != mLastToast) {
            System.out.println("  toast: " + toast);
            mLastToast = toast;
        }

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            System.out.println("  dialog:");
            View dialogDecor = dialog.getWindow().getDecorView();
            printTexts(dialogDecor, "    ");
            canvas.drawColor(0x80000000);
            canvas.save();
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File file = new File(mShots, String.format("%02d.png", mShot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  png: " + file.getPath());
    }

    private void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                String name = "";
                try {
                    name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
                } catch (RuntimeException e) {
                    // an id made in code has no name
                }
                String mark = view instanceof Checkable ? (((Checkable) view).isChecked() ? "[x] " : "[ ] ") : "";
                System.out.println(indent + mark + text.toString().replace("\n", " / ") + (name.isEmpty() ? "" : "  #" + name));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
