/*
 * Scrolls BaseInfoActivity's rootScroll to a stored position when run.
 */
package com.prilario.cepin.activity.resume;

    class BaseInfoScrollToPositionRunnable implements Runnable {

        final BaseInfoActivity activity;
        private final int[] position;

        BaseInfoScrollToPositionRunnable(BaseInfoActivity activity, int[] position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void run() {
            // position needs at least two entries, read as x then y; {0, 480} scrolls 480 pixels
            // down.
            activity.rootScroll.scrollTo(position[0], position[1]);
        }
    }
