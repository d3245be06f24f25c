package com.norbelor.alexworld;

import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.norbelor.alexworld.Model.MyViewPagerFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Model/MyViewPagerFragment, built but on no screen: the slideshow opens on a home and pages with its arrows. */
public class SlideshowTest extends AppTest {

    @Test
    public void slideshowPagesWithItsArrowsAndBothWrap() throws Exception {
        MainActivity home = startFromLauncher();
        ArrayList<String> images = new ArrayList<>(List.of("https://www.shop.example/images/a.jpg",
                "https://www.shop.example/images/b.jpg", "https://www.shop.example/images/c.jpg"));
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new MyViewPagerFragment(home.getSupportFragmentManager(), images)).commitNow();

        ViewPager pager = home.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        home.findViewById(R.id.left_image).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.left_image).performClick();
        assertEquals(1, pager.getCurrentItem());
        home.findViewById(R.id.right_image).performClick();
        assertEquals(2, pager.getCurrentItem());
        home.findViewById(R.id.right_image).performClick();
        assertEquals(0, pager.getCurrentItem());
    }
}
