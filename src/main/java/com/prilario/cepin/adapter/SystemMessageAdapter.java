/*
 * Lists Message items as rows with a creation date, an optional title and content text. The list
 * can be seeded in the constructor, extended through addData and setDatas, and emptied with clear.
 * None of these call notifyDataSetChanged, so the list view updates only when the caller does.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: SystemMessageAdapter
 * @Description:系统通知
 */
public class SystemMessageAdapter extends BaseAdapter {
	private ArrayList<Message> list = new ArrayList<Message>();
	private Context context;

	public SystemMessageAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null list gives an empty adapter instead of throwing.
	 */
	public SystemMessageAdapter(Context context, List<Message> ems) {
		this.context = context;
		if (ems != null) {
			list.addAll(ems);
		}
	}

	public void clear() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.system_msg_item, null);
			LayoutUtils.scaleContentView((ViewGroup) convertView
					.findViewById(R.id.root));
		}
		TextView time = ViewHolderHelper.getCachedView(convertView, R.id.tv_time);
		TextView title = ViewHolderHelper.getCachedView(convertView, R.id.tv_title);
		TextView content = ViewHolderHelper.getCachedView(convertView, R.id.tv_content);
		Message message = list.get(position);
		// getCreateDate is shown as given, with no formatting here.
		time.setText(message.getCreateDate());
		// Visibility is set in both branches, so a recycled row hidden for an empty title is shown
		// again for a message that has one.
		if (TextUtils.isEmpty(message.getTitle())) {
			title.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.VISIBLE);
			title.setText(message.getTitle());
		}
		content.setText(message.getContent());
		return convertView;
	}

	public void addData(Message message) {
		list.add(message);
	}

	/**
	 * Despite the name, it appends to the existing rows rather than replacing them; a null
	 * argument is ignored.
	 */
	public void setDatas(List<Message> thiz) {
		if (thiz != null) {
			list.addAll(thiz);
		}
	}
}
