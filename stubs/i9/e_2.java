package i9;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import ib.d_2;
import lb.b7_2;
import lb.d7_2;

/**
 * Stub of the span background painter: fills a rounded rectangle in the background colour on the
 * canvas it was given, and strokes it where the border has a stroke.
 */
public final class e_2 {

    public final DisplayMetrics metrics;
    public final d7_2 background;
    public final b7_2 border;
    public final Canvas canvas;
    public final d_2 resolver;

    /** The 8 corner radii in px (x and y of each corner), or null without a corner radius. */
    public final Object g;

    public e_2(DisplayMetrics metrics, d7_2 background, b7_2 border, Canvas canvas, d_2 resolver) {
        this.metrics = metrics;
        this.background = background;
        this.border = border;
        this.canvas = canvas;
        this.resolver = resolver;
        float[] radii = null;
        if (border != null && border.a != null) {
            radii = new float[8];
            java.util.Arrays.fill(radii, px(border.a));
        }
        g = radii;
    }

    public float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * Draws the rectangle with these corner radii (null: square corners).
     */
    public void a(float[] radii, float left, float top, float right, float bottom) {
        Path path = new Path();
        path.addRoundRect(new RectF(left, top, right, bottom), radii == null ? new float[8] : radii, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (background != null) {
            paint.setColor(background.a);
            canvas.drawPath(path, paint);
        }
        if (border != null && border.b > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(px(border.b));
            paint.setColor(border.c);
            canvas.drawPath(path, paint);
        }
    }
}
