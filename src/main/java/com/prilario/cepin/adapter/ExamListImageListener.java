/*
 * Sizes an exam card's image to the loaded bitmap's aspect ratio at full screen width. While
 * loading and on failure it shows the loading_img drawable at a height from LayoutUtils.toScreenPx
 * of 300.
 */
package com.prilario.cepin.adapter;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

class ExamListImageListener implements ImageLoadingListener {
    final ExamListAdapter adapter;
    private final ImageView imageView;

    ExamListImageListener(ExamListAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
        imageView.getLayoutParams().height = LayoutUtils.toScreenPx(adapter.context,300.0F);
        imageView.setImageResource(R.drawable.loading_img);
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        imageView.getLayoutParams().height = LayoutUtils.toScreenPx(adapter.context,300.0F);
        imageView.setImageResource(R.drawable.loading_img);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Only apply the bitmap if the view has not been recycled for another image
        if(s.equals(imageView.getTag())){
            // Example: a 1080-pixel-wide screen and an 800×400 bitmap give a ratio of 2.0 and a
            // height of 540.
            DisplayMetrics display = adapter.context.getResources().getDisplayMetrics();
            int width = display.widthPixels;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The width used is the whole display width, not the view's own width.
            float radio = Float.valueOf(bitmap.getWidth()) / Float.valueOf(bitmap.getHeight());
            params.height = (int) (Float.valueOf(width) / radio);
            imageView.setImageBitmap(bitmap);
            // Clearing the tag means a later completion for the same URI into this view is ignored
            // until getView tags it again.
            imageView.setTag("");
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
