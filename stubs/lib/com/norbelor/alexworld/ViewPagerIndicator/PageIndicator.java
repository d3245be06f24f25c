/*
 * Stands in for PageIndicator of the ViewPagerIndicator library (JakeWharton), which no registry
 * here serves. Only the call that Model/MyViewPagerFragment makes.
 */
package com.norbelor.alexworld.ViewPagerIndicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view);
}
