/*
 * Collects presenters in the order they are added and releases each of them, in that order, on
 * release.
 */
package app.mvp;

import java.util.ArrayList;
import java.util.List;

/** The presenters a screen holds: released together when the screen goes. */
public class PresenterManager {
    private final List<Lifecycle2> presenters = new ArrayList<>();

    public void add(Lifecycle2 presenter) {
        // Null presenters are skipped, so release never meets one.
        if (presenter != null) {
            presenters.add(presenter);
        }
    }

    public void release() {
        for (Lifecycle2 presenter : presenters) {
            presenter.release();
        }
        // Clearing after the loop makes a second release do nothing, and the manager can then
        // collect presenters again.
        presenters.clear();
    }
}
