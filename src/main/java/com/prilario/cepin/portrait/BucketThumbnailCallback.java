/*
 * Applies a loaded album cover only when the image view's tag still equals the path the image was
 * loaded for, so a recycled row keeps its own image. A null view or bitmap and a mismatch are
 * logged and dropped.
 */
package com.prilario.cepin.portrait;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class BucketThumbnailCallback implements AsyncImageLoader.ImageCallback {

    final ImageBucketAdapter adapter;

    BucketThumbnailCallback(ImageBucketAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... objs) {

        if (imageView == null || bitmap == null) {
            Log.e(getClass().getName(), "callback, bmp null");
            return;
        }

        // objs[0] is the full image path that the loader passes. The adapter sets the same path as
        // the view's tag before loading.
        String path = (String) objs[0];

        if (path != null && path.equals(((String) imageView.getTag()))) {

            imageView.setImageBitmap(bitmap);

        } else {

            Log.e(getClass().getName(), "callback, bmp not match");

        }

    }

}
