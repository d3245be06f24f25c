/*
 * Pages a slider through a list of image values, creating one TestFragment per value through
 * TestFragment.newInstance.
 */
package com.norbelor.alexworld.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norbelor.alexworld.Model.TestFragment;

import java.util.ArrayList;

// this is for slider
public class TestFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<String> slideImagesList  = new ArrayList<>();

    public TestFragmentAdapter(FragmentManager fm,ArrayList<String> slideImagesList) {
        super(fm);
        this.slideImagesList = slideImagesList;

    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for positions below getCount.
        return TestFragment.newInstance(slideImagesList.get(position));
    }


    @Override
    public int getCount() {
        // A null list gives zero pages.
        if (slideImagesList !=null){
            return slideImagesList.size();
        }
        return 0;
    }
}
