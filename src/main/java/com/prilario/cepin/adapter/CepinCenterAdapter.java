/*
 * Adapter for the user's assessments: each row shows the title and introduction and has a start
 * button and a share button. Taps on those buttons go to the OnAdapterActionListener with the
 * row's Assessment; the adapter itself starts or shares nothing. setData clears and addData
 * appends, and both notify.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Assessment;

import java.util.ArrayList;
import java.util.List;

/**
 * The assessments of the user: title, introduction, and a start and a share button.
 */
public class CepinCenterAdapter extends BaseAdapter {

	/**
	 * Actions on one assessment; the row buttons in this adapter call onStartTest and onShare.
	 */
	public interface OnAdapterActionListener {
		void onPreview(Assessment assessment);

		void onDetail(Assessment assessment);

		void onShare(Assessment assessment);

		void onStartTest(Assessment assessment);
	}

	private Context context;
	private List<Assessment> items = new ArrayList<Assessment>();
	private OnAdapterActionListener listener;

	public CepinCenterAdapter(Context context) {
		this.context = context;
	}

	public void setOnAdapterActionListener(OnAdapterActionListener listener) {
		this.listener = listener;
	}

	public void setData(List<Assessment> list) {
		items.clear();
		addData(list);
	}

	public void addData(List<Assessment> list) {
		if (list != null) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.cepin_center_item, null);
		}
		final Assessment assessment = items.get(position);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_title)).setText(assessment.getTitle());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_intro)).setText(assessment.getIntroduction());
		// Button listeners are reset on every bind, so a reused row acts on the assessment it now
		// shows.
		ViewHolderHelper.getCachedView(convertView, R.id.btn_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing until a listener is set.
				if (listener != null) {
					listener.onStartTest(assessment);
				}
			}
		});
		ViewHolderHelper.getCachedView(convertView, R.id.btn_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onShare(assessment);
				}
			}
		});
		return convertView;
	}
}
