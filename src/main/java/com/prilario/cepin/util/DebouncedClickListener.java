/*
 * Wraps another OnClickListener so that repeated taps are ignored. The first click sets an
 * AtomicBoolean and is passed on, and a short-lived ResetThread clears the flag 1200 ms after the
 * wrapped listener returns.
 */
package com.prilario.cepin.util;

import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 防抖动的点击事件监听器
 */

public class DebouncedClickListener implements View.OnClickListener {
    private View.OnClickListener wrappedListener; // 监听器
    private AtomicBoolean clicking;

    private class ResetThread extends Thread {
        public void run() {
            try {
                // Clicks during this 1200 ms window are dropped, not queued.
                sleep(1200);
                clicking.set(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DebouncedClickListener(View.OnClickListener listener) {
        wrappedListener = listener;
        clicking = new AtomicBoolean();
    }

    @Override
    public void onClick(View view) {
        if (!clicking.get()) {
            lockClick();
            if (null != wrappedListener) {
                wrappedListener.onClick(view);
                // The thread starts only after the wrapped listener returns, so slow handling
                // lengthens the blocked window.
                new ResetThread().start();
            }
        }
    }

    private synchronized void lockClick() {
        clicking.set(true);
    }

}
