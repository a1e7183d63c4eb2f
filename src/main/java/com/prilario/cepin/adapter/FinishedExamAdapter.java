/*
 * Lists exams already taken, each with title, finish time, a cover image and a report button whose
 * label depends on the exam's status. Data comes in through replaceExams or setData, which
 * replace, and addData, which appends; none notify the view. Images are shown by
 * ImageLoader.displayImage, with FinishedExamImageListener resizing the view's height to the
 * bitmap's aspect ratio once loaded.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class FinishedExamAdapter extends BaseAdapter {

	private List<Exam> exams = new ArrayList<Exam>();
	/**
	 * Package-private so FinishedExamImageListener can read display metrics through it.
	 */
	Context context;

	public FinishedExamAdapter(Context context) {
		this.context = context;
	}

	public void replaceExams(List<Exam> exams) {
		// A null list keeps the current exams; an empty list clears them.
		if (exams != null) {
			this.exams.clear();
			this.exams.addAll(exams);
		}
	}
	public List<Exam> getExams() {
		return exams;
	}

	public void clearExams() {
		this.exams.clear();
	}

	@Override
	public int getCount() {
		return exams.size();
	}

	@Override
	public Object getItem(int position) {
		return exams.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.cepin_finished_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView
				.findViewById(R.id.root));
		}
		TextView titleView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.tv_title);
		TextView contentView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.tv_content);
		TextView reportView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.btn_report);
		ImageView imgView = (ImageView) ViewHolderHelper.getCachedView(
				convertView, R.id.cepin_image);
		Exam exam = exams.get(position);
		titleView.setText(exam.getTitle());
		// The text shown is the finish time, parsed as HTML; without one the row is cleared.
		if (!TextUtils.isEmpty(exam.getFinishExamTime())) {
			contentView.setText(Html.fromHtml(exam.getFinishExamTime()));
		} else {
			contentView.setText("");
		}
		// Only status 1 gets the first label; every other value, including 0 and negatives, gets
		// the second.
		if (exam.getStatus() == 1) {
			reportView.setText("查看报告");
		} else {
			reportView.setText("继续测评");
		}
		// Options are built anew for each bind and passed with a new listener tied to this row's
		// image view.
		DisplayImageOptions options = CepinApplication.createDisplayOptions(R.drawable.loading_img);
		ImageLoader.getInstance().displayImage(exam.getImgFilePath(), imgView,options,new FinishedExamImageListener(this, imgView));
		return convertView;
	}

	public void addData(List<Exam> exams) {
		// Appends; a null list is ignored.
		if (exams != null) {
			this.exams.addAll(exams);
		}
	}

	public void setData(List<Exam> exams) {
		replaceExams(exams);
	}
}
