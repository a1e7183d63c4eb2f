/*
 * Builds the app's modal dialogs (confirm, resume source, resume list and date picker) on one
 * AlertDialog held in the static field dialog. Each show method drops the previous reference,
 * creates and shows a new dialog, inflates its own layout into the dialog window, and wires up the
 * package's listener classes. Those listeners close the dialog by reading that same static field
 * at click time, so they always act on the most recently shown dialog. The date picker also keeps
 * its callback in the static dateCallback for DateConfirmListener.
 */
package com.prilario.cepin.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.MicroResumeAdapter;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.widget.NumberPicker;

import java.util.Date;
import java.util.List;

/**
 * 对话框工具类
 */
public class DialogUtils {
	/**
	 * Shared with the listener classes, which cancel or dismiss whatever dialog this field holds
	 * when they are clicked.
	 */
	static AlertDialog dialog = null;
	/**
	 * Set on each showDatePickerDialog call and read by DateConfirmListener on confirm.
	 */
	static DateSelectListener dateCallback;

	/**
	 * Reuses the held dialog if there is one. The show methods null the field first, so through
	 * them a new dialog is always built with the given context.
	 */
	public static AlertDialog getDialog(Context context) {
		if (dialog == null) {
			dialog = new AlertDialog.Builder(context).create();
		}
		return dialog;
	}

	/**
	 * 显示确认对话框
	 */
	public static void showConfirmDialog(Context context, String title,
			CharSequence body, String btnTextOk, String btnTextCancel,
			OnClickListener okListener, OnClickListener cancelListener,
			boolean showCancelBtn) {
		// Clearing the field makes getDialog build a new dialog for this context instead of
		// reusing the previous one.
		dialog = null;
		dialog = getDialog(context);
		// Showing first lets AlertDialog install its own layout. The window's setContentView below
		// then replaces it; content set before show would be overwritten when the dialog is
		// created.
		if (!dialog.isShowing()) {
			dialog.show();
		}
		LayoutInflater factory = LayoutInflater.from(context);
		XmlResourceParser layoutParser = context.getResources().getLayout(R.layout.dialog_view);
		final View view = factory.inflate(layoutParser, null);

		TextView tvTitleView = (TextView) view.findViewById(R.id.title);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel);
		Button mOkBtn = (Button) view.findViewById(R.id.sure);
		// With an empty title, the title view keeps its layout visibility and text.
		if (!TextUtils.isEmpty(title)) {
			tvTitleView.setVisibility(View.VISIBLE);
			tvTitleView.setText(title);
		}
		TextView tvBodyView = (TextView) view.findViewById(R.id.content);
		tvBodyView.setText(body);
		// Empty button labels keep the text from the layout.
		if (!TextUtils.isEmpty(btnTextOk)) {
			mOkBtn.setText(btnTextOk);
		}
		if (!TextUtils.isEmpty(btnTextCancel)) {
			cancelBtn.setText(btnTextCancel);
		}

