/*
 * Shows a pick list of resumes with at most one selected row. Each row gets the resume name
 * followed by a small note saying whether it can be submitted, and a check icon that shows only on
 * selectedPosition. The resumes field starts out null, so setResumes has to run before the list
 * asks for its count.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Resume;

import java.util.ArrayList;
import java.util.List;

public class MicroResumeAdapter extends BaseAdapter {

	private List<Resume> resumes;

	private int selectedPosition = -1;// 选中的位置
	private Context context;

	public Object getItem(int position) {
		return getResume(position);
	}

	public MicroResumeAdapter(Context paramContext) {
		this.context = paramContext;
	}

	/**
	 * Keeps the caller's list itself rather than a copy. A null argument is swapped for an empty
	 * list so that getCount still works.
	 */
	public void setResumes(List<Resume> resumes) {
		if (resumes != null)
			this.resumes = resumes;
		else {
			this.resumes = new ArrayList<Resume>();
		}
	}

	public List<Resume> getResumes() {
		return resumes;
	}

	/**
	 * Does not refresh the list; call notifyDataSetChanged so the check icon moves to the new row.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public int getCount() {
		return this.resumes.size();
	}

	public Resume getResume(int position) {
		return resumes.get(position);
	}
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,R.layout.select_microresume_item,null);
		}

		TextView resume_title = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.resume_title);

		ImageView select_icon = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.select_icon);

		if (getResumes().size() != 0&&getResumes()!=null) {
			Resume resume = getResumes().get(position);
			if (!TextUtils.isEmpty(resume.getResumeName())) {
				String abc;
				// A complete resume shows (可投) after its name and any other resume shows (不可投). In
				// both cases the note is wrapped in small tags and rendered by Html.fromHtml.
				if (resume.isIsCompleteResume())
					abc = "(可投)";
				else
					abc = "(不可投)";
				resume_title.setText(Html.fromHtml("<html>" + resume.getResumeName()
						+"<small>"+ abc + "</small>"));
			}
		}

		if (this.selectedPosition == position)
			select_icon.setVisibility(View.VISIBLE);
		else
			select_icon.setVisibility(View.GONE);

		return convertView;
	}

}
