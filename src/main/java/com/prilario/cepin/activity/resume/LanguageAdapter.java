/*
 * Backs a list view of language skills. addList appends Language records, and getView fills the
 * single name view of each reused skill_item row with the language and its speaking and writing
 * levels.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.Language;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseAdapter {
	private List<Language> list = new ArrayList<Language>();
	private Context context;

	public LanguageAdapter(Context context) {
		this.context = context;
	}

	public List<Language> getList() {
		return list;
	}

	/**
	 * Appends to the existing rows; a null list changes nothing.
	 */
	public void addList(List<Language> list) {
		if (list != null) {
			this.list.addAll(list);
		}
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
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.skill_item, null);
			// Scaling happens once, when the row is first inflated.
			LayoutUtils.scaleContentView((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView tvName = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.name);
		Language language = list.get(position);
		// All three fields go on one line, joined by |, with the 听说能力 and 读写能力 labels before the
		// two levels.
		tvName.setText(language.getName()+" | 听说能力："+language.getSpeaking()+" | 读写能力："+language.getWriting());
		return convertView;
	}
	
}
