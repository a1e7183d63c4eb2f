/*
 * Scrolls the detail screen's scroll view to x = position[0], y = position[1]. The array is read
 * when the runnable runs, not when it is built.
 */
package com.prilario.cepin.activity.resume;

class ScrollToPositionRunnable implements Runnable {
    final ResumeDetailActivity activity;
    private final int[] position;

    ScrollToPositionRunnable(ResumeDetailActivity activity, int[] position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.scrollRoot.scrollTo(position[0], position[1]);
    }
}
