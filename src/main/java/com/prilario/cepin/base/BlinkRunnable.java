/*
 * Flips the activity's exitPending flag each time it runs, so two runs in a row restore the
 * original value.
 */
package com.prilario.cepin.base;

/**
 * 切换TRecommendActivity的exitPending标志
 *
 */
class BlinkRunnable implements Runnable {

    final TRecommendActivity activity;

    BlinkRunnable(TRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = !activity.exitPending;
    }
}
