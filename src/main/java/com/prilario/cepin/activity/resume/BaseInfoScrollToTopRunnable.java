/*
 * Scrolls BaseInfoActivity's rootScroll back to (0, 0) when run, whatever its current offset.
 */
package com.prilario.cepin.activity.resume;

    class BaseInfoScrollToTopRunnable implements Runnable {

        final BaseInfoActivity activity;

        BaseInfoScrollToTopRunnable(BaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.rootScroll.scrollTo(0, 0);
        }
    }
