/*
 * Resizes a finished-exam cover image view so its height matches the loaded bitmap's aspect ratio
 * at the full display width; the start, failure and cancel callbacks do nothing.
 */
package com.prilario.cepin.adapter;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class FinishedExamImageListener implements ImageLoadingListener {
    final FinishedExamAdapter adapter;
    private final ImageView imageView;

    FinishedExamImageListener(FinishedExamAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        DisplayMetrics display = adapter.context.getResources().getDisplayMetrics();
        int width = display.widthPixels;
        // The params are changed in place; the bitmap itself is placed by displayImage, not by
        // this listener.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // Example: a 720-pixel-wide display and a 600×300 bitmap give a ratio of 2.0, so the
        // height becomes 360.
        float radio = Float.valueOf(bitmap.getWidth()) / Float.valueOf(bitmap.getHeight());
        params.height = (int) (Float.valueOf(width) / radio);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
