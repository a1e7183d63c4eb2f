/*
 * List adapter that holds a resume's language entries and shows each as one text row: the name,
 * then the speaking level, then the writing level. The list screen and its request callbacks
 * change the list returned by getLanguages directly, so a change appears only after they call
 * notifyDataSetChanged.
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

public class CodeRequest extends BaseAdapter {

	private Context context;

	/**
	 * Handed out by reference through getLanguages. Any add or remove made that way changes what
	 * the adapter shows.
	 */
	private List<Language> languages = new ArrayList<Language>();

	public CodeRequest(Context context) {
		this.context = context;
	}

	public List<Language> getLanguages() {
		return languages;
	}

	/**
	 * Appends rather than replaces, so a reload must clear the list first. A null argument is
	 * ignored.
	 */
	public void addLanguages(List<Language> othLanguages) {
		if (othLanguages != null) {
			languages.addAll(othLanguages);
		}

	}

	@Override
	public int getCount() {
		return languages.size();
	}

	@Override
	public Object getItem(int position) {
		return languages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay stable only while the list is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated and scaled only when no recycled view is supplied, so each inflated
		// row is scaled once.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.skill_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView
					.findViewById(R.id.root));
		}
		TextView nameText = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.name);
		Language language = languages.get(position);
		nameText.setText(language.getName() + " | 听说能力：" + language.getSpeaking()
				+ " | 读写能力：" + language.getWriting());
		return convertView;
	}

}
