// Replaces daimajia's NumberProgressBar (com.daimajia.numberprogressbar), of which the app used a
// changed copy: besides the progress it draws a secondary (buffered) progress, and once a play
// position is set the label shows that time instead of the percentage.
package com.daimajia.numberprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

public class NumberProgressBar extends View {
    public enum ProgressTextVisibility {
        Visible, Invisible
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private int max = 100;
    private int progress;
    private int secondaryProgress;
    private long currentPosition = -1;
    private boolean textVisible = true;

    /**
     * The AttributeSet is only passed on to View: colours, bar height and text size are fixed
     * here, while the library reads them from the view's styled attributes.
     */
    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 3 * density;
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped to 0..max here; the library's setProgress ignores them
        // and keeps the old value.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.secondaryProgress = Math.max(0, Math.min(secondaryProgress, max));
        invalidate();
    }

    /** The play position in milliseconds, shown as the label. */
    public void setCurrentPosition(long positionMs) {
        this.currentPosition = positionMs;
        invalidate();
    }

    public void setProgressTextVisibility(ProgressTextVisibility visibility) {
        this.textVisible = visibility == ProgressTextVisibility.Visible;
        invalidate();
    }

    private String label() {
        if (currentPosition < 0) return progress * 100 / max + "%";
        long s = currentPosition / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int content = (int) Math.ceil(Math.max(barHeight, paint.descent() - paint.ascent()));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(content + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = textVisible ? label() : null;
        float gap = text == null ? 0 : paint.measureText(text) + 8 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingRight() - left - gap;
        float top = (getHeight() - barHeight) / 2;
        float reached = left + width * progress / max;
        float buffered = left + width * secondaryProgress / max;
        paint.setColor(Color.parseColor("#55FFFFFF"));
        canvas.drawRect(reached + gap, top, left + width + gap, top + barHeight, paint);
        paint.setColor(Color.parseColor("#AAFFFFFF"));
        if (buffered > reached) canvas.drawRect(reached + gap, top, buffered + gap, top + barHeight, paint);
        paint.setColor(Color.parseColor("#FF8A00"));
        canvas.drawRect(left, top, reached, top + barHeight, paint);
        if (text != null) {
            paint.setColor(Color.WHITE);
            canvas.drawText(text, reached + gap / 2 - paint.measureText(text) / 2,
                    getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
