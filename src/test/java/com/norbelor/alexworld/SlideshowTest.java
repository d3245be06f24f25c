/*
 * Places the slideshow fragment in the home's frame container with three images and checks that
 * its left and right arrows page and wrap at both ends. It then takes the home through the
 * teardown and rebuild of a rotation and checks that the rebuilt slideshow still has three pages
 * and pages on. timers counts the auto-advance Timer threads, so the test can wait until the
 * destroyed slideshow's timer is gone.
 */
package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.alexworld.Model.MyViewPagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Model/MyViewPagerFragment, built but on no screen: the slideshow opens on a home and pages with its arrows. */
public class SlideshowTest extends AppTest {

    /** Running java.util.Timer threads (named "Timer-n"): the slideshow's auto-advance. */
    private static long timers() {
        // java.util.Timer names its threads "Timer-n" by default, so this counts every live Timer
        // thread in the JVM and not only the slideshow's.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void slideshowPagesWithItsArrowsAndBothWrap() throws Exception {
        MainActivity home = startFromLauncher();
        // Baseline taken before the fragment starts its own timer.
        long before = timers();
        ArrayList<String> images = new ArrayList<>(List.of("https://www.shop.example/images/a.jpg",
                "https://www.shop.example/images/b.jpg", "https://www.shop.example/images/c.jpg"));
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new MyViewPagerFragment(home.getSupportFragmentManager(), images)).commitNow();

        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // From page 0, left wraps to 2, left again gives 1, right gives 2, and right from the last
        // page wraps to 0.
        home.findViewById(R.id.left_image).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.left_image).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.right_image).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.right_image).performClick();
        assertEquals(0, pager.getCurrentItem());

        // the phone is turned: the home is saved and ended, and the system builds it and its slideshow again
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        Bundle state = new Bundle();
        // Pause, stop, save and destroy are called in the order the system uses when a turn ends
        // the activity.
        phone.callActivityOnPause(home);
        phone.callActivityOnStop(home);
        phone.callActivityOnSaveInstanceState(home, state);
        phone.callActivityOnDestroy(home);
        // setup(state) rebuilds the home from the saved bundle, which also rebuilds its slideshow.
        MainActivity turned = Robolectric.buildActivity(MainActivity.class, home.getIntent()).setup(state).get();
        ViewPager again = turned.findViewById(R.id.viewpager);
        assertEquals(3, again.getAdapter().getCount());
        // The start page is read instead of assumed, since auto-advance may have moved it; from
        // page 2, for example, right gives (2 + 1) % 3 = 0.
        int page = again.getCurrentItem();
        turned.findViewById(R.id.right_image).performClick();
        assertEquals((page + 1) % 3, again.getCurrentItem());
        // One Timer thread more than the baseline means the rebuilt slideshow's timer is running
        // and the destroyed one's has stopped; idleUntil waits up to TIMEOUT_MS.
        idleUntil(() -> timers() == before + 1, TIMEOUT_MS); // the ended slideshow's timer has stopped
    }
}
