/*
 * Contract for a clipping helper driven by its host view's layout and drawing callbacks.
 */
package ui.clip;

import android.graphics.Canvas;

public interface ClipLayer {
    void onLayout(boolean changed, int l, int t, int r, int b);

    void draw(Canvas canvas);
}
