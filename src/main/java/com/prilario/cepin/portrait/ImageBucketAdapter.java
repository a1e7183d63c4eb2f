/*
 * Supplies album rows to a ListView. Each row shows the album's count with the suffix 张, its name
 * and a cover taken from the album's first image. Row views are inflated once, scaled through
 * LayoutUtils and reused through a view holder kept in the view's tag. The cover's full path is
 * stored as the image view's tag before loading, which lets BucketThumbnailCallback drop a late
 * result after the row has been recycled for another album.
 */
package com.prilario.cepin.portrait;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

import java.util.List;

/**
 * 相册适配器
 *
 */
public class ImageBucketAdapter extends BaseAdapter {

	/**
	 * One callback serves all rows. It compares each result with the view's current tag.
	 */
	AsyncImageLoader.ImageCallback callback = new BucketThumbnailCallback(this);

	private AsyncImageLoader loader;
	private Context context;
	private List<ImageBucket> buckets;

	public ImageBucketAdapter(Context context, List<ImageBucket> buckets) {
		this.context = context;
		this.buckets = buckets;
		// Each adapter builds its own loader, so its bitmap cache is separate from the grid
		// adapter's.
		loader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// A null list shows no rows.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		BucketViewHolder holder = null;
		if (convertView == null) {
			holder = new BucketViewHolder();
			view = View.inflate(context, R.layout.item_image_bucket, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) view.findViewById(R.id.ll));
			// The minimum row height is the px_306 dimension converted to screen pixels through
			// LayoutUtils.
			int height = LayoutUtils.toScreenPx(context, view.getResources().getDimension(R.dimen.px_306));
			view.setMinimumHeight(height);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.countView = (TextView) view.findViewById(R.id.count);
			view.setTag(holder); 
		} else {
			view = convertView;
			holder = (BucketViewHolder) convertView.getTag();
		}

		ImageBucket bucket = buckets.get(position);
		holder.countView.setText(bucket.getCount() + "张");
		holder.nameView.setText(bucket.getName());

		// Needs a non-empty image list. The activity filters out empty albums before building this
		// adapter.
		ImageItem pic = bucket.getImages().get(0);

		String thumbnailPath = pic.getThumbnailPath();
		String fullPath  = pic.getImagePath();

		// The tag is set before displayImage so the callback can match the loaded path against it.
		holder.imageView.setTag(fullPath);
		loader.displayImage(holder.imageView, thumbnailPath, fullPath, callback);

		return view;
	}

	class BucketViewHolder {
		private ImageView imageView;
		private TextView nameView;
		private TextView countView;
	}

}
