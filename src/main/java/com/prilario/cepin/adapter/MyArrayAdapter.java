/*
 * Shows any list of items by writing each item's toString into the android.R.id.text1 view of the
 * given layout. The List constructor keeps the caller's list as its backing store, while the array
 * constructor copies the elements into a new ArrayList. Only setDatas notifies observers; addData
 * and updateData change the list without a refresh.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class MyArrayAdapter<T> extends BaseAdapter {

	private Context mContext = null;
	private List<T> mLists = null;
	private int mLayoutId = -1;

	public MyArrayAdapter(Context context, int layoutId, List<T> lists) {
		this.mContext = context;
		this.mLayoutId = layoutId;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if (lists == null) {
			mLists = new ArrayList<T>();
		} else {
			this.mLists = lists;
		}
	}

	public MyArrayAdapter(Context context, int layoutId, T[] lists) {
		this.mContext = context;
		this.mLayoutId = layoutId;
		this.mLists = new ArrayList<T>();
		if (lists != null) {
			for (int i = 0; i < lists.length; i++) {
				mLists.add(lists[i]);
			}
		}
	}

	@Override
	public int getCount() {
		return this.mLists.size();
	}

	@Override
	public T getItem(int position) {
		return this.mLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = View.inflate(mContext, mLayoutId, null);
			LayoutUtils.scaleView(view);

			// px_158 is read in pixels and scaled by LayoutUtils.scale before becoming the row's
			// minimum height; this happens only when the row is first inflated.
			float px = mContext.getResources().getDimension(R.dimen.px_158);
			int dp = LayoutUtils.scale(mContext, px);
			view.setMinimumHeight(dp);
		}
		// The layout passed in must contain a TextView with id android.R.id.text1.
		TextView tv = ViewHolderHelper.getCachedView(view, android.R.id.text1);
		tv.setText(this.mLists.get(position).toString());
		return view;
	}

	public void setDatas(List<T> data) {
		// A null argument is ignored and the current list stays in place.
		if (data != null) {
			this.mLists = data;
			this.notifyDataSetChanged();
		}
	}

	public boolean addData(T data) {
		// A null item is not added and false is returned.
		return data != null ? mLists.add(data) : false;
	}

	public List<T> getDatas() {
		return this.mLists;
	}

	public void updateData(T data, int position) {
		// The position must be between 0 and size − 1, or List.set throws
		// IndexOutOfBoundsException.
		this.mLists.set(position, data);
	}
}
