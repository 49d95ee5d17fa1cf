/*
 * One Matrix is the only record of zoom and pan. fitToView rebuilds it whenever the drawable or
 * the view size changes. The pinch listener and the drag branch of onTouchEvent add scales and
 * translations to it, and each of those passes through keepInBounds before setImageMatrix applies
 * it. A new picture or a resize therefore drops any zoom and pan.
 */
package com.example.administrator.yao.widget.showPhoto;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture is first fitted and centred in the view, then zoomed by pinching (from
 * the fitted size up to MAX_ZOOM times it) and moved by dragging, through the image matrix. The
 * picture is kept centred along an axis where it is smaller than the view and is never dragged
 * away from the view's edges otherwise.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, shared by currentScale and keepInBounds. It is read
     * right after each fill.
     */
    private final float[] values = new float[9];
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    /** Scale at which the picture fits the view; zoom is measured against it. */
    private float fitScale = 1f;
    /**
     * False when the next move should only record its position, so that adding or lifting a finger
     * does not make the picture jump.
     */
    private boolean dragging;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type, ImageView would ignore the matrix given to
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float target = current * detector.getScaleFactor();
                // Clamps the zoom to between fitScale and 4 × fitScale. For example, with fitScale
                // 0.5 and current 1.8, a factor of 1.5 asks for 2.7, which is cut to 2.0, so the
                // factor applied is 2.0 / 1.8.
                target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, target));
                float factor = target / current;
                // Scaling about the pinch focus keeps the point under the fingers still;
                // keepInBounds may then shift the picture to close edge gaps.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before layout the size is 0, so fitToView leaves the matrix alone until onSizeChanged
        // runs.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // keepInBounds reads the drawable's size, so with no drawable the touch goes to the
        // default handling instead.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A finger more or less moves the centre of the touch; restart the drag there.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Uses the mean of all pointers, so with two fingers down the picture follows
                // their midpoint.
                float x = focusX(event);
                float y = focusY(event);
                // No translation happens on the first move after a pointer change or while a pinch
                // is in progress. The position is still recorded, so the next move measures from
                // here.
                if (dragging && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - last.x, y - last.y);
                    keepInBounds();
                    setImageMatrix(matrix);
                }
                last.set(x, y);
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    private float focusX(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += event.getX(i);
        }
        // Arithmetic mean of every pointer's x; for example, fingers at 100 and 300 give 200.
        return sum / event.getPointerCount();
    }

    private float focusY(MotionEvent event) {
        float sum = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            sum += event.getY(i);
        }
        return sum / event.getPointerCount();
    }

    private void fitToView() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size, or a view that has not been laid out yet, leave the
        // matrix unchanged.
        if (dw <= 0 || dh <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // Fits the picture inside the view: a 1000×500 picture in a 400×600 area gives min(0.4,
        // 1.2) = 0.4, so it is drawn at 400×200.
        fitScale = Math.min((float) viewWidth / dw, (float) viewHeight / dh);
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        // Centres the fitted picture; in the example above it moves down by (600 − 200) / 2 = 200.
        matrix.postTranslate((viewWidth - dw * fitScale) / 2f, (viewHeight - dh * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        matrix.getValues(values);
        // MSCALE_X equals the zoom only because the matrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }

    /** Centres the picture along an axis where it is smaller than the view, else closes gaps at the edges. */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float width = drawable.getIntrinsicWidth() * scale;
        float height = drawable.getIntrinsicHeight() * scale;
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = correction(values[Matrix.MTRANS_X], width, viewWidth);
        float dy = correction(values[Matrix.MTRANS_Y], height, viewHeight);
        matrix.postTranslate(dx, dy);
    }

    /**
     * Returns the shift to add rather than a new offset, so keepInBounds can apply both axes in
     * one postTranslate.
     */
    private float correction(float trans, float size, float viewSize) {
        // Smaller than the view: move it to the centre. For example, size 200 in a view of 600 at
        // trans 50 gives 200 − 50 = 150.
        if (size <= viewSize) {
            return (viewSize - size) / 2f - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        // Larger than the view with a gap at the end: size 800 in 400 at trans −500 ends at 300,
        // so it shifts by 100.
        if (trans + size < viewSize) {
            return viewSize - (trans + size);
        }
        return 0;
    }
}
