package com.norbelor.alexworld;

import android.app.Activity;
import android.app.Dialog;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): starts the app as its host would, with AppTest's set-up (stand-in server up,
 * content providers created), from the manifest's launcher activity past the splash delay; prints
 * the screen that is up (on the home, with its drawer open) and saves its picture to
 * target/start.png. Not part of the normal test run (pom.xml excludes it):
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = startFromLauncher();
        idleUntil(() -> true, TIMEOUT_MS);

        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + visibleTexts(screen));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            System.out.println("Dialog: " + texts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        DrawerLayout drawer = screen.findViewById(R.id.addshop_drawer_layout);
        if (drawer != null) { // the home: open its drawer as a user would, for the texts and the picture
            drawer.openDrawer(GravityCompat.START, false);
            idleUntil(() -> true, TIMEOUT_MS);
            System.out.println("Drawer open: " + visibleTexts(screen));
        }

        File png = new File("target/start.png");
        saveScreenshot(screen.getWindow().getDecorView(), png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
