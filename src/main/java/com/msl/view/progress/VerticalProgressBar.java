/*
 * Draws a translucent black background over the whole view, then a white bar rising from the
 * bottom to the given share of the height. Progress is clamped to 0 to 100, and setProgress posts
 * an invalidate.
 */
package com.msl.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled from the bottom as a share of 100; setProgress may be called from any thread.
 */
public class VerticalProgressBar extends View {

    private final Paint paint = new Paint();
    /**
     * volatile, so onDraw on the UI thread sees a value written from another thread.
     */
    private volatile int progress;

    public VerticalProgressBar(Context context) {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps the value, so 120 becomes 100 and -3 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn first over the full view; the white fill is then drawn on top of
        // it.
        paint.setColor(Color.argb(0x55, 0, 0, 0));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        // The top of the white fill is height minus height * p / 100. For height 200 and progress
        // 30, top is 140, giving a 60 px white bar.
        float top = getHeight() - getHeight() * progress / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
