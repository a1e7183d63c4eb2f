/*
 * Decodes one image off the UI thread. With a thumbnail path it fully decodes that file and falls
 * back to a downsampled decode of the full image. Otherwise it only does the downsampled decode.
 * The result goes into the loader's cache under the key chosen by displayImage. When a callback
 * exists, a ThumbnailDisplayTask is posted to the loader's handler to deliver it.
 */
package com.prilario.cepin.portrait;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

class ThumbnailLoadThread extends Thread {

    final AsyncImageLoader loader;
    
    /**
     * Package-visible so ThumbnailDisplayTask can read the result after it is posted.
     */
    Bitmap bitmap;

    private final boolean useLocalFile;

    private final String localPath;
    
    private final String imageUrl;

    private final String cacheKey;
    
	private final ImageView view;
    
    private final AsyncImageLoader.ImageCallback callback;

	ThumbnailLoadThread(AsyncImageLoader loader, boolean useLocalFile,
			String localPath, String path, String cacheKey,
			AsyncImageLoader.ImageCallback callback, ImageView view) {
		super();
		this.loader = loader;
		this.useLocalFile = useLocalFile;
		this.localPath = localPath;
		this.imageUrl = path;
		this.cacheKey = cacheKey;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void run() {
        
    	try {
    		
			if(useLocalFile){
				
				bitmap = BitmapFactory.decodeFile(localPath);
				
				// A null decode of the thumbnail file falls back to the downsampled full image.
				if (bitmap == null) {
					
					bitmap = loader.decodeSampledBitmap(imageUrl);
					
				}

				
			}else{
				
				bitmap = loader.decodeSampledBitmap(imageUrl);
				
			}
        	
		} catch (Exception e) {
			
		}
    	
    	
    	Log.e(loader.TAG, "-------thumb------" + bitmap);
    	
        // putCache skips a null bitmap, so failures are not cached and the next displayImage tries
        // again.
        loader.putCache(cacheKey, bitmap);
        
        if (callback != null) {
        	
        	// imageUrl, the full path, is the callback argument that the callbacks compare with
        	// the view's tag.
        	loader.handler.post(new ThumbnailDisplayTask(this, callback, view, imageUrl));
            
        }
        
    }

}
