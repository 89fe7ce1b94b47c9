/*
 * Draws a grey disc and fills it from the bottom with an orange, wave-topped region whose height
 * follows percent, clipped to the circle. The rounded percentage is written in the centre.
 */
package com.garsara.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度：圆中的水位按百分比升高，中间显示百分数
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private float percent;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param percent 0到1 */
    public void setPercent(float percent) {
        // Clamps to the range 0 to 1, so 1.5 shows 100% and -0.2 shows 0%; invalidate triggers the
        // redraw.
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2, cx = w / 2, cy = h / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFEEEEEE);
        canvas.drawCircle(cx, cy, r, paint);
        // The water line rises from the bottom of the circle; its top is one sine period wide.
        float level = cy + r - 2 * r * percent, amp = percent > 0 && percent < 1 ? r / 10 : 0;
        // With r=100 and percent 0.25, the water line is at cy+50, half way from the centre to the
        // bottom. The wave amplitude is r/10=10, and it is zero at 0 and 1, so empty and full are
        // flat.
        wave.reset();
        wave.moveTo(cx - r, level);
        // Samples one point per pixel across the diameter.
        for (int x = 0; x <= 2 * r; x++) {
            wave.lineTo(cx - r + x, level + amp * (float) Math.sin(Math.PI * x / r));
        }
        // Runs the shape down to the circle's bottom and back, so the whole area under the wave is
        // filled.
        wave.lineTo(cx + r, cy + r);
        wave.lineTo(cx - r, cy + r);
        wave.close();
        canvas.save();
        Path circle = new Path();
        circle.addCircle(cx, cy, r, Path.Direction.CW);
        // The clip trims the square corners of the filled shape to the disc; save and restore keep
        // the text unclipped.
        canvas.clipPath(circle);
        paint.setColor(0xFFF2A33A);
        canvas.drawPath(wave, paint);
        canvas.restore();
        paint.setColor(0xFF333333);
        paint.setTextSize(r / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the text vertically on cy, since ascent
        // is negative; 0.255 shows "26%".
        canvas.drawText(Math.round(percent * 100) + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
