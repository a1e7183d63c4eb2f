/*
 * Supplies photo cells to a GridView. An item with an empty image id is drawn as the take-photo
 * cell, and every other item shows its thumbnail, loaded through this adapter's own
 * AsyncImageLoader. Each cell's tag holds the item's image path, which lets GridThumbnailCallback
 * drop results that arrive after the cell was rebound to another item.
 */
package com.prilario.cepin.portrait;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

import java.util.List;

/** 
 * 选择照片，有很多张照片
 * 
 */
public class ImageGridAdapter extends BaseAdapter {

	AsyncImageLoader.ImageCallback callback = new GridThumbnailCallback(this);

	private AsyncImageLoader loader;
	private Context context;
	private List<ImageItem> items;

	public ImageGridAdapter(Context context, List<ImageItem> items) {
		this.context = context;
		this.items = items;
		loader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the ImageItem itself, which the activity's click handler tells apart from an
		// ImageBucket with instanceof.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is the take-photo cell and type 1 an image cell, so the list only recycles views
		// between cells of the same layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return TextUtils.isEmpty(items.get(position).getImageId()) ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ImageItem data = items.get(position);
		
		GridViewHolder holder = null;
		View view = null;
		
		if (convertView == null) {
			
			holder = new GridViewHolder();
			
			// The layout is chosen only when a view is first inflated. The take-photo cell (empty
			// image id) gets a px_358 square minimum size, and image cells get the grid layout.
			// getItemViewType hands each cell a recycled view of its own layout.
			if(TextUtils.isEmpty(data.getImageId())){
				
				view = View.inflate(context, R.layout.item_image_take_photo, null);
				LayoutUtils.applyScaleToGroup((ViewGroup) view.findViewById(R.id.rl));
				int height = LayoutUtils.toScreenPx(context, view.getResources().getDimension(R.dimen.px_358));
				int width = LayoutUtils.toScreenPx(context, view.getResources().getDimension(R.dimen.px_358));
				view.setMinimumHeight(height);
				view.setMinimumWidth(width);
				
			}else{
				
				view = View.inflate(context, R.layout.item_image_grid, null);
				LayoutUtils.applyScaleToGroup((ViewGroup) view.findViewById(R.id.rl));
				
			}
			
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (GridViewHolder) convertView.getTag();
		}
		
		// The take-photo cell keeps its inflated layout and loads no image.
		if(!TextUtils.isEmpty(data.getImageId())){
			
			String thumbnailPath = data.getThumbnailPath();
			String fullPath  = data.getImagePath();
			// Tagged before loading so that the callback can match the result to the cell's
			// current item.
			holder.imageView.setTag(data.imagePath);
			loader.displayImage(holder.imageView, thumbnailPath, fullPath, callback);
			
		}
		
		return view;
	}

	class GridViewHolder {
		private ImageView imageView;
	}

}
