/*
 * Draws a filled round badge with a centred white count near the top-right corner of its bounds.
 * setCount stores the text, decides whether anything is drawn and asks for a redraw; draw then
 * sizes the circle from the bounds and prints the count, or 99+ when the text is longer than two
 * characters. Alpha and colour filters are ignored.
 */
package com.norbelor.alexworld.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.norbelor.alexworld.R;

public class CountDrawable  extends Drawable {
    private Paint mBadgePaint;
    private Paint mTextPaint;
    private Rect mTxtRect = new Rect();

    /**
     * Until setCount is called, mWillDraw is false, so nothing is drawn.
     */
    private String mCount = "";
    private boolean mWillDraw;

    public CountDrawable(Context context) {
        float textSize = context.getResources().getDimension(R.dimen.text_size_medium);

        mBadgePaint = new Paint();
        mBadgePaint.setColor(ContextCompat.getColor(context.getApplicationContext(), R.color.alex_blue));
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);

        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right quadrant of the icon.
        /*Using Math.max rather than Math.min */
        float radius = ((Math.max(width, height) / 2)) / 2;
        // For 48x48 bounds, radius = 48 / 2 / 2 = 12, centerX = 48 - 12 - 1 + 5 = 40, centerY = 12
        // - 5 = 7, and the circle is drawn with radius (int) 17.5 = 17.
        float centerX = (width - radius - 1) + 5;
        float centerY = radius - 5;
        // Draw badge circle larger than the text; a bit larger for more than 2 characters
        if (mCount.length() <= 2) {
            canvas.drawCircle(centerX, centerY, (int)(radius + 5.5),mBadgePaint);
        } else {
            canvas.drawCircle(centerX, centerY, (int)(radius + 6.5),mBadgePaint);
        }

        // Draw badge text
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // Adding half the text height to the centre puts the baseline so that the glyphs sit
        // roughly vertically centred on the circle.
        float textY = centerY + (textHeight / 2f);
        // Length is counted in characters, not parsed as a number: "150" and "abc" both show 99+.
        if (mCount.length() > 2) {
            canvas.drawText("99+", centerX, textY, mTextPaint);
        } else {
            canvas.drawText(mCount, centerX, textY, mTextPaint);

        }

    }

    /*
    Sets the count (i.e notifications) to display.
     */
    public void setCount(String count) {
        // A null count throws when equalsIgnoreCase is called on it.
        mCount = count;

        // Only draw a badge if there are notifications.
        mWillDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        // UNKNOWN makes no promise about transparency, so the view system cannot skip drawing what
        // lies underneath.
        return PixelFormat.UNKNOWN;
    }
}
