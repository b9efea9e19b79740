/*
 * Image view that pinch-zooms between 1x and 5x around the midpoint of the fingers. The gesture
 * listener stores scale and focus and invalidates; onDraw applies them as a canvas transform
 * around the normal drawing, leaving the image matrix alone. Setting a new bitmap returns to 1x.
 */
package photoeditor.effects.mirrorrotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView with pinch zoom around the fingers. It consumes the whole touch stream, so a touch
 * listener that returns false still sees every event up to ACTION_UP.
 */
public class ZoomImage extends ImageView {
    float scale = 1f, focusX, focusY;
    private final ScaleGestureDetector detector;

    public ZoomImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamped to [1, 5]: at 4 a factor of 1.5 gives 6, kept at 5; at 1.5 a factor of
                // 0.5 gives 0.75, kept at 1.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                focusX = d.getFocusX();
                focusY = d.getFocusY();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        scale = 1f;
        super.setImageBitmap(bm);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the zoom transform from reaching anything drawn after this view.
        canvas.save();
        canvas.scale(scale, scale, focusX, focusY);
        super.onDraw(canvas);
        canvas.restore();
    }
}