		// The divider between the buttons is hidden along with the cancel button.
		if (!showCancelBtn) {
			view.findViewById(R.id.vertical_divider).setVisibility(View.GONE);
			cancelBtn.setVisibility(View.GONE);
		}

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(view);
		// OK always cancels the dialog and then calls okListener, which may be null.
		mOkBtn.setOnClickListener(new ChainedClickListener(okListener));
		// Without a cancel listener, the dialog is dismissed rather than cancelled, so no cancel
		// callback fires.
		if (cancelListener == null) {
			cancelBtn.setOnClickListener(new DismissClickListener());
		} else {
			cancelBtn
					.setOnClickListener(new ChainedClickListener(cancelListener));
		}
	}

	/**
	 * 显示选择简历来源对话框
	 */
	public static void showResumeSourceDialog(Context context,
			ResumeSourceListener callback) {
		dialog = null;
		dialog = getDialog(context);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		LayoutInflater factory = LayoutInflater.from(context);
		XmlResourceParser layoutParser = context.getResources().getLayout(
				R.layout.dialog_select_resume);
		final View view = factory.inflate(layoutParser, null);
		final TextView mTextSocialName = (TextView) view
				.findViewById(R.id.tv_scholl_recruitment);
		final TextView mTextJobFairName = (TextView) view
				.findViewById(R.id.tv_social_recruitment);

		final ImageView mCheckJobFair = (ImageView) view
				.findViewById(R.id.img_check_social_recruit);
		final ImageView mCheckSocial = (ImageView) view
				.findViewById(R.id.img_check_scholl_recruit);
		// The rl_social_recruitment row reports source 0 with tv_social_recruitment's text, and
		// the rl_scholl_recruitment row reports 1 with tv_scholl_recruitment's text. Each listener
		// swaps the two check marks before closing.
		final View mLayoutSchool = view.findViewById(R.id.rl_social_recruitment);
		final View mLayoutSocial = view.findViewById(R.id.rl_scholl_recruitment);
		mLayoutSchool.setOnClickListener(new SocialRecruitSelectListener(
				mCheckSocial, mCheckJobFair, callback, mTextJobFairName));
		mLayoutSocial.setOnClickListener(new SchoolRecruitSelectListener(
				mCheckJobFair, mCheckSocial, callback, mTextSocialName));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(view);
		// Looked up on the window after setContentView, so the inflated layout must contain
		// R.id.cancel.
		Button cancelBtn = (Button) dialogWindow.findViewById(R.id.cancel);

		cancelBtn.setOnClickListener(new CancelClickListener());
	}

	/**
	 * 显示选择简历列表信息对话框
	 */
	public static void showResumeListDialog(Context context,
			List<Resume> data, ResumeActionListener listener) {
		dialog = null;
		dialog = getDialog(context);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		LayoutInflater factory = LayoutInflater.from(context);
		XmlResourceParser layoutParser = context.getResources().getLayout(
				R.layout.dialog_listview_resume);
		final View view = factory.inflate(layoutParser, null);
		ListView listView = (ListView) view.findViewById(R.id.resume_list);
		final Button mClickNext = (Button) view.findViewById(R.id.click);
		// The tag records whether the selected resume is complete. Because it starts true, a
		// confirm before any pick goes through ResumeConfirmListener's bounds check.
		mClickNext.setTag(true); // 初始选择
		final MicroResumeAdapter mAdapter = new MicroResumeAdapter(context);

		mAdapter.setResumes(data);
		// Lists longer than 3 items get a fixed 130 dp height (e.g. 390 px at density 3) and
		// scroll; shorter lists keep the layout's height.
		if (mAdapter.getCount() > 3) {
			LayoutParams listViewParams = listView.getLayoutParams();
			listViewParams.height = (int) (LayoutUtils.dpToPx(context, 130));
		}
		listView.setAdapter(mAdapter);

		listView.setOnItemClickListener(new ResumeItemClickListener(data,
				mClickNext, context, mAdapter));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(view);

		mClickNext.setOnClickListener(new ResumeConfirmListener(mAdapter,
				data, listener));
	}

	/**
	 * 显示日期选择对话框
	 * 
	 * @param date
	 *            初始日期
	 * @param withDay
	 *            是否包含“日”
	 */
	public static void showDatePickerDialog(Context context, Date date,
			boolean withDay, final DateSelectListener callback) {
		dialog = null;
		// Stored statically for DateConfirmListener; each call replaces the previous callback.
		dateCallback = null;
		dateCallback = callback;
		dialog = getDialog(context);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		String timeFormat;
		String dateFormat;
		LayoutInflater factory = LayoutInflater.from(context);
		XmlResourceParser layoutParser = context.getResources().getLayout(
				R.layout.dialog_time_picker);
		final View view = factory.inflate(layoutParser, null);
		TextView tvTitleView = (TextView) view.findViewById(R.id.title);
		final NumberPicker year = (NumberPicker) view.findViewById(R.id.year);
		final NumberPicker month = (NumberPicker) view.findViewById(R.id.month);
		final NumberPicker day = (NumberPicker) view.findViewById(R.id.day);
		// A null date starts the pickers at the current time.
		if (date == null) {
			date = new Date();
		}
		// Date counts years from 1900 and months from 0, so both are shifted to calendar values.
		int yearCur = date.getYear() + 1900;
		int monthCur = date.getMonth() + 1;
		int dayCur = date.getDate();
		// String.format ignores surplus arguments, so the day can be passed to both the year-month
		// and the year-month-day formats.
		if (!withDay) {
			day.setVisibility(View.GONE);
			timeFormat = context.getResources().getString(
					R.string.title_year_month);
			dateFormat = context.getResources().getString(
					R.string.date_year_month);
		} else {
			timeFormat = context.getResources().getString(
					R.string.title_year_month_day);
			dateFormat = context.getResources().getString(
					R.string.date_year_month_day);
		}
		// 显示初始日期
		tvTitleView.setText(String.format(timeFormat, yearCur, monthCur,
				dayCur));
		// 年选择范围
		year.setMinValue(1900);
		year.setMaxValue(2100);
		// 月选择范围
		month.setMinValue(1);
		month.setMaxValue(12);
		// 日选择范围
		day.setMinValue(1);
		// Ranges are set before the values, so the initial day is set against the real length of
		// its month.
		updateDayRange(day, yearCur,
				monthCur);

		year.setValue(yearCur);
		month.setValue(monthCur);
		day.setValue(dayCur);
		// 年选择改变
		year.setOnValueChangedListener(new YearChangeListener(day, month, tvTitleView,
				timeFormat));
		// 月选择改变
		month.setOnValueChangedListener(new RangeLabelListener(day, year, tvTitleView,
				timeFormat));
		// 日选择改变
		day.setOnValueChangedListener(new PickerLabelListener(tvTitleView,
				timeFormat, year, month));

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(view);
		Button cancelBtn = (Button) dialogWindow.findViewById(R.id.cancel);
		Button yesBtn = (Button) dialogWindow.findViewById(R.id.sure);
		// Confirm formats the picker values with dateFormat and sends the text to dateCallback.
		yesBtn.setOnClickListener(new DateConfirmListener(dateFormat, year, month, day));
		// With no next listener, cancel only closes the dialog.
		cancelBtn.setOnClickListener(new ChainedClickListener(null));
	}

	/**
	 * Sets the day picker's maximum for the month. For example, year 1900 is divisible by 100 but
	 * not by 400, so February gets 28 days, while 2000 gets 29. Months outside 1 to 12 leave the
	 * maximum unchanged.
	 */
	static void updateDayRange(NumberPicker day, int selectedYear,
			int selectedMonth) {
		switch (selectedMonth) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day.setMaxValue(31);
			break;
		case 2:
			if (!(selectedYear % 4 == 0 && selectedYear % 100 != 0)
					&& !(selectedYear % 400 == 0)) {
				day.setMaxValue(28);
			} else {
				day.setMaxValue(29);
			}
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			day.setMaxValue(30);
			break;
		default:
			break;
		}
	}

	/**
	 * Cancels before calling the next listener. If that listener shows another dialog through
	 * DialogUtils, it sets the static field after the cancel; in the other order, the cancel would
	 * close the new dialog.
	 */
	static class ChainedClickListener implements View.OnClickListener {
		private OnClickListener nextListener;

		public ChainedClickListener(OnClickListener listener) {
			nextListener = listener;
		}

		@Override
		public void onClick(View v) {
			DialogUtils.dialog.cancel();
			if (nextListener != null) {
				nextListener.onClick(v);
			}
		}
	}

	/**
	 * ResumeConfirmListener calls onResumeChosen for a confirmed complete resume, and
	 * onResumeIncomplete when the selected resume is incomplete.
	 */
	public interface ResumeActionListener {
		void onResumeChosen(Resume resume);

		void onResumeIncomplete(Resume resume);
	}

	public interface ResumeSourceListener {
		/**
		 * from is 0 for the rl_social_recruitment row and 1 for the rl_scholl_recruitment row.
		 */
		void onResumeSourceSelected(View view, int from, CharSequence sourceName);
	}

	public interface DateSelectListener {
		void onDateSelected(String timeStr);
	}

	/**
	 * 日期选择结果，month从0开始
	 */
	public interface DatePickListener {
		void onPick(int year, int month, int day);
	}

	/**
	 * Same dialog as showDatePickerDialog; the picked date goes to listener as numbers. The two
	 * years are the callers' range (either order); the year column keeps its own range.
	 */
	public static void showDatePickerWithRange(Context context, Date date, boolean withDay,
			final DatePickListener listener, int rangeYear1, int rangeYear2) {
		// The picked text is split on '-', so the date format strings must separate year, month
		// and day with it. A month of 05 becomes 4, and a missing day becomes 1.
		showDatePickerDialog(context, date, withDay, new DateSelectListener() {
			@Override
			public void onDateSelected(String picked) {
				String[] parts = picked.split("-");
				int day = parts.length > 2 ? Integer.parseInt(parts[2]) : 1;
				listener.onPick(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, day);
			}
		});
	}

	/**
	 * Forwards to showConfirmDialog with the same arguments in the same order.
	 */
	public static void show(Context context, String title, CharSequence msg, String positiveLabel,
			String negativeLabel, View.OnClickListener positiveListener, View.OnClickListener negativeListener,
			boolean showNegative) {
		showConfirmDialog(context, title, msg, positiveLabel, negativeLabel, positiveListener, negativeListener,
				showNegative);
	}
}
