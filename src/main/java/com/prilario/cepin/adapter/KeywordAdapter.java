/*
 * Backs a list of keyword rows. It keeps its own copy of the Keyword items and binds each one's
 * content text into a search_record_item row. Callers fill it through the constructor,
 * replaceKeywords or setData, and must then call notifyDataSetChanged themselves, because none of
 * these refresh the list.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.Keyword;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class KeywordAdapter extends BaseAdapter {

	private Context          context = null;
	private List<Keyword> keywords = new ArrayList<Keyword>();

	public KeywordAdapter(Context paramContext, List<Keyword> list) {
		this(paramContext);
		replaceKeywords(list);
	}

	public KeywordAdapter(Context paramContext) {
		this.context = paramContext;
	}

	/**
	 * Copies the given items into the adapter's own list, so later changes to the caller's list do
	 * not show up here. A null list leaves the current items in place.
	 */
	public void replaceKeywords(List<Keyword> list) {
		if(list != null) {
			keywords.clear();
			keywords.addAll(list);
		}
	}

	public int getCount() {
		return this.keywords.size();
	}

	public Object getItem(int position) {
		return this.keywords.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.search_record_item, null);
			ViewGroup group = (ViewGroup) convertView.findViewById(R.id.root);
			LayoutUtils.applyScaleToGroup(group);
		}
		TextView text = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.text);
		Keyword info = keywords.get(position);
		String keyword = info.getContent();
		text.setText(keyword);

		return convertView;
	}

	public void setData(ArrayList<Keyword> list) {
		replaceKeywords(list);
	}
}
