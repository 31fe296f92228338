/*
 * Shared JUnit base run under Robolectric. It starts one StandInServer for the whole JVM, points
 * the app at it through system properties, and before each test resets the server's data, the
 * RongIM state and the runtime permissions. The other static helpers drive screens as a user
 * would: they launch activities, type, tap views or visible text, and read back on-screen text,
 * toasts and WebView HTML. Helpers that act run the main looper afterwards. waitFor and
 * waitForStart keep polling until a condition holds or 15 seconds pass, because replies are
 * produced off the main thread.
 */
package com.example.administrator.qindianshequ;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.qindianshequ.ui.activity.loginActivity;
import com.example.administrator.qindianshequ.ui.activity.mainActivity;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in servers on 127.0.0.1 (one for the whole run, back to their seed
 * data before each test), the settings that point the app at them, and the steps every job takes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandIns {
    /** The user of seed.json. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";

    /**
     * Static so one server outlives each test class; it is null only until the first
     * startStandIns.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startStandIns() throws IOException {
        // @BeforeClass runs for every test class, but this check starts the server only once per
        // JVM, so later classes reuse the same server and properties.
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("qindian.api.url", server.baseUrl());
            System.setProperty("qindian.coupon.url", server.url() + "coupon/");
            System.setProperty("qindian.callrecord.url", server.url() + "callrecord/");
            // The two voip properties are plain host:port with no scheme, unlike the URL
            // properties around them.
            System.setProperty("qindian.voip.base", "127.0.0.1:" + server.port());
            System.setProperty("qindian.voip.host", "127.0.0.1:" + server.port());
            System.setProperty("qindian.sip.url", server.url() + "sipapi/sipapi.php");
        }
    }

    @Before
    public void resetStandIns() {
        // Runs before every test, so data written by one test does not carry over to the next.
        server.reset();
        // RongIM.getInstance is shared across tests, so its state is cleared here as well.
        RongIM.getInstance().clearForTest();
        // Granted up front, so permission checks for phone state, camera, contacts, location and
        // storage pass without a request step.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs the seed user in through the login screen; returns the main screen it opens. */
    protected static mainActivity signIn() {
        loginActivity login = Robolectric.buildActivity(loginActivity.class).setup().get();
        type(login, R.id.login_phone_edt, PHONE);
        type(login, R.id.login_psd_edt, PASSWORD);
        // click runs the looper only once. The login reply may arrive later, and waitForStart
        // covers that by polling.
        click(login, R.id.login_btn);
        // Robolectric records activity starts instead of performing them, so the recorded intent
        // is replayed into a new mainActivity.
        return start(mainActivity.class, waitForStart(mainActivity.class));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create through resume, so the returned activity is visible and laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /**
     * Casts without checking: a missing id throws NullPointerException and a non-EditText throws
     * ClassCastException. setText also fires any attached TextWatchers.
     */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        // Unlike type, a missing view fails with the id in the message.
        assertNotNull("no view " + id, v);
        v.performClick();
        // Running the looper right after the click lets work posted on the main thread finish
        // before the test checks the result.
        idle();
    }

    protected static void idle() {
        // Runs only the main-looper tasks that are due now; it does not wait for other threads,
        // which is why waitFor exists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (replies come from the stand-ins' threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // The limit is 15 seconds of wall-clock time. Each round runs the looper, tests the
        // condition, then sleeps 20 ms so other threads can post replies.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                // Boolean.TRUE.equals treats a null result as false instead of throwing while
                // unboxing.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition, or an interrupted sleep, ends the wait at once as
            // an AssertionError that carries the cause.
            throw new AssertionError(what, e);
        }
        // Reached only when the time runs out without the condition holding.
        fail("timed out waiting for " + what);
    }

    /** Waits until the app starts an activity of this type; earlier starts are passed over. */
    protected static Intent waitForStart(Class<? extends Activity> type) {
        // A one-element array lets the lambda pass the intent out, since captured locals must be
        // effectively final.
        final Intent[] found = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent i;
            // getNextStartedActivity removes each intent it returns. Starts that come before the
            // match are therefore used up and dropped, and a later call cannot see this match
            // again.
            while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
                // Intents without a component, such as implicit ones, are skipped.
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String toast() {
        // Returns the latest toast of the whole test, not necessarily one caused by the last
        // action.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts a person sees on the screen. */
    protected static String texts(Activity a) {
        // Walks the activity's decor view, so it covers this window but not dialogs, which have
        // their own windows.
        return texts(a.getWindow().getDecorView());
    }

    /** The texts a person sees in this part of a screen (a list row, a fragment's page). */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // A hidden view hides its whole subtree, so INVISIBLE or GONE views and all their children
        // are skipped. A view that is only scrolled out of sight still counts.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too. Each non-empty text is followed by a newline,
        // so a lone 确定 button adds "确定\n", and empty texts add nothing.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            // Depth-first in child order, so the texts appear in layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /**
     * Same as the Activity form, but for any view tree, such as a list row or a dialog's content.
     */
    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + id, v);
        v.performClick();
        idle();
    }

    /** Taps the visible view showing this text (or the clickable view around it). */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no text " + text, v);
        // Climbs from the matched text to the nearest clickable ancestor. If no ancestor is
        // clickable, the topmost view is the one clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    protected static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only an exact full-text match counts, and the first match in depth-first order wins;
        // text inside hidden subtrees is never found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types phone and password into a new login screen and taps 登录; returns that screen. */
    protected static loginActivity logIn(String phone, String password) {
        // Unlike signIn, returns right after the click without waiting for any start, so the
        // caller decides what to wait for.
        loginActivity login = start(loginActivity.class);
        type(login, R.id.login_phone_edt, phone);
        type(login, R.id.login_psd_edt, password);
        click(login, R.id.login_btn);
        return login;
    }

    /**
     * The caller has just opened the ImageSelector picker: puts a photo on the external storage,
     * picks it there and hands the picker's result back to the caller. Returns the picked (cropped) file.
     */
    protected static File pickImage(Activity caller) throws IOException {
        Intent request = waitForStart(ImageSelectorActivity.class);
        // Writes a 40×40 PNG as DCIM/photo.png under the external storage root; mkdirs is needed
        // because DCIM may not exist yet.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageSelectorActivity picker = start(ImageSelectorActivity.class, request);
        ListView list = findList(picker.getWindow().getDecorView());
        // row 0 is "拍照"
        shadowOf(list).performItemClick(1);
        // Hands the picker's result code and intent to the caller's onActivityResult together with
        // the original request, since Robolectric does not deliver results on its own.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The first path in select_result is returned; it is not necessarily the path of the photo
        // written above.
        return new File(shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result").get(0));
    }

    /**
     * The HTML a WebView shows of what it was given last: loadDataWithBaseURL's as it is, loadData's in
     * base64 decoded, any other loadData's read as a data: URL (it ends at a '#', and '%' starts an escape).
     */
    protected static String shownHtml(WebView w) {
        // A loadDataWithBaseURL call takes precedence over loadData, even if loadData came later.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(w).getLastLoadDataWithBaseURL();
        if (page != null) {
            return page.data;
        }
        // Needs at least one loadData call when there is no loadDataWithBaseURL, because data is
        // read without a null check.
        ShadowWebView.LoadData data = shadowOf(w).getLastLoadData();
        if ("base64".equals(data.encoding)) {
            return new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        // Keeps only the text before the first '#', then decodes percent escapes: "a%20b#x" gives
        // "a b".
        return Uri.decode(data.data.split("#", 2)[0]);
    }

    /** Answers the contact picker `pick` that `a` started with contact 7: this name and this phone number. */
    protected static void pickContact(Activity a, Intent pick, String name, String number) {
        // Contact 7 on the Contacts URI; the result intent carries this URI back to the caller.
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        RoboCursor person = new RoboCursor();
        person.setColumnNames(Arrays.asList(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME));
        person.setResults(new Object[][]{{"7", name}});
        RoboCursor phones = new RoboCursor();
        phones.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        phones.setResults(new Object[][]{{number}});
        // Each cursor answers queries on its URI, one for the contact and one for the phone table,
        // whatever selection the app passes.
        shadowOf(app().getContentResolver()).setCursor(contact, person);
        shadowOf(app().getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);
        // RESULT_OK with the contact URI as data, the form a contacts picker returns.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
    }

    /** The first ListView in this view's tree. */
    protected static ListView findList(View v) {
        // Depth-first, so the first ListView in child order wins; returns null when the tree has
        // none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
