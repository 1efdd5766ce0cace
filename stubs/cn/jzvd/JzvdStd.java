/*
 * Stand-in for JiaoZiVideoPlayer's JzvdStd (cn.jzvd, not served on Maven Central): a video
 * player is a native renderer, so this view keeps the address and title it is given and shows the
 * title; it plays nothing.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class JzvdStd extends FrameLayout {
    private final TextView titleView;
    private String url;
    private String title;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView);
    }

    /** The video to play and its title. */
    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    /** Stops every player (none plays here). */
    public static void releaseAllVideos() {
    }
}
