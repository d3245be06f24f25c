package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.norbelor.alexworld.ADSModule.ADSMemberLogin;
import com.norbelor.alexworld.AlexMain.LoginActivity;
import com.norbelor.alexworld.Utils.Child;
import com.norbelor.alexworld.Utils.Group;
import com.norbelor.alexworld.Utils.Constants;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Base of the app's Robolectric tests. Before each test: the stand-in server (started once, see
 * stubs/server) is back at its seed data and Constants.SERVER_ADDRESS points at it, the app's
 * SharedPreferences are empty, and the manifest's content providers (Picasso, Firebase) are
 * created as Android would. After each test the library singletons are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** SplashScreenActivity.startLoginActivity posts its routing this many ms later. */
    public static final long SPLASH_DELAY_MS = 4000;
    /** Default wait for a reply of the stand-in. */
    public static final long TIMEOUT_MS = 10_000;

    /** One server for the JVM (the test classes share Robolectric's sandbox, and with it this field). */
    protected static StandInServer server;

    @Before
    public final void setUpApp() throws Exception {
        if (server == null) server = StandInServer.start(0);
        server.reset();
        Constants.SERVER_ADDRESS = server.url();
        prefs().edit().clear().commit();
        // the user allowed storage when MainActivity first asked, so its request stays out of the started screens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installProviders();
    }

    @After
    public final void tearDownApp() throws Exception {
        FirebaseApp.clearInstancesForTest();
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null); // Picasso.shutdown() refuses the default singleton
    }

    /** Robolectric does not create the manifest's ContentProviders: create them in initOrder. */
    @SuppressWarnings("unchecked")
    private static void installProviders() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        ProviderInfo[] ps = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (ps == null) return;
        ps = ps.clone();
        Arrays.sort(ps, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : ps) {
            Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(p.name), p.authority);
        }
    }

    /** The app's SharedPreferences file ("prefs", shared by SessionManager and SessionManagerADS). */
    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /** Idles the (paused) main looper until done holds; Volley delivers its replies there. */
    public static void idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out after " + timeoutMs + " ms");
            Thread.sleep(20);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog shown last (while it is showing), joined by "|". */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) collectTexts(dialog.getWindow().getDecorView(), texts);
        return String.join("|", texts);
    }

    /** Waits until the shown dialog holds the text (a reply of the stand-in, or the screen's own message). */
    public static void awaitDialog(String part) throws InterruptedException {
        try {
            idleUntil(() -> dialogText().contains(part), TIMEOUT_MS);
        } catch (AssertionError e) {
            throw new AssertionError("no dialog with \"" + part + "\"; shown: " + dialogText());
        }
    }

    /** Starts the activity an intent names, through its whole start (create, start, resume, visible). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the manifest's launch activity (the splash) as the launcher does and passes its delay;
     * returns the splash (for the replies that keep it up, e.g. an expired password's dialog).
     */
    public static Activity startSplash() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SPLASH_DELAY_MS));
        return splash;
    }

    /** Starts the app from the launcher and returns the screen the splash opens (after a saved login: once the stand-in replied). */
    public static <T extends Activity> T startFromLauncher() throws Exception {
        return followNext(startSplash());
    }

    /** Waits until an activity has been started from `from` (or anywhere) and starts it. */
    public static <T extends Activity> T followNext(Activity from) throws Exception {
        while (true) {
            idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null, TIMEOUT_MS);
            Intent next = shadowOf(from).getNextStartedActivity();
            // a permission request (no component) goes to the system, not to a screen of the app
            if (next.getComponent() != null) return start(next);
        }
    }


    /** From the app's start as a guest: Login, type an AR member's id and password, submit; returns the member's home. */
    public static MainActivity loginMember(String idno, String pwd) throws Exception {
        MainActivity guest = startFromLauncher();
        guest.findViewById(R.id.login_button).performClick();
        LoginActivity login = followNext(guest);
        ((EditText) login.findViewById(R.id.login_idno)).setText(idno);
        ((EditText) login.findViewById(R.id.login_password)).setText(pwd);
        login.findViewById(R.id.login_submit).performClick();
        return followNext(login);
    }

    /** From the app's start as a guest: Login, then the ADS login with its code, user name and password; returns the ADS home. */
    public static MainActivity loginAds(String code, String user, String pwd) throws Exception {
        MainActivity guest = startFromLauncher();
        guest.findViewById(R.id.login_button).performClick();
        LoginActivity login = followNext(guest);
        login.findViewById(R.id.login_ads_txt).performClick();
        ADSMemberLogin ads = followNext(login);
        ((EditText) ads.findViewById(R.id.adsedt_adscode)).setText(code);
        ((EditText) ads.findViewById(R.id.adsedt_username)).setText(user);
        ((EditText) ads.findViewById(R.id.adsedt_password)).setText(pwd);
        ads.findViewById(R.id.adssbt_btn).performClick();
        return followNext(ads);
    }

    /**
     * Taps a drawer entry as a user does: expands the group with that label (a group with an action
     * of its own runs it), then, when child is not null, taps the child with that label.
     */
    public static void tapDrawer(MainActivity home, String group, String child) {
        ExpandableListView list = home.findViewById(R.id.list_slidermenu);
        int g = 0;
        while (!((Group) list.getExpandableListAdapter().getGroup(g)).getName().equals(group)) g++;
        list.expandGroup(g);
        if (child == null) return;
        int c = 0;
        while (!((Child) list.getExpandableListAdapter().getChild(g, c)).getName().equals(child)) c++;
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
    }

    /** The drawer header's id, name and last-login lines that are shown. */
    public static List<String> headerLines(MainActivity home) {
        List<String> header = new ArrayList<>();
        for (int line : new int[] {R.id.header_id, R.id.header_name, R.id.header_lastlogin}) {
            TextView text = home.findViewById(line);
            if (text.getVisibility() == View.VISIBLE) header.add(text.getText().toString());
        }
        return header;
    }

    /** The drawer header shows the id and name lines and the previous login's time. */
    public static void assertHeader(MainActivity home, String id, String name) {
        List<String> header = headerLines(home);
        assertEquals(header.toString(), 3, header.size());
        assertEquals(List.of(id, name), header.subList(0, 2));
        assertTrue(header.get(2), header.get(2).matches("Last Login : \\d.*"));
    }

    /** The texts shown on a screen: the action bar title first, then every shown, non-empty TextView. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing() && bar.getTitle() != null) out.add(bar.getTitle().toString());
        }
        collectTexts(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Shown, non-empty TextViews (and subclasses) under a view, in tree order. */
    public static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    /** Draws a window's decor view into a PNG (needs @GraphicsMode(NATIVE) on the test class). */
    public static void saveScreenshot(View decor, File out) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // a just-shown window is 0x0 until laid out
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
