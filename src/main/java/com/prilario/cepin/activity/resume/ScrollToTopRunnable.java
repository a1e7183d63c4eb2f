/*
 * Scrolls the detail screen's scroll view back to its top-left corner, (0, 0), when run.
 */
package com.prilario.cepin.activity.resume;

class ScrollToTopRunnable implements Runnable {
    final ResumeDetailActivity activity;

    ScrollToTopRunnable(ResumeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollRoot.scrollTo(0, 0);
    }
}
