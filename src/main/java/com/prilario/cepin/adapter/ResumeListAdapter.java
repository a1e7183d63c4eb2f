/*
 * Lists the user's resumes, one row each. A row shows the name, a top badge on the first row, a
 * marker for type 2, a submit-status line and a collapsible menu with read, set-top, copy and
 * delete buttons. selectedPosition is shared with MenuToggleListener, and getView opens the menu
 * only on that row, so at most one menu shows after a refresh. Button clicks go through
 * ActionClickListener to the caller's ResumeActionListener, and clicks on the row body go to
 * ResumeItemClickListener.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.util.ImageUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class ResumeListAdapter extends BaseAdapter {

	private ArrayList<Resume> resumes = new ArrayList<Resume>();
	Context                   context;
	/**
	 * A value of -1 means no row has its menu open. MenuToggleListener and ActionClickListener
	 * both read and write it.
	 */
	int selectedPosition = -1;// 选中的位置

	private ResumeActionListener actionListener;

	/**
	 * Callback for the four menu buttons; while none is set, the buttons do nothing.
	 */
	public interface ResumeActionListener {
		void onRead(Resume resume);

		void onSetTop(Resume resume);

		void onCopy(Resume resume);

		void onDelete(Resume resume);
	}

	public ResumeListAdapter(Context paramContext) {
		this.context = paramContext;
	}

	public void setActionListener(ResumeActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public List<Resume> getResumes() {
		return this.resumes;
	}

	/**
	 * Appends rather than replaces, and does not call notifyDataSetChanged. getResumes hands out
	 * this same live list.
	 */
	public void addResumes(List<Resume> paramList) {
		if (paramList != null)
			this.resumes.addAll(paramList);
	}

	public int getCount() {
		return this.resumes.size();
	}

	public Object getItem(int position) {
		return this.resumes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.resume_list_item, null);
			ViewGroup rl = ((ViewGroup) convertView.findViewById(R.id.rl));
			LayoutUtils.applyScaleToGroup(rl);
		}
		Resume rs = (Resume) this.resumes.get(position);
		ImageView btnTotop = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.btn_totop);
		final View btnGroup = ViewHolderHelper.getCachedView(convertView, R.id.opera_menu);
		View ignoreView = ViewHolderHelper.getCachedView(convertView, R.id.ly_resume);
		Button btnRead = (Button) ViewHolderHelper.getCachedView(convertView, R.id.btn_read);
		Button btnSetDefalt = (Button) ViewHolderHelper.getCachedView(convertView, R.id.btn_set_default);
		Button btnCepy = (Button) ViewHolderHelper.getCachedView(convertView, R.id.btn_copy);
		Button btnDelete = (Button) ViewHolderHelper.getCachedView(convertView, R.id.btn_delete);
		TextView resumeName = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.resume_name);
		TextView resumeDesc = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.resume_desc);
		ImageView translatedIcon = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.resume_icon);
		LinearLayout btnHint = (LinearLayout) ViewHolderHelper.getCachedView(convertView, R.id.btn_hint);
		ImageView hintImg = (ImageView) ViewHolderHelper.getCachedView(convertView, R.id.img_hint);

		// New listeners are made on each bind because the row view is reused and must point at the
		// resume for this position.
		btnRead.setOnClickListener(new ActionClickListener(rs));
		btnSetDefalt.setOnClickListener(new ActionClickListener(rs));
		btnCepy.setOnClickListener(new ActionClickListener(rs));
		btnDelete.setOnClickListener(new ActionClickListener(rs));

		ignoreView.setTag(rs);
		ignoreView.setOnClickListener(new ResumeItemClickListener(this, btnGroup));

		// INVISIBLE rather than GONE keeps the badge's space in the row at other positions.
		if (position == 0)
			btnTotop.setVisibility(View.VISIBLE);
		else {
			btnTotop.setVisibility(View.INVISIBLE);
		}
		if (rs.getResumeType() == 2) {
			translatedIcon.setVisibility(View.VISIBLE);
		} else {
			translatedIcon.setVisibility(View.GONE);
		}

		// 操作句柄
		if (position == this.selectedPosition) {
			hintImg.setImageBitmap(ImageUtils.decodeResource(context, R.drawable.ic_up));
			btnGroup.setVisibility(View.VISIBLE);
		} else {
			hintImg.setImageBitmap(ImageUtils.decodeResource(context, R.drawable.ic_down));
			btnGroup.setVisibility(View.GONE);
		}
		btnHint.setTag(position);
		btnHint.setOnClickListener(new MenuToggleListener(this,btnGroup, hintImg));

		// Must come after the visibility settings above, because calcMaxWidth reads them.
		int maxwidth = calcMaxWidth(context, translatedIcon, btnTotop);
		resumeName.setMaxWidth(maxwidth);

		resumeName.setText(rs.getResumeName());
		// A complete resume reads 可投递 and any other reads 需完善; either is followed by the view
		// count.
		if (rs.isIsCompleteResume()) {
			resumeDesc.setText(Html.fromHtml("<html><font color=#5bc4bb>可投递  </font>|" + rs.getViewed()
					+ "人看过"));
		} else {
			resumeDesc.setText(Html.fromHtml("<html><font color=#5bc4bb>需完善  </font>|" + rs.getViewed()
					+ "人看过"));
		}
		return convertView;
	}

	/**
	 * An inner class, so it reaches the adapter's actionListener, context and selectedPosition
	 * directly.
	 */
	class ActionClickListener implements View.OnClickListener {
		Resume resume;

		public ActionClickListener(Resume resume) {
			this.resume = resume;
		}

		public void onClick(View v) {
			if (actionListener != null) {
				MobclickTracker mb = new MobclickTracker();
				switch (v.getId()) {
				case R.id.btn_read:// 阅读
					mb.trackEvent(context,
							"show_full_resume");
					actionListener.onRead(resume);
					break;
				case R.id.btn_set_default:// 置为默认简历
					mb.trackEvent(context,
							"set_resume_top");
					actionListener.onSetTop(resume);
					break;
				case R.id.btn_copy:// 复制简历
					actionListener.onCopy(resume);
					break;
				case R.id.btn_delete:// 删除
					mb.trackEvent(context,
							"delete_resume");
					actionListener.onDelete(resume);
					break;
				}
				// After any action the open-menu state is cleared and the button's grandparent
				// view is hidden at once. Which view that is depends on how the buttons are nested
				// in resume_list_item. The refresh then redraws every row closed.
				selectedPosition = -1;
				View ohv = (View) v.getParent().getParent();
				ohv.setVisibility(View.GONE);
				notifyDataSetChanged();
			}
		}
	}
	

	/**
	 * Gives the width limit for the name text. It starts from 864, takes off 102 for each of the
	 * two icons that is visible and 10 for padding, then converts the result with
	 * LayoutUtils.toScreenPx. On row 0 of a type 2 resume both icons show, giving 864 - 102 - 102
	 * - 10 = 650. A plain row other than the first gets 854.
	 */
	private int calcMaxWidth(Context context, View imgNeedTranslate, View imgToTop) {
		int hintWidth = 432 * 2;
		int needTrWidth = 0;
		int toTopWidth = 0;
		if (imgNeedTranslate.getVisibility() == View.VISIBLE) {
			needTrWidth = 102;
		} else {
			needTrWidth = 0;
		}
		if (imgToTop.getVisibility() == View.VISIBLE) {
			toTopWidth = 102;
		} else {
			toTopWidth = 0;
		}
		int padding = 10;
		int textviewMaxWidth = hintWidth - needTrWidth - toTopWidth - padding;

		return LayoutUtils.toScreenPx(context, textviewMaxWidth);
	}
}
