package app.device.util;

import com.blankj.utilcode.util.ScreenUtils;

/** Sizes of the device cards of the phone list. */
public final class CardTypeHelper {

    private CardTypeHelper() {
    }

    /**
     * Width of one card of a grid: the screen width less a side margin on each side and the gaps
     * between the spanCount cards, shared out evenly.
     */
    public static int calcCardWidth(int sideMargin, int spanCount, int spacingPx) {
        int columns = Math.max(1, spanCount);
        int free = ScreenUtils.getScreenWidth() - 2 * sideMargin - (columns - 1) * spacingPx;
        return Math.max(0, free / columns);
    }
}
