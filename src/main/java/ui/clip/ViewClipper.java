/*
 * Clips a ViewGroup's drawn content to a path supplied through a ClipPathHolder. attach must run
 * first: it stores the target, enables drawing, sets a software layer and picks the blend mode by
 * API level. Layout changes and invalidateClip only mark the path stale. The next draw rebuilds
 * the path from the canvas size and then paints it over the view with that blend mode.
 */
package ui.clip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

public class ViewClipper implements ClipLayer {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public View target;
    public boolean active;
    /**
     * Erases destination pixels under whatever is drawn. It is used above API 27 together with the
     * view-minus-hole path.
     */
    public PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    /**
     * Keeps destination pixels in proportion to the drawn source's alpha. It is used at API 27 and
     * below together with the hole path.
     */
    public PorterDuffXfermode maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    public final Path holePath = new Path();
    public final Path viewPath = new Path();
    public ClipPathHolder pathHolder = new ClipPathHolder();

    /**
     * Starts as true so the first draw after attach builds the paths.
     */
    public boolean needsRebuild = true;

    {
        // 设置画笔属性
        paint.setAntiAlias(true);
        // Under the DST blend modes only the paint's alpha matters, so the blue colour itself
        // never shows.
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
    }

    // 清空挖孔路径并重新构建
    private void rebuildPath(int width, int height) {
        // The full rectangle uses the view's size, while the hole uses the canvas size passed in.
        // When either of those is zero, the hole path keeps its previous shape.
        viewPath.reset();
        viewPath.addRect(0, 0, getView().getWidth() * 1f, getView().getHeight() * 1f, Path.Direction.CW);
        // 更新路径尺寸
        if (width > 0 && height > 0) {
            pathHolder.refresh(width, height);
            holePath.reset();
            holePath.set(pathHolder.getPath());
            // The hole is subtracted only above API 27. At and below that level, viewPath stays
            // the full rectangle, and draw does not use it there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                // 从整个 view 区域中减去挖孔路径
                viewPath.op(holePath, Path.Op.DIFFERENCE);
            }

            // getElevation and outline providers exist from API 21. The refresh runs only when
            // elevation is positive, and any exception is printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ViewCompat.getElevation(getView()) > 0f) {
                try {
                    // 重新设置轮廓提供者以刷新阴影轮廓
                    getView().setOutlineProvider(getView().getOutlineProvider());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 重新绘制 view
        getView().postInvalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!isActive()) return;
        // An unchanged layout keeps the current path.
        if (changed) {
            invalidateClip();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isActive()) return;
        // 动态构建路径
        if (needsRebuild) {
            // The paths are built here because the canvas size is known only at draw time.
            // Clearing the flag lets later frames reuse them.
            rebuildPath(canvas.getWidth(), canvas.getHeight());
            needsRebuild = false;
        }
        // 绘制挖孔路径
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(holePath, paint);
        } else {
            canvas.drawPath(viewPath, paint);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }


    public boolean isActive() {
        // Only a non-null ViewGroup with the active flag counts, and otherwise every callback
        // returns at once.
        return getView() != null && getView () instanceof ViewGroup && active;
    }

    public View getView() {
        return target;
    }

    public void attach(View target, boolean active, ClipPathHolder.PathProvider pathProvider) {
        this.target = target;
        this.active = active;
        if (!isActive()) return;
        getView().setDrawingCacheEnabled(true);
        // ViewGroups skip their own drawing by default, so this lets the view's draw pass run.
        getView().setWillNotDraw(false);
        if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(maskXfermode);
            // Here the DST_IN paint also serves as the layer's paint.
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
        } else {
            paint.setXfermode(clearXfermode);
            getView().setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.pathHolder.setProvider(pathProvider);
        // Marks the path stale and schedules a redraw, so the first draw builds the clip.
        invalidateClip();
    }

    public void invalidateClip() {
        // postInvalidate may be called from any thread. The rebuild itself waits for the next
        // draw.
        needsRebuild = true;
        getView().postInvalidate();
    }
}
