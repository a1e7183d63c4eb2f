/*
 * Lists exams as cards with title, creation date, HTML introduction, a share button and a cover
 * image. The image is fetched with ImageLoader.loadImage rather than displayed directly, and
 * ExamListImageListener sizes and sets it once loaded, matching the loaded URI against the path
 * held in the image view's tag. Share clicks reach the ResultListener, set directly or wrapped
 * from an ExamCallback by setCallback. addExams, addData, setData and clearExams do not notify the
 * view.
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
import com.prilario.cepin.listener.ResultListener;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class ExamListAdapter extends BaseAdapter {

	private List<Exam> exams = new ArrayList<Exam>();
	Context context;
    DisplayImageOptions options;
	ResultListener clickListener;

	public ExamListAdapter(Context context) {
		this.context = context;
        // Built once and shared by every row's image load.
        options = CepinApplication.createDisplayOptions(R.drawable.loading_img);
    }

	public void setClickListener(ResultListener clickListener) {
		this.clickListener = clickListener;
	}

	public void addExams(List<Exam> exams) {
		if (exams != null) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.cepin_list_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView titleView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_title);
		TextView createTimeView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_create_time);
		TextView contentView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_content);
		ImageView shareView = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.img_share);
		ImageView imgView = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.cepin_image);
		Exam exam = exams.get(position);
		// The tag must be set before loadImage, since ExamListImageListener compares the loaded
		// URI against it.
		imgView.setTag(exam.getImgFilePath());
		titleView.setText(exam.getTitle());
		if (!TextUtils.isEmpty(exam.getIntroduction())) {
			// The introduction is parsed as HTML; an empty or null one clears the text so a
			// recycled row shows nothing stale.
			contentView.setText(Html.fromHtml(exam.getIntroduction()));
		} else {
			contentView.setText("");
		}
		if (!TextUtils.isEmpty(exam.getCreateDate())) {
			createTimeView.setText(exam.getCreateDate());
		} else {
			createTimeView.setText("");
		}
		shareView.setOnClickListener(new ExamShareClickListener(this, exam));
		// Loading starts on every bind, recycled rows included, and the listener holds this row's
		// image view.
		ImageLoader.getInstance().loadImage(exam.getImgFilePath(), options,new ExamListImageListener(this, imgView));
		return convertView;
	}

	public void addData(List<Exam> exams) {
		addExams(exams);
	}

	public void setData(List<Exam> exams) {
		// Null leaves the current exams untouched; an empty list clears them.
		if (exams != null) {
			clearExams();
			addExams(exams);
		}
	}

	/** A row's share click goes to callback.onShareExam with that exam. */
	public void setCallback(final com.prilario.cepin.callback.ExamCallback callback) {
		setClickListener(new ResultListener() {
			@Override
			public void onResult(Object exam) {
				callback.onShareExam(exam);
			}
		});
	}
}
