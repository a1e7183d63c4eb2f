/*
 * List adapter that shows each skill as one text row made of its name and mastery level. Callers
 * fill it through addSkills or through the live list from getSkills, then call
 * notifyDataSetChanged to redraw.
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
import com.prilario.cepin.model.Skill;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class SkillAdapter extends BaseAdapter {
	private Context context;

	private List<Skill> skills = new ArrayList<Skill>();

	public SkillAdapter(Context context) {
		this.context = context;
	}

	public List<Skill> getSkills() {
		return skills;
	}

	public void addSkills(List<Skill> skillList) {
		// A null list is ignored. Skills are appended after the existing ones, with no duplicate
		// check.
		if (skillList != null) {
			skills.addAll(skillList);
		}
	}

	@Override
	public int getCount() {
		return skills.size();
	}

	@Override
	public Object getItem(int position) {
		return skills.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation and scaling happen only for a new row; a recycled convertView is already
		// scaled and is reused as it is.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.skill_item, null);

			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}

		TextView nameText = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.name);
		Skill skill = skills.get(position);
		StringBuilder builder = new StringBuilder();
		// String.valueOf turns a null name into "null". For example, name "Java" and level
		// "Expert" give "Java | Expert".
		builder.append(String.valueOf(skill.getName())).append(" | ").append(skill.getMasteryLevel());
		nameText.setText(builder.toString());

		return convertView;
	}
}
