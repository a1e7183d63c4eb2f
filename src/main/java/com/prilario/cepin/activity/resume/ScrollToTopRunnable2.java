package com.prilario.cepin.activity.resume;

    class ScrollToTopRunnable2 implements Runnable {

        final BaseInfoActivity activity;

        ScrollToTopRunnable2(BaseInfoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.rootScroll.scrollTo(0, 0);
        }
    }
