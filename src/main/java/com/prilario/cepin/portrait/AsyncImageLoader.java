/*
 * Loads local images on background threads and caches the bitmaps under soft references.
 * displayImage picks a cache key, which is the thumbnail path if given and otherwise the full
 * path. On a cache hit it shows the bitmap at once. On a miss it clears the view and starts a
 * ThumbnailLoadThread. That thread decodes the image, stores it with putCache and posts a
 * ThumbnailDisplayTask through the handler, which passes the bitmap to the callback. The cache map
 * is shared between the load threads that write it and the caller of displayImage that reads it.
 */
package com.prilario.cepin.portrait;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载本地图片，并以软引用缓存
 */

public class AsyncImageLoader {
	
	/**
	 * Bound to the looper of the thread that constructs the loader, so posted results and their
	 * callbacks run on that thread.
	 */
	public Handler handler = new Handler();
	
	public final String TAG = getClass().getSimpleName();

	/**
	 * Soft references let the garbage collector clear bitmaps under memory pressure. A cleared
	 * entry is then treated as a miss.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();

	/**
	 * Ignores an empty key or a null bitmap, so a failed decode never leaves an entry.
	 */
	public void putCache(String key, Bitmap image){
		
		if (!TextUtils.isEmpty(key) && image != null) {

			cache.put(key, new SoftReference<Bitmap>(image));

		}
	}

	/**
	 * The callback always receives the full image path as its argument, even when the thumbnail
	 * path was the cache key.
	 */
	public void displayImage(ImageView imageView, String thumbnailPath, String imagePath, ImageCallback callback){
		
		if(TextUtils.isEmpty(thumbnailPath) && TextUtils.isEmpty(imagePath)){
			
			return;
		}
		
		Bitmap bitmap = null;
		
		boolean isThumbnail = false;
		
		String key = null;
		
		if(!TextUtils.isEmpty(thumbnailPath)){
			
			isThumbnail = true;
			
			key = thumbnailPath;
			
		}else{
			
			// Unreachable as a return, because the first check already left when both paths were
			// empty.
			if(TextUtils.isEmpty(imagePath)){
				
				return;
				
			}else{
				
				key = imagePath;
				
			}
			
		}
		
		// A key may still be present after its bitmap was reclaimed. Then get() returns null and
		// control falls through to a fresh load.
		if (cache.containsKey(key)) {
			
			bitmap = cache.get(key).get();
			
			if (bitmap != null) {

				if (callback != null) {

					callback.onImageLoaded(imageView, bitmap, imagePath);

				}

				// Set after the callback as well, so the view shows the bitmap even with no
				// callback or when the callback's tag check rejects it.
				imageView.setImageBitmap(bitmap);
				
				return;
			}
			
		}
		
		// Cleared first so a recycled view doesn't keep showing a previous image while the new one
		// loads.
		imageView.setImageBitmap(null);
		
		// Each miss starts its own thread. Repeated misses for the same key each decode
		// separately.
		new ThumbnailLoadThread(this, isThumbnail, thumbnailPath, imagePath, key, callback, imageView).start();
		
		
	}
	
	
	public interface ImageCallback {
		void onImageLoaded(ImageView view, Bitmap bitmap, Object... args);
	}

	/**
	 * 压缩路径，这里是以压缩高宽为原则进行缩放
	 * 
	 * @param path
	 * @throws IOException
	 */
	public Bitmap decodeSampledBitmap(String path) throws IOException {

		InputStream stream = null;

		Bitmap bitmap = null;

		int n = 0;

		stream = new BufferedInputStream(new FileInputStream(new File(path)));

		BitmapFactory.Options options = new BitmapFactory.Options();

		// The first pass only reads the image size. It consumes the stream, so the stream is
		// closed and reopened for the real decode.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeStream(stream, null, options);

		stream.close();

		stream = null;

		// Finds the smallest n at which both sides shifted right by n are at most 256 pixels. For
		// example, 1024x768 gives n=2, so inSampleSize is 4 and the result is about 256x192.
		while ((options.outWidth >> n) > 256 || (options.outHeight >> n) > 256) {

			n++;

		}

		stream = new BufferedInputStream(new FileInputStream(new File(path)));

		options.inSampleSize = (int) Math.pow(2.0d, n);

		options.inJustDecodeBounds = false;

		try {

			bitmap = BitmapFactory.decodeStream(stream, null, options);

		} finally {

			stream.close();

		}

		return bitmap;

	}

}
