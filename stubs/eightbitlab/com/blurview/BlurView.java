// Stand-in for BlurView (eightbitlab.com.blurview, served from JitPack only, not Maven Central): a
// plain FrameLayout; setupWith records the root whose content would be blurred, nothing is blurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup blurRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view whose content shows blurred behind this one. */
    public BlurView setupWith(ViewGroup rootView) {
        blurRoot = rootView;
        return this;
    }

    public ViewGroup getBlurRoot() {
        return blurRoot;
    }
}
