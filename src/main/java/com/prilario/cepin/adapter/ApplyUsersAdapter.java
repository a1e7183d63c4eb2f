/*
 * List adapter that shows each item as an avatar loaded through ImageLoader with its name below
 * it. setItems copies the given list into the adapter's own list and notifies, so later changes to
 * the caller's list do not show until setItems is called again. Rows are reused from convertView,
 * and their child views are looked up through ViewHolderHelper.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.inteface.ImageNameItem;

import java.util.ArrayList;
import java.util.List;

/**
 * People shown as a picture with the name under it.
 */
public class ApplyUsersAdapter<T extends ImageNameItem> extends BaseAdapter {
	private Context context;
	private List<T> items = new ArrayList<T>();

	public ApplyUsersAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list just empties the adapter.
	 */
	public void setItems(List<T> list) {
		items.clear();
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/** The item at the position, or null when there is none. */
	public T getItemAt(int position) {
		return position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getItemAt, an index out of range throws here.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.apply_user_item, null);
		}
		T item = items.get(position);
		// Every bind sets both the image and the name, so a reused row never keeps the previous
		// person's data.
		ImageLoader.getInstance().displayImage(item.getImgUrl(), (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.img_avatar),
				CepinApplication.getDisplayOptions(R.drawable.tb_default_avatar));
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_name)).setText(item.getName());
		return convertView;
	}
}
