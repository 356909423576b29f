/*
 * Draws a 270-degree arc inside the padded bounds and moves its start by 8 degrees on every frame.
 * It asks for a redraw every 16 ms while visible, so one full turn takes 360 / 8 = 45 frames.
 */
package code.hanyu.com.inaxafsapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import code.hanyu.com.inaxafsapp.R;

/**
 * Spinning arc shown while something loads.
 */
public class ProgressWheel extends View {
    private static final int SWEEP = 270;
    private static final int STEP = 8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int startAngle = 0;

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(getResources().getColor(R.color.curious_blue));
        paint.setStrokeWidth(getResources().getDimension(R.dimen.progress_wheel_stroke));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke width, so the stroke's outer edge stays inside
        // the padding and is not cut at the view edge.
        float half = paint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(bounds, startAngle, SWEEP, false, paint);
        // The modulo keeps the angle between 0 and 359; for example, 352 + 8 becomes 0.
        startAngle = (startAngle + STEP) % 360;
        // The next frame is asked for only while the wheel is drawn, so a hidden wheel stops.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
