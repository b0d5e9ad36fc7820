// Stand-in for com.wang.avi:library's AVLoadingIndicatorView, which no registry here
// serves: a small view that draws a rotating arc while it is visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour is fixed here. The library reads indicatorColor and indicatorName from the
        // layout attributes, which this stub ignores.
        paint.setColor(0xFF1565C0);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f - 6f;
        if (r <= 0) {
            return;
        }
        float x = getWidth() / 2f, y = getHeight() / 2f;
        canvas.drawArc(x - r, y - r, x + r, y + r, angle, 270f, false, paint);
        angle = (angle + 8f) % 360f;
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
