/*
 * Shows one slideshow page: a single image loaded from a URL. newInstance stores the URL in the
 * arguments, and onViewCreated reads it from there and has Picasso load it into the page's
 * ImageView.
 */
package com.norbelor.alexworld.Model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.norbelor.alexworld.R;
import com.squareup.picasso.Picasso;

public class TestFragment extends Fragment {
    /**
     * Holds the image URL; onViewCreated sets it again from the arguments, so the value set by
     * newInstance is not the one that gets used.
     */
    private String mIcons;

    public static TestFragment newInstance(String icon) {
        TestFragment fragment = new TestFragment();
        // The URL is kept in the arguments too, so a page rebuilt through the empty constructor
        // gets it back in onViewCreated.
        fragment.mIcons = icon;
        Bundle args = new Bundle();
        args.putString("mIcons", icon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_pager_item, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView img = (ImageView) view.findViewById(R.id.flag);
        mIcons = getArguments().getString("mIcons");
        // While the URL is loading, ic_loading is shown; if the load fails, banners6 is shown
        // instead.
        Picasso.get().load(mIcons).placeholder(R.drawable.ic_loading).error(R.drawable.banners6).into(img);
    }


}
