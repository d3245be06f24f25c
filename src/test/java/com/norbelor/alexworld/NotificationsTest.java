/*
 * Pushes seed messages through the app's messaging service and checks what the user sees of them:
 * the posted notification, the toolbar count, the saved list, one opened message and clearing.
 * receive builds a data message from a seed entry and hands it to a freshly created service. shown
 * and shownWithTitle read what was posted through Robolectric's NotificationManager shadow, while
 * rows and badge read the saved-list screen and the toolbar icon. The first test logs a member in
 * before any message arrives, and the second receives while logged out, so the login state at
 * arrival decides whether a message is saved.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.LayerDrawable;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.norbelor.alexworld.AlexMain.LoginActivity;
import com.norbelor.alexworld.Firebase.FCMMessageView;
import com.norbelor.alexworld.Firebase.MyFirebaseMessagingService;
import com.norbelor.alexworld.Firebase.SavedNotificationReport;
import com.norbelor.alexworld.Utils.CountDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Issue 6: push messages (the host hands the service a RemoteMessage), their notification, the saved list and one message. */
public class NotificationsTest extends AppTest {

    /** The company's message number i (seed "notifications") arrives as a data message: {tag, message}. */
    private static JsonObject receive(int i) {
        // The seed entry's title becomes the data key "tag" and its body becomes "message"; each
        // call creates a new service instance, so nothing is kept in the service between calls.
        JsonObject n = server.data().list("notifications").get(i).getAsJsonObject();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("x@fcm.googleapis.com")
                        .addData("tag", n.get("title").getAsString()).addData("message", n.get("body").getAsString()).build());
        // Returns the seed entry so callers can compare its title and body with what appears on
        // screen.
        return n;
    }

    private static List<Notification> shown() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lists every notification posted so far in the test, so the count includes
        // those from earlier receive calls.
        return shadowOf(nm).getAllNotifications();
    }

    private static Notification shownWithTitle(String title) {
        // The first notification whose EXTRA_TITLE equals the given title wins; if none matches,
        // the AssertionError names the missing title.
        for (Notification n : shown()) if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        throw new AssertionError("no notification " + title);
    }

    private static List<String> rows(SavedNotificationReport report) {
        List<String> out = new ArrayList<>();
        collectTexts(report.findViewById(R.id.savednotifications_rpt_list), out);
        return out;
    }

    /** The count on the toolbar's notification icon. */
    private static String badge(MainActivity home) throws Exception {
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        CountDrawable c = (CountDrawable) ((LayerDrawable) menu.findItem(R.id.mi_notici).getIcon()).findDrawableByLayerId(R.id.ic_notif_count);
        // Reads the private field mCount through reflection, so renaming that field makes this
        // helper fail with NoSuchFieldException.
        Field f = CountDrawable.class.getDeclaredField("mCount");
        f.setAccessible(true);
        return (String) f.get(c);
    }

    /** Only intents without a screen of the app (the permission request) were started. */
    private static void assertNoScreenOpened(android.app.Activity a) {
        // Drains every started intent until getNextStartedActivity returns null; each one must
        // name no component, so none of them opens a screen of the app.
        for (android.content.Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) assertEquals(null, i.getComponent());
    }

    private static void tapToolbarIcon(MainActivity home) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mi_notici, 0);
    }

    @Test
    public void messagesAreShownSavedListedOpenedDeletedAndCleared() throws Exception {
        MainActivity home = loginMember("AR100002", "sunita@2");
        JsonObject first = receive(0);
        JsonObject second = receive(1);

        // Two entries show that the second message did not replace the first.
        assertEquals(2, shown().size());
        Notification n = shownWithTitle(second.get("title").getAsString());
        assertEquals(second.get("body").getAsString(), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        tapDrawer(home, "Tools", "Notification");
        // Each received message while logged in counts toward the badge, giving "2" here.
        assertEquals("2", badge(home));
        SavedNotificationReport report = followNext(home);
        List<String> saved = rows(report);
        // Saved rows begin with two spaces, so the expected texts carry the same prefix.
        assertTrue(saved.containsAll(List.of("  " + first.get("title").getAsString(), "  " + second.get("body").getAsString())));
        // The second message has the lower index, so it is listed above the first.
        assertTrue("the newest first: " + saved, saved.indexOf("  " + second.get("title").getAsString()) < saved.indexOf("  " + first.get("title").getAsString()));

        tapToolbarIcon(home);
        report = followNext(home);
        RecyclerView list = report.findViewById(R.id.savednotifications_rpt_list);
        assertEquals(2, list.getChildCount());
        // Child 0 is the newest row, the second message; deleting it finishes this report, and the
        // replacement screen lists one row.
        list.getChildAt(0).findViewById(R.id.adapter_notification_delete).performClick();
        assertTrue(report.isFinishing());
        SavedNotificationReport after = followNext(report);
        assertEquals(1, ((RecyclerView) after.findViewById(R.id.savednotifications_rpt_list)).getChildCount());

        // The user taps the shown notification: the message opens; back goes to the saved list.
        FCMMessageView view = start(shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(visibleTexts(view).containsAll(List.of(second.get("title").getAsString(), second.get("body").getAsString())));
        view.onBackPressed();
        SavedNotificationReport again = followNext(view);
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.savednotifications_rpt_list)).getChildCount());

        again.findViewById(R.id.notifications_clearall).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the toast and the finish from the confirmation have
        // happened before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("You Have No Notifications", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());

        // Clearing the old toast stops the next check from passing on the toast shown just before.
        ShadowToast.reset();
        tapDrawer(home, "Tools", "Notification");
        assertEquals("You Have No Notifications", ShadowToast.getTextOfLatestToast());
        assertEquals("0", badge(home));
        // With nothing saved, the drawer entry gives only a toast and opens no screen.
        assertNoScreenOpened(home);
    }

    @Test
    public void aMessageForALoggedOutUserIsShownButNotSaved() throws Exception {
        MainActivity guest = startFromLauncher();
        receive(0);
        // A guest still gets the notification shown.
        assertEquals(1, shown().size());

        tapToolbarIcon(guest); // nothing saved: the icon leads a guest to the login
        assertTrue(followNext(guest) instanceof LoginActivity);

        MainActivity home = loginMember("AR100002", "sunita@2");
        tapDrawer(home, "Tools", "Notification");
        // The message received as a guest was not saved for the member who logs in afterwards.
        assertEquals("You Have No Notifications", ShadowToast.getTextOfLatestToast());
        assertNoScreenOpened(home);
    }
}
