/*
 * Zooms the whole view with a pinch, not just its drawable. Each scale step multiplies the stored
 * factor, clamps it, and applies it as the view's scale around the fingers' focus point.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that a pinch zooms, from its whole size up to five times, around the pinch's centre.
 */
public class TouchImageView extends AppCompatImageView {
    public float scale = 1f;
    public ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is held between 1 and 5. At 4, a step of 1.5 gives 6, which is held
                // at 5. At 1, a step of 0.5 gives 0.5, which is held at 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true claims the whole gesture, so the view keeps receiving the move events the
        // detector needs.
        return true;
    }
}
