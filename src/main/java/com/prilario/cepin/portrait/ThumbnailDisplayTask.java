/*
 * Runs on the loader's handler thread. It hands the callback the bitmap the load thread stored,
 * which may be null, together with the full image path.
 */
package com.prilario.cepin.portrait;

import android.widget.ImageView;

class ThumbnailDisplayTask implements Runnable {
    
    final ThumbnailLoadThread thread;
    
    private final AsyncImageLoader.ImageCallback callback;
    
    private final ImageView view;
    
    private final String path;
    
	ThumbnailDisplayTask(ThumbnailLoadThread thread,
			AsyncImageLoader.ImageCallback callback, ImageView view, String path) {
		
		this.thread = thread;
		this.callback = callback;
		this.view = view;
		this.path = path;
		
	}

	@Override
	public void run() {
		// Reads thread.bitmap when it runs, after the load thread assigned it and then posted this
		// task.
		callback.onImageLoaded(view, thread.bitmap, path);
    }
    
}
