package com.ch.ddczj.base.ui.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose picture can be zoomed (pinch, or double tap to toggle 2x) and dragged while
 * zoomed. A single tap goes to the OnPhotoTapListener.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix suppMatrix = new Matrix();
    private float scale = 1f;
    private ScaleType baseScaleType;
    private boolean zoomable = true;
    private OnPhotoTapListener tapListener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onPhotoTap(PhotoView.this, e.getX() / getWidth(), e.getY() / getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) return false;
                zoomBy((scale > 1f ? 1f : 2f) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) return false;
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) return false;
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                zoomBy(target / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable && scale > 1f) zoomBy(1f / scale, 0, 0);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed picture keeps the drag for itself instead of letting a pager turn the page.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The matrix is null while ImageView's constructor sets a drawable from the layout.
        if (suppMatrix != null && getScaleType() == ScaleType.MATRIX) applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getScaleType() == ScaleType.MATRIX) applyMatrix();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        scale *= factor;
        if (scale <= 1f) {
            // Back at normal size the view shows the picture with its own scale type again.
            scale = 1f;
            suppMatrix.reset();
            if (getScaleType() == ScaleType.MATRIX) setScaleType(baseScaleType);
        } else {
            suppMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        }
    }

    /**
     * Fits the picture into the view, then applies the zoom and drag.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) return;
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(suppMatrix);
        if (getScaleType() != ScaleType.MATRIX) baseScaleType = getScaleType();
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
