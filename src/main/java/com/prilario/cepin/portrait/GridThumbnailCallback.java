/*
 * Applies a loaded grid thumbnail only when the view's tag still matches the loaded path. Null or
 * mismatching results are dropped silently.
 */
package com.prilario.cepin.portrait;

import android.graphics.Bitmap;
import android.widget.ImageView;

class GridThumbnailCallback implements AsyncImageLoader.ImageCallback {

    final ImageGridAdapter adapter;

    GridThumbnailCallback(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... objs) {

        if (imageView == null || bitmap == null) {
            
            return;
            
        }

        String path = (String) objs[0];

        // A cell rebound to another image has a new tag, so a late result for its old image is
        // ignored.
        if (path != null && path.equals(((String) imageView.getTag()))) {
        	
			imageView.setImageBitmap(bitmap);
			
		}

    }

}
