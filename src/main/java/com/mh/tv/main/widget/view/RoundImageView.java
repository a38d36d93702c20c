/*
 * Draws the ImageView's normal content into an offscreen ARGB_8888 bitmap, erases each corner
 * outside a quarter-arc with a DST_OUT paint, then copies the bitmap onto the real canvas, which
 * gives the image rounded corners. setRound stores the radius and invalidates, and draw reads the
 * radius on every pass. Before the view has a size, draw falls back to plain ImageView drawing.
 */
package com.mh.tv.main.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView
 */
@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {

    /**
     * setRound always gives both radii the same value. With 0, every corner path has no area, so
     * the corners stay square.
     */
    private int cornerRadiusX = 0;
    private int cornerRadiusY = 0;

    private Paint bitmapPaint;
    private Paint maskPaint;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        //图片之外的抗锯齿
        maskPaint = new Paint();
        maskPaint.setColor(Color.WHITE);
        maskPaint.setAntiAlias(true);
        // With DST_OUT, the bitmap's pixels turn transparent wherever the mask is painted. The
        // white color never shows; only the mask's alpha matters.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    /**
     * 设置圆形的像素值
     */
    public void setRound(int roundSize) {
        // Clamps the radius to half the shorter side. Example: in a 200x100 view, 80 is more than
        // 100/2, and the width is larger, so the radius becomes 50. Before layout both sizes are
        // 0, so any positive value ends up as 0.
        if (roundSize <= getWidth() / 2 && roundSize <= getHeight() / 2) {
            cornerRadiusX = roundSize;
            cornerRadiusY = roundSize;
        } else {
            if (getWidth() > getHeight()) {
                cornerRadiusX = getHeight() / 2;
                cornerRadiusY = getHeight() / 2;
            } else {
                cornerRadiusX = getWidth() / 2;
                cornerRadiusY = getWidth() / 2;
            }
        }
        invalidate();
    }


    @Override
    public void draw(Canvas canvas) {
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // Drawing into a private bitmap limits DST_OUT to this view's own pixels, so it can't
        // erase what the parent has already drawn underneath.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();

    }

    /**
     * 绘制左上角圆角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        // Path (0, r) to the corner to (r, 0), then an arc back to (0, r) from -90° sweeping -90°.
        // Once closed, it covers only the area outside the quarter circle.
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        RectF rectF = new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2);
        path.arcTo(rectF, -90, -90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制左下角圆角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        RectF rectF = new RectF(0, getHeight() - cornerRadiusY * 2, cornerRadiusX * 2, getHeight());
        // The same wedge at the bottom-left: the arc runs from the bottom point (90°) clockwise to
        // the left point (180°).
        path.arcTo(rectF, 90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制右下角圆角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        RectF rectF = new RectF(getWidth() - cornerRadiusX * 2, getHeight() - cornerRadiusY * 2, getWidth(), getHeight());
        // The arc runs from the right point (0°) to the bottom point (90°), which meets the path's
        // start at (w - r, h).
        path.arcTo(rectF, 0, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }

    /**
     * 绘制右上角圆角
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        RectF rectF = new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2 + 0);

        // The arc runs from the top point (-90°) to the right point (0°), which ends where the
        // path began at (w, r).
        path.arcTo(rectF, -90, 90);
        path.close();
        canvas.drawPath(path, maskPaint);
    }
}
