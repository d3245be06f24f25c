/*
 * Shows a list of image URLs as a swipeable slideshow that also advances by itself. onCreateView
 * inflates the layout. onViewCreated builds the page adapter from the fragment manager and image
 * list, binds the page indicator to the pager, and wires the left and right arrows to step one
 * page with wrap-around. A Timer hands each tick to a Handler, whose Runnable moves the pager on
 * and keeps its step count in currentimageindex. onDestroyView cancels the timer that
 * onViewCreated starts, so each view gets its own timer.
 */
package com.norbelor.alexworld.Model;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.norbelor.alexworld.Adapter.TestFragmentAdapter;
import com.norbelor.alexworld.R;
import com.norbelor.alexworld.ViewPagerIndicator.PageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyViewPagerFragment extends Fragment{
    FragmentManager fm;
    ArrayList<String> slideImagesList;
    /**
     * Counts auto-scroll steps and is read and written only by the Runnable in onViewCreated;
     * because it is a field, it keeps its value when the view is rebuilt.
     */
    public int currentimageindex = 0;

    /**
     * The framework uses this empty constructor when it recreates the fragment; fm and
     * slideImagesList stay null until onViewCreated reads them back.
     */
    public MyViewPagerFragment() {
    }

    /**
     * The image list is kept in the arguments too, so an instance rebuilt through the empty
     * constructor gets it back in onViewCreated, with the manager it is in.
     */
    @SuppressLint("ValidFragment")
    public MyViewPagerFragment(FragmentManager fm, ArrayList<String> slideImagesList) {
        this.fm = fm;
        this.slideImagesList = slideImagesList;
        Bundle args = new Bundle();
        args.putStringArrayList("slideImagesList", slideImagesList);
        setArguments(args);
    }

    TestFragmentAdapter mAdapter;
    ViewPager mPager;
    PageIndicator mIndicator;
    ImageView leftImageView, rightImageView;
    Timer timer;
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_myviewpager, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null fm means the instance came through the empty constructor, so both fields are
        // restored from the arguments that the two-argument constructor stored.
        if (fm == null) {
            fm = getFragmentManager();
            slideImagesList = getArguments().getStringArrayList("slideImagesList");
        }

        mAdapter = new TestFragmentAdapter(MyViewPagerFragment.this.fm, slideImagesList);
        mPager = (ViewPager) view.findViewById(R.id.viewpager);
        mPager.setAdapter(mAdapter);

        mIndicator = (PageIndicator) view.findViewById(R.id.indicator);
        // The indicator follows the pager it is bound to, so it must be bound after the adapter is
        // set.
        mIndicator.setViewPager(mPager);
        leftImageView = (ImageView) view.findViewById(R.id.left_image);
        rightImageView = (ImageView) view.findViewById(R.id.right_image);
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From page 0 the left arrow wraps to the last page: with 5 images, page 0 goes to
                // page 4.
                if (mPager.getCurrentItem() == 0) {
                    mPager.setCurrentItem(slideImagesList.size()-1);
                } else {
                    mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                }
            }
        });
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow wraps around too: the last page goes to page 0.
                if (slideImagesList.size() - 1 == mPager.getCurrentItem()) {
                    mPager.setCurrentItem(0);
                } else {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }
            }
        });
        mPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the pager logs the current page index and shows the same number in a
                // short toast.
                Log.d("POSITION ::::" ,String.valueOf(mPager.getCurrentItem()));
                Toast.makeText(getActivity(),String.valueOf(mPager.getCurrentItem()),Toast.LENGTH_SHORT).show();
            }
        });

        /** AUTO SCROLL */
        // Auto start of viewpager
        final Handler mHandler = new Handler();
        // The Handler was made in onViewCreated on the main thread, so this runs there and may
        // change the pager. Each tick normally moves one page on and adds one to the counter, and
        // the counter goes back to 0, with page 0 shown, once it exceeds the list size. With 3
        // images the counter reads 1, 2, 3, 4 after four ticks, and the fifth tick resets it.
        final Runnable mUpdateResults = new Runnable() {
            public void run() {
                if (currentimageindex > slideImagesList.size()) {
                    currentimageindex = 0;
                    mPager.setCurrentItem(currentimageindex);
                } else if (mPager.getCurrentItem() > slideImagesList.size()) {
                    currentimageindex = 0;
                    mPager.setCurrentItem(currentimageindex);
                } else {
                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                    currentimageindex++;
                }
            }
        };

        // The first tick comes after 500 ms, then one every 2000 ms. The timer thread only posts
        // work and never touches the pager. It runs until the view is destroyed.
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                mHandler.post(mUpdateResults);
            }
        }, 500, 2000);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts a new timer in onViewCreated.
        timer.cancel();
    }


}
