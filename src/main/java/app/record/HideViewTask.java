/*
 * A Runnable that sets the held view to GONE when a handler or view runs it, so the view takes no
 * layout space.
 */
package app.record;

import android.view.View;

/**
 * Hides the view when run.
 */
public class HideViewTask implements Runnable {
    public final View view;

    public HideViewTask(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.GONE);
    }
}
