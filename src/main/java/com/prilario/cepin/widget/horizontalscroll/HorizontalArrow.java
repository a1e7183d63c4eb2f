package com.prilario.cepin.widget.horizontalscroll;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views that scrolls sideways; a tap on one goes to the item click
 * listener with its position.
 */
public class HorizontalArrow extends HorizontalScrollView {
	private final LinearLayout row;
	private ListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;

	public HorizontalArrow(Context context) {
		this(context, null);
	}

	public HorizontalArrow(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
	}

	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				fill();
			}
		});
		fill();
	}

	public void setOnDuplicateItemClick(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	private void fill() {
		row.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View child = adapter.getView(i, null, row);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onItemClick(null, v, position, position);
					}
				}
			});
			row.addView(child);
		}
	}
}
