/*
 * Reads images from the external media store for the photo pickers. A process-wide singleton holds
 * a ContentResolver taken from the application context, so init must run before getImageList or
 * getImageBuckets, which both query through it. Each query first loads every thumbnail into a map
 * from image id to path. It then walks the images newest first and builds ImageItem records,
 * either as one flat list or grouped into albums that stay cached until a refresh.
 */
package com.prilario.cepin.portrait;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 读取手机中的图片（系统媒体库）：最新图片列表和按相册分组
 * 
 */
public class ImageRepository {

	private static ImageRepository instance;

	private ContentResolver resolver;

	/**
	 * Albums in the order of their newest image. Built on first use; getImageBuckets(true) builds
	 * them again.
	 */
	private List<ImageBucket> buckets;

	/**
	 * Created lazily under the class lock, so concurrent first calls get the same instance.
	 */
	public static synchronized ImageRepository getInstance() {
		if (instance == null) {
			instance = new ImageRepository();
		}
		return instance;
	}

	/**
	 * Only the first call takes effect. Taking the application context keeps the singleton from
	 * holding on to an activity.
	 */
	public void init(Context context) {
		if (resolver == null) {
			resolver = context.getApplicationContext().getContentResolver();
		}
	}

	/**
	 * 所有图片，最新的在前。每次返回一个新的列表。
	 */
	public List<ImageItem> getImageList() {
		List<ImageItem> list = new ArrayList<ImageItem>();
		// Thumbnails are read once up front, so each image row costs a map lookup instead of a
		// query.
		HashMap<String, String> thumbnails = readThumbnails();
		// Sorted by date added, descending, so the list starts with the newest image.
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " desc");
		// A null cursor yields an empty list.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				list.add(readItem(cursor, thumbnails));
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * 相册列表
	 * 
	 * @param refresh
	 *            true 重新读取媒体库
	 */
	public List<ImageBucket> getImageBuckets(boolean refresh) {
		// Rebuilds when nothing is built yet or when refresh is true. Otherwise it returns the
		// cached list, the same object each time.
		if (buckets == null || refresh) {
			HashMap<String, String> thumbnails = readThumbnails();
			// The linked map keeps albums in first-seen order. Because rows arrive newest first,
			// each album's place follows its newest image.
			LinkedHashMap<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
					null, null, MediaStore.Images.Media.DATE_ADDED + " desc");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
					ImageBucket bucket = map.get(bucketId);
					if (bucket == null) {
						bucket = new ImageBucket();
						bucket.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
						map.put(bucketId, bucket);
					}
					bucket.getImages().add(readItem(cursor, thumbnails));
					// Keeps the count equal to the images added so far. For example, the third
					// image of an album sets it to 3.
					bucket.setCount(bucket.getImages().size());
				}
				cursor.close();
			}
			// On a null cursor this is an empty list, and it is still cached until the next
			// refresh.
			buckets = new ArrayList<ImageBucket>(map.values());
		}
		return buckets;
	}

	private ImageItem readItem(Cursor cursor, HashMap<String, String> thumbnails) {
		ImageItem item = new ImageItem();
		item.imageId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
		item.imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
		// Null when the map has no thumbnail for this id.
		item.thumbnailPath = thumbnails.get(item.imageId);
		return item;
	}

	/**
	 * 缩略图路径，按图片id
	 */
	private HashMap<String, String> readThumbnails() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null,
				null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// A later row for the same image id replaces the earlier path.
				thumbnails.put(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID)),
						cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA)));
			}
			cursor.close();
		}
		return thumbnails;
	}

}
