package com.prilario.cepin.activity.resume;

    class ScrollToPositionRunnable2 implements Runnable {

        final BaseInfoActivity activity;
        private final int[] position;

        ScrollToPositionRunnable2(BaseInfoActivity activity, int[] position) {
            this.activity = activity;
            this.position = position;
        }

        @Override
        public void run() {
            activity.rootScroll.scrollTo(position[0], position[1]);
        }
    }
