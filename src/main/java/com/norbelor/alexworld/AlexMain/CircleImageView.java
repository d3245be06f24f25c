package com.norbelor.alexworld.AlexMain;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view for the drawer header, taken from de.hdodenhof:circleimageview.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
