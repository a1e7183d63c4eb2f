/*
 * Static bitmap helpers that hold no shared state: Matrix scaling and rotation, EXIF rotation
 * lookup, two-pass sampled decoding, JPEG and PNG saving, square masked crops, and conversions
 * between drawables, bytes and bitmaps. loadCachedImage combines several of them. It names a cache
 * file by the last path segment of the image string and decodes that file at half size when it
 * exists. Otherwise it fetches the image with downloadBitmap and stores it through savePng. It
 * reports to the Handler by code: 0 for an empty image, 1 with a bitmap, and 2 when the cached
 * file is unreadable or the download fails.
 */
package com.prilario.cepin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Handler;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {
	
    /**
     * Scales both axes by width over the source width, which keeps the aspect ratio; e.g. 800x600
     * with width 400 uses 0.5 and gives 400x300. A null bitmap gives null.
     */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            
            float scale = ((float) width) / (float) w;
            
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
        
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
            return scaledBitmap;
        } else {
            return null;
        }
    }
    
    /**
     * Divides maxSize by the longer side, so the result fits a maxSize square and small images are
     * enlarged; e.g. 600x800 with maxSize 400 uses 400/800 = 0.5 and gives 300x400. A square image
     * takes the height branch and gets the same factor.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxSize) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            
            float scale;
            if (width > height) {
            	scale = ((float) maxSize) / (float) width;
            } else {
            	scale = ((float) maxSize) / (float) height;
            }
            
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
        
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            return scaledBitmap;
        } else {
            return null;
        }
    }

    /**
     * createBitmap sizes the result to the rotated bounds, so 90 or 270 swaps width and height.
     * The bitmap must not be null.
     */
    public static final Bitmap rotate(Bitmap bitmap, int degree) { 
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
    
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        
        return scaledBitmap;
    }
    
    /**
     * Turns the EXIF orientation into 0, 90, 180 or 270 for rotate(). A missing tag reads as 1
     * (normal). Mirrored orientations and an unreadable file leave 0.
     */
    public static final int readExifRotation(String path) {
    	int degree = 0;
        
        ExifInterface exifInterface;
		try {
			exifInterface = new ExifInterface(path);
			
	        int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
	        switch (orientation) {
	        case ExifInterface.ORIENTATION_ROTATE_90:
	            degree = 90;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_180:
	            degree = 180;
	            break;
	        case ExifInterface.ORIENTATION_ROTATE_270:
	            degree = 270;
	            break;
	        }
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return degree;
    }
    
    /**
     * Uses separate x and y factors, so the aspect ratio can change; e.g. 200x100 to 100x100 uses
     * 0.5 and 1.0.
     */
    public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
    	if (bitmap == null) {
    		return null;
    	}
    	
        int w = bitmap.getWidth(); 
        int h = bitmap.getHeight();
    
        Matrix matrix = new Matrix();
        matrix.postScale(((float) width) / w, ((float) height) / h);
    
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        
        return scaledBitmap;
    }
    
    public static Bitmap decodeSampledFile(String path, int requestWidth, int requestHeight) { 
		final BitmapFactory.Options options = new BitmapFactory.Options(); 
		// The first pass fills only outWidth and outHeight and allocates no pixels, so the sample
		// size can be chosen before the real decode.
		options.inJustDecodeBounds = true; 
		BitmapFactory.decodeFile(path, options); 
		
		options.inSampleSize = 1; 
		// A requestHeight of 0 sizes by width alone: 3000 wide with requestWidth 1000 samples by
		// round(3.0) = 3.
		if (requestHeight == 0) {
			if (options.outWidth > requestWidth) { 
				options.inSampleSize = Math.round((float) options.outWidth / (float) requestWidth); 
			} 
		} else if (options.outHeight > requestHeight || options.outWidth > requestWidth){
			final int heightRatio = Math.round((float) options.outHeight / (float) requestHeight);
			final int widthRatio = Math.round((float) options.outWidth / (float) requestWidth);
			
			options.inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio; 
		} 
		
		options.inJustDecodeBounds = false; 
		return BitmapFactory.decodeFile(path, options); 
    } 

    public static Bitmap decodeScaledFile(String path, int maxSize) {
		final BitmapFactory.Options options = new BitmapFactory.Options(); 
		options.inJustDecodeBounds = true; 
		BitmapFactory.decodeFile(path, options); 
		
		// Only the width is checked, and the ratio is truncated: 2500 wide with maxSize 1000 gives
		// 2.5, then sample 2, about 1250 wide. At or below maxSize the default sample applies and
		// the full image decodes.
		if (options.outWidth > maxSize) {
			double ratio = options.outWidth * 1.0 / maxSize;
			options.inSampleSize = (int) ratio;
		}
		
		options.inJustDecodeBounds = false; 
		return BitmapFactory.decodeFile(path, options);
    }
    
    /**
     * Deletes any existing file first. Returns the file length read after the stream is closed. A
     * null bitmap returns 0 and leaves the file alone. After an IOException the length of whatever
     * exists is returned.
     */
    public static long saveJpeg(String filename, Bitmap bitmap, int quality) {
    	if (bitmap == null) {
    		return 0;
    	}
    	
    	File file = new File(filename);
    	FileOutputStream out = null;
    	try {
        	if (file.exists()) {
        		file.delete();
        	}
        	
        	file.createNewFile();
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			// This length is read before flush and close, so it can be smaller than the value the
			// method returns.
			LogUtils.debug("ImageUtils Deal Upload", "length : "+ file.length() + ", path :" + filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	
    	return file.length();
    }
    
    /**
     * Same as saveJpeg; the output is always JPEG.
     */
    public static long saveBitmap(String filename, Bitmap bitmap, int quality) {
        return saveJpeg(filename, bitmap, quality);
    }

    /**
     * Joins path and filename by plain concatenation, so path must end with a separator, as
     * loadCachedImage's cacheDir does. Returns false if the directories can't be made. An
     * IOException deletes the partial file. PNG is lossless, so quality has no effect.
     */
    public static boolean savePng(String path, String filename, Bitmap bitmap, int quality) {
    	boolean succeed = false;
    	if (bitmap == null) {
    		return succeed;
    	}
    	
    	File file = new File(path + filename);
    	File filepath = new File(path);
    	if (!filepath.exists()) {
	    	if (!filepath.mkdirs()) {
	    		return succeed;
	    	}
    	}
    	
    	FileOutputStream out = null;
    	try {
			file.createNewFile();
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
			succeed = true;
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
    	
    	return succeed;
    }
    
    
    /**
     * Output is a square of the shorter side. An opaque rounded rectangle is drawn as a mask, then
     * SRC_IN keeps only source pixels inside it, so the mask must be drawn first. The crop is not
     * centered: a 300x200 image keeps its left 200x200.
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap, int cornerRadius) {
		Bitmap output = null;
    	
    	if (bitmap == null) {
    		return output;
    	}
		
    	int width = bitmap.getWidth(), height = bitmap.getHeight();
        int maxSize = height;
        if (width < height) {
        	maxSize = width;
        }
		output = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888);
	    final Canvas canvas = new Canvas(output);

	    final int color = 0xFF424242;
	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, output.getHeight(), output.getWidth());
	    final RectF rectF = new RectF(rect);
	    final float roundPx = cornerRadius;

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);
	    
	    return output;
	}
    
    /**
     * Same masking as toRoundedCorners with the radius set to half the side, giving a circle;
     * integer division makes side 201 use radius 100.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
		Bitmap output = null;
    	
    	if (bitmap == null) {
    		return output;
    	}
		
    	int width = bitmap.getWidth(), height = bitmap.getHeight();
        int maxSize = height;
        if (width < height) {
        	maxSize = width;
        }
		output = Bitmap.createBitmap(maxSize, maxSize, Bitmap.Config.ARGB_8888);
	    final Canvas canvas = new Canvas(output);

	    final int color = 0xFF424242;
	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, output.getHeight(), output.getWidth());
	    final RectF rectF = new RectF(rect);
	    final float roundPx = output.getHeight() / 2;

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, rect, rect, paint);
	    
	    return output;
	}
    
    /**
     * Centers the crop for landscape images: 300x200 gives srcLeft 50 and srcRight 250, so columns
     * 50 to 250 fill a 200x200 circle. Portrait and square images keep their top square.
     */
    public static Bitmap centerCropCircle(Bitmap bitmap) {
		Bitmap output = null;
    	
    	if (bitmap == null) {
    		return output;
    	}
		
    	int srcLeft, srcRight, srcTop, srcBottom;
    	final Rect destRect, srcRect;
    	final RectF rectF;
    	final float roundPx;

		int width = bitmap.getWidth(), height = bitmap.getHeight();
		int size;
    	if (width > height) {
    		srcLeft = (width - height) / 2;
    		srcRight = width - srcLeft;
    		srcTop = 0;
    		srcBottom = height;
    		roundPx = height / 2;
    		size = height;
    	} else {
    		srcLeft = 0;
    		srcRight = width;
    		srcTop = 0;
    		srcBottom = width;
    		roundPx = width / 2;
    		size = width;
    	}
    	
		output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
	    final Canvas canvas = new Canvas(output);

	    final int color = 0xFF424242;
	    final Paint paint = new Paint();
	    // Despite the names, destRect is the region read from the bitmap (drawBitmap's src
	    // argument), and srcRect covers the whole output.
	    destRect = new Rect(srcLeft, srcTop, srcRight, srcBottom);
	    srcRect = new Rect(0, 0, size, size);
	    rectF = new RectF(srcRect);

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(bitmap, destRect, srcRect, paint);
	    
	    return output;
	}
    
    /**
     * Renders at the intrinsic size and resets the drawable's bounds to that size. Opaque
     * drawables get RGB_565 without alpha. A drawable with no intrinsic size reports -1, which
     * createBitmap rejects.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    
    /**
     * A null bitmap, or an exception from the constructor, gives null.
     */
    public static Drawable bitmapToDrawable(Bitmap bitmap) {
        Drawable drawable = null;
        if (bitmap != null) {
            try {
                drawable = new BitmapDrawable(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * An empty array returns null without decoding. A null array throws inside the try and also
     * gives null, as does data that isn't an image.
     */
    public static Bitmap decodeBytes(byte[] data){
		Bitmap bitmap = null;
		try {
			if(data.length != 0){
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
    }

    /**
     * Compresses at quality 100. With recycle true the bitmap is recycled once its bytes are
     * taken, so the caller must not draw it again. Any exception, including one from a null
     * bitmap, returns null.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle){
    	byte[] result = null;
    	ByteArrayOutputStream baos = null;
    	try {
    		baos = new ByteArrayOutputStream();
	        bitmap.compress(format, 100, baos);
	        result = baos.toByteArray();
	        if (recycle){
	        	bitmap.recycle();
	        }
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		if (baos != null) {
	    		try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
    		}
    	}
    	return result;
    }

    /**
     * RGB_565 uses two bytes per pixel and has no alpha, so transparent areas are lost.
     */
    public static Bitmap decodeResource(Context context, int source) {
    	Bitmap result = null;
    	BitmapFactory.Options optionsDownsize = new BitmapFactory.Options();
    	optionsDownsize.inPreferredConfig = Bitmap.Config.RGB_565;
        optionsDownsize.inPurgeable = true;
        optionsDownsize.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(source);
        result = BitmapFactory.decodeStream(is, null, optionsDownsize);
        return result;
    }

	public static void loadCachedImage(Context context, String image, Handler handler) {
		if (TextUtils.isEmpty(image)) {
			handler.obtainMessage(0, null).sendToTarget();
			return;
		}

		String cacheDir = context.getCacheDir().toString() + File.separator;
		// The cache name is the text after the last '/'; e.g. a/b/photo.jpg becomes photo.jpg.
		// Images ending in the same name share one cache file.
		String fileName = image.substring(image.lastIndexOf("/") + 1, image.length());
		String cachedImg = cacheDir + fileName;

		File file = new File(cacheDir, fileName);
		if (file.exists()) {
			BitmapFactory.Options op = new BitmapFactory.Options();
			// A bounds-only decode checks that the cached file is an image; a failed decode leaves
			// the size at -1, which sends code 2.
			op.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(cachedImg, op);
			if (op.mCancel || op.outWidth == -1 || op.outHeight == -1) {
				handler.obtainMessage(2, null).sendToTarget();
				return;
			}		
			op.inJustDecodeBounds = false;
			// Cached copies decode at half size each time, while a fresh download is sent at full
			// size.
			op.inSampleSize = 2;
			handler.obtainMessage(1, BitmapFactory.decodeFile(cachedImg, op)).sendToTarget();
		} else {
			Bitmap bitmap = downloadBitmap(image);
			if (bitmap != null) {
				// The bitmap is sent before savePng runs, so the cache file is written after the
				// message is posted.
				handler.obtainMessage(1, bitmap).sendToTarget();
				savePng(cacheDir, fileName, bitmap, 50);
			} else {
				handler.obtainMessage(2, bitmap).sendToTarget();
			}
		}
	}

	/**
	 * Uses the same naming as loadCachedImage but skips the cache check and reports nothing. A
	 * null image throws NullPointerException.
	 */
	public static void cacheImage(Context context, String image) {
		String cacheDir = context.getCacheDir().toString() + File.separator;
		String fileName = image.substring(image.lastIndexOf("/") + 1, image.length());

		Bitmap bitmap = downloadBitmap(image);
		if (bitmap != null)
			savePng(cacheDir, fileName, bitmap, 50);
	}
	/**
	 * Blocking fetch with a 6-second connect timeout and HTTP caching off. Any exception, such as
	 * from a bad URL or an HTTP error status, returns null. A body that isn't an image also
	 * decodes to null.
	 */
	public static Bitmap downloadBitmap(String image) {
		Bitmap bitmap = null;
		try {
			HttpURLConnection urlConnection = (HttpURLConnection) new URL(image).openConnection();
			urlConnection.setConnectTimeout(6 * 1000);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(false);			
			InputStream inputStream = urlConnection.getInputStream();			
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}

    /**
     * Alias of decodeResource.
     */
    public static Bitmap loadBitmap(Context context, int source) {
        return decodeResource(context, source);
    }

    /**
     * Alias of saveJpeg.
     */
    public static long save(String filename, Bitmap bitmap, int quality) {
        return saveJpeg(filename, bitmap, quality);
    }
}
