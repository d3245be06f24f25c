/*
 * Checks the launch from the launcher to the guest home, a splash that is left before its delay,
 * and the splash's re-login with saved credentials. drawerGroups reads the group names from the
 * drawer's expandable list, and versionGroup takes the last of them. Each re-login test first logs
 * in to save a session and then launches again. signInPage then points the server address at a
 * local page that answers every request with HTML, and the saved login type and header must
 * survive that launch.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.norbelor.alexworld.AlexMain.SplashScreenActivity;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Group;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: from the launcher to the guest home, and the splash's re-login of a saved login. */
public class StartTest extends AppTest {

    private static List<String> drawerGroups(MainActivity home) {
        ExpandableListAdapter adapter = ((ExpandableListView) home.findViewById(R.id.list_slidermenu)).getExpandableListAdapter();
        List<String> names = new ArrayList<>();
        // Each group object is cast to Group, so the adapter must hold Group instances.
        for (int g = 0; g < adapter.getGroupCount(); g++) names.add(((Group) adapter.getGroup(g)).getName());
        return names;
    }

    private static String versionGroup(List<String> groups) {
        // The version entry is the last group; an empty list would throw
        // IndexOutOfBoundsException.
        return groups.get(groups.size() - 1);
    }

    /** A network's sign-in page that answers every request in place of the server; SERVER_ADDRESS points at it. */
    private static HttpServer signInPage() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the address.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] page = "<html><body>Sign in to the Wi-Fi network</body></html>".getBytes();
            // Status 200 with the exact body length, so the answer looks like a normal page.
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        http.start();
        // SERVER_ADDRESS is a static field that this method overwrites; stopping the returned
        // server does not restore it.
        Constants.SERVER_ADDRESS = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return http;
    }

    @Test
    public void launcherOpensTheGuestHome() throws Exception {
        MainActivity home = startFromLauncher();

        List<String> groups = drawerGroups(home);
        // A guest drawer starts with these four groups in this order.
        assertEquals(List.of("Login / Sign Up", "ABOUT US", "EVENT", "CONTACT US"), groups.subList(0, 4));
        assertTrue(versionGroup(groups).startsWith("Version"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_button).getVisibility());

        // back on the splash before its delay ends: no home opens after the user left
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<SplashScreenActivity> left = Robolectric.buildActivity(SplashScreenActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Idles past the splash delay so any delayed start would have been queued by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SPLASH_DELAY_MS));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void savedMemberLoginLogsInAgainAtStart() throws Exception {
        loginMember("AR100002", "sunita@2");

        MainActivity home = startFromLauncher();

        // The launch sent the saved password to the member login endpoint.
        assertEquals("MemberLoginNew", "sunita@2", server.lastRequest("MemberLoginNew").get("Pwd").getAsString());
        assertTrue(drawerGroups(home).contains("Logout"));
        assertEquals(View.GONE, home.findViewById(R.id.login_button).getVisibility());
        assertHeader(home, "AR ID : AR100002", "Name : Sunita Sharma");

        HttpServer page = signInPage();
        MainActivity offline = startFromLauncher();
        assertEquals("ARLogin", prefs().getString("LoginType", ""));
        // Against the sign-in page the saved login type and header remain.
        assertHeader(offline, "AR ID : AR100002", "Name : Sunita Sharma");
        page.stop(0);
    }

    @Test
    public void savedAdsLoginLogsInAgainAtStart() throws Exception {
        loginAds("ADS001", "adsuser", "ads@123");

        MainActivity home = startFromLauncher();

        assertEquals("ADS001", server.lastRequest("ADSMemberLoginNew").get("Fcode").getAsString());
        List<String> groups = drawerGroups(home);
        assertTrue(groups.toString(), groups.contains("AR Sales Manager"));
        assertEquals(View.GONE, home.findViewById(R.id.login_button).getVisibility());
        assertHeader(home, "Username : ADS001", "Name : City Distributors");

        HttpServer page = signInPage();
        MainActivity offline = startFromLauncher();
        assertEquals("ADSLogin", prefs().getString("LoginType", ""));
        assertHeader(offline, "Username : ADS001", "Name : City Distributors");
        page.stop(0);
    }

    @Test
    public void refusedReLoginClearsTheSessionsAndShowsTheGuestHome() throws Exception {
        loginMember("AR100002", "sunita@2");
        // Changing the stored password makes the server refuse the saved credentials at the next
        // launch.
        server.data().member("AR100002").addProperty("Pwd", "changed@2");

        MainActivity home = startFromLauncher();

        // Only a non-empty toast is required; its wording is not checked.
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The refusal clears the saved ID and login type, and the home falls back to the guest
        // drawer and login button.
        assertEquals("", prefs().getString("IDNO", ""));
        assertEquals("", prefs().getString("LoginType", ""));
        assertEquals("Login / Sign Up", drawerGroups(home).get(0));
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_button).getVisibility());
    }
}
