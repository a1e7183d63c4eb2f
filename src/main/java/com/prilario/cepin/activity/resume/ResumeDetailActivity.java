/*
 * Shows one resume as a screen of section rows, each carrying a completion label, and opens an
 * editor for whichever row is tapped. onCreate wires every row to onClick and hides the root view.
 * onResume calls loadResume whenever a resumeId extra was passed, so the data is fetched again
 * each time the user comes back from an editor. bindResume then fills the header, the row labels,
 * the keyword tags, the expectation line and the avatar. Only the self-description and addition
 * editors return results that are applied directly; other edits show up through the next reload. A
 * toolbar item opens an options dialog that builds its own click listeners and network requests.
 */
package com.prilario.cepin.activity.resume;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.db.model.BaseCode;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;
import de.hdodenhof.circleimageview.CircleImageView;
import com.prilario.cepin.widget.FlowLayout;
import com.prilario.cepin.widget.TextViewResume;
import com.prilario.cepin.sdk.StatisticsAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The activity itself listens for every section row and the tag area, so onClick sorts taps by
 * view id.
 */
public class ResumeDetailActivity extends AbstractEditActivity implements
		View.OnClickListener {

	/**
	 * Header row that opens the basic-info editor; the rows below are the section rows bound in
	 * bindResume.
	 */
	private View baseInfoView;

	private TextViewResume expectIndicate;
	private TextViewResume schoolInternIndicate;
	private TextViewResume socialWorkIndicate;
	private TextViewResume languageIndicate;
	private TextViewResume projectIndicate;
	private TextViewResume educationIndicate;
	private TextViewResume trainIndicate;
	/**
	 * The school and social self-description rows share one value: bindResume gives both the same
	 * text, and onActivityResult updates whichever one is visible.
	 */
	private TextViewResume schoolSelfIntroIndicate;
	private TextViewResume socialSelfIntroIndicate;
	private TextViewResume additionIndicate;
	private TextViewResume practiceIndicate;

	private TextView nameView;
	private TextView hintView;
	private TextView descView;
	private TextView mobileView;
	private TextView emailView;
	private ImageView genderView;
	private FlowLayout postFeatureLayout = null;

	private CircleImageView avatarView;

	/**
	 * Stays false until the first failure that shows the reload button; after that, showLoadError
	 * also shows a toast.
	 */
	private boolean loadFailed = false;
	ScrollView scrollRoot;
	View rootView;
	/**
	 * Stays null until loaded data is assigned to it, which is why onItem1Click checks it before
	 * using it.
	 */
	public Resume resume;
	/**
	 * Id of the resume to show, read from the intent; when it is empty, onResume never loads and
	 * the root view stays hidden.
	 */
	String resumeId2;
	View.OnClickListener clickListener = new ResumeDetailClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_resume_not_perfect);
		// The screen title comes from the caller's "title" extra.
		super.setTitleText(getIntent().getStringExtra("title"));
		super.setItem1Icon(R.drawable.ic_more);
		rootView = findViewById(R.id.root);
		// Content stays hidden until a resume has been bound; loadResume also checks this
		// visibility to decide whether to show the loading indicator.
		rootView.setVisibility(View.GONE);

		scrollRoot = (ScrollView) findViewById(R.id.scroll_root);
		resumeId2 = getIntent().getStringExtra("resumeId");
		baseInfoView = rootView.findViewById(R.id.btn_baseinfo);
		baseInfoView.setOnClickListener(this);

		schoolInternIndicate = (TextViewResume) rootView
				.findViewById(R.id.btn_school_sxjl);
		schoolInternIndicate.setOnClickListener(this);

		socialWorkIndicate = (TextViewResume) rootView
				.findViewById(R.id.btn_social_gzjl);
		socialWorkIndicate.setOnClickListener(this);

		languageIndicate = (TextViewResume) rootView.findViewById(R.id.btn_yyjn);
		languageIndicate.setOnClickListener(this);

		projectIndicate = (TextViewResume) rootView.findViewById(R.id.btn_xmjy);
		projectIndicate.setOnClickListener(this);

		educationIndicate = (TextViewResume) rootView.findViewById(R.id.btn_jyjl);
		educationIndicate.setOnClickListener(this);

		schoolSelfIntroIndicate = (TextViewResume) rootView
				.findViewById(R.id.btn_school_zwms);
		schoolSelfIntroIndicate.setOnClickListener(this);

		trainIndicate = (TextViewResume) rootView.findViewById(R.id.btn_pxjl);
		trainIndicate.setOnClickListener(this);

		practiceIndicate = (TextViewResume) rootView.findViewById(R.id.btn_sjjl);
		practiceIndicate.setOnClickListener(this);

		socialSelfIntroIndicate = (TextViewResume) rootView
				.findViewById(R.id.btn_social_zwms);
		socialSelfIntroIndicate.setOnClickListener(this);

		additionIndicate = (TextViewResume) rootView.findViewById(R.id.btn_fjxx);
		additionIndicate.setOnClickListener(this);

		expectIndicate = (TextViewResume) rootView.findViewById(R.id.btn_qwgz);
		expectIndicate.setOnClickListener(this);

		nameView = (TextView) rootView.findViewById(R.id.tv_name);
		// The limit is a fixed design width run through toScreenPx: 768 - 96 * 2 = 576 units, so a
		// long name is kept from pushing the gender icon off the row.
		int nameMaxWidth = computeNameMaxWidth(this, nameView);
		nameView.setMaxWidth(nameMaxWidth);

		hintView = (TextView) rootView.findViewById(R.id.tv_hint);
		descView = (TextView) rootView.findViewById(R.id.tv_desc);
		mobileView = (TextView) rootView.findViewById(R.id.tv_mobile);
		emailView = (TextView) rootView.findViewById(R.id.tv_email);
		genderView = (ImageView) rootView.findViewById(R.id.sex);

		postFeatureLayout = (FlowLayout) rootView.findViewById(R.id.fl_post_feature);
		postFeatureLayout.setOnClickListener(this);
		// The FlowLayout gap dimensions are converted to screen pixels the same way as other
		// scaled sizes before they are applied.
		int horizontalSpacing = LayoutUtils.toScreenPx(this, getResources()
				.getDimension(R.dimen.px_25));
		int verticalSpacing = LayoutUtils.toScreenPx(this, getResources()
				.getDimension(R.dimen.px_30));
		postFeatureLayout.setHorizontalSpacing(horizontalSpacing);
		postFeatureLayout.setVerticalSpacing(verticalSpacing);

		avatarView = (CircleImageView) rootView.findViewById(R.id.img_person);
		rootView.findViewById(R.id.btn_more).setOnClickListener(this);
		// Scaling runs last so that it also covers every child found above.
		LayoutUtils.applyScaleToGroup((ViewGroup) rootView.findViewById(R.id.root));
	}

	@Override
	public void onItem1Click(View v) {
		// The toolbar item does nothing until a resume has loaded.
		if (resume != null) {
			showResumeOptions(resume);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// This runs on the first start and again after each editor closes, so any section edited
		// elsewhere is redrawn from fresh data.
		if (!TextUtils.isEmpty(resumeId2)) {
			loadResume();
		}
	}

	/**
	 * Fills the empty-state area with a message and icon. With showBtn true, the first call only
	 * shows the reload button; later calls also show a failure toast, since loadFailed is already
	 * true. With showBtn false, the reload button is hidden.
	 */
	public void showLoadError(String msg, int iconResId, boolean showBtn) {
		setEmptyText(msg);
		setEmptyIcon(iconResId);
		if (showBtn) {
			showReloadButton();
			if (loadFailed) {
				showToast("加载失败");
			}
			loadFailed = true;
		} else {
			((Button) findViewById(R.id.btn_empty_reload)).setVisibility(View.GONE);
		}
	}

	private void showReloadButton() {
		Button reloadBtn = (Button) findViewById(R.id.btn_empty_reload);
		reloadBtn.setVisibility(View.VISIBLE);
		// Wrapping the listener throttles the reload button, so rapid taps do not queue several
		// reloads.
		reloadBtn
				.setOnClickListener(new ThrottledClickListener(new ResumeActionClickListener(this)));
	}

	/**
	 * Setting the transparent colour as the icon resource blanks the empty-state image without
	 * hiding its view.
	 */
	public void clearEmptyState() {
		setEmptyText("");
		setEmptyIcon(R.color.transparent);
	}

	public void setEmptyIcon(int resId) {
		((ImageView) findViewById(R.id.empty_icon)).setImageResource(resId);
	}

	public void setEmptyText(String text) {
		((TextView) findViewById(R.id.empty_text)).setText(text);
	}

	@Override
	public void onClick(View v) {
		// Toggles the expandable "more" panel and its button background. The scroll is posted to a
		// new Handler so it runs after this click returns, once the visibility change has been
		// applied; when expanding, the tapped button's screen position (x, y in position[0],
		// position[1]) is passed along.
		if (v.getId() == R.id.btn_more) {
			StatisticsAgent.onEvent(this, "btn_more_resume_detail");
			final View moreView = findViewById(R.id.more_view);
			final View moreBtn = findViewById(R.id.btn_more);
			if (moreView.getVisibility() == View.VISIBLE) {
				moreBtn.setBackgroundColor(getResources().getColor(R.color.white));
				moreView.setVisibility(View.GONE);
				new Handler().post(new ScrollToTopRunnable(this));
			} else {
				int[] position = new int[2];
				v.getLocationOnScreen(position);
				moreBtn.setBackgroundColor(getResources().getColor(R.color.c_eeeeee));
				moreView.setVisibility(View.VISIBLE);
				new Handler().post(new ScrollToPositionRunnable(this, position));
			}
		}
		// Each branch below matches a distinct view id, so one tap starts at most one editor; the
		// request codes tell the editors apart in onActivityResult.
		if (v.getId() == R.id.btn_baseinfo) {
			Intent intent = new Intent(this, BaseInfoActivity.class);
			intent.putExtra("resume", resume);
			startActivityForResult(intent, 10000);
		}

		if (v.getId() == R.id.fl_post_feature) {
			StatisticsAgent.onEvent(this, "resume_label_edit");
			Intent intent = new Intent(this, ResumeLabelActivity.class);
			intent.putExtra("resumeId", resumeId2);
			// The current keywords go along so the label editor starts from the existing tags.
			intent.putExtra("keywords", resume.getKeywords());
			startActivity(intent);
		}

		if (v.getId() == R.id.btn_qwgz) {
			Intent intent = new Intent(this, ExpectActivity.class);
			intent.putExtra("resume", resume);
			startActivityForResult(intent, 10009);
		}

		// Work and internship rows open the same list screen; only the title extra differs, and
		// resumeType lets the list know which kind of resume it belongs to.
		if (v.getId() == R.id.btn_social_gzjl || v.getId() == R.id.btn_school_sxjl) {
			StatisticsAgent.onEvent(this, "openlist_work_experience");
			Intent intent = new Intent(this, WorkExperienceListActivity.class);
			if (v.getId() == R.id.btn_social_gzjl) {
				intent.putExtra("title", "工作经历");
			}
			if (v.getId() == R.id.btn_school_sxjl) {
				intent.putExtra("title", "实习经历");
			}
			intent.putExtra("resumeType", resume.getResumeType());
			intent.putExtra("resumeId", resumeId2);
			startActivityForResult(intent, 10001);
		}

		if (v.getId() == R.id.btn_jyjl) {
			StatisticsAgent.onEvent(this, "openlist_education_experience");
			Intent intent = new Intent(this, EducationExperienceListActivity.class);
			intent.putExtra("resumeId", resumeId2);
			intent.putExtra("resumeType", resume.getResumeType());
			startActivityForResult(intent, 10004);
		}

		if (v.getId() == R.id.btn_social_zwms || v.getId() == R.id.btn_school_zwms) {
			// The full self-description is kept in the value view's tag, not its text, which only
			// holds the completion label. An empty tag is sent as "". resumeType 1 is sent for the
			// social row and 2 for the school row.
			String remark = null;
			Intent intent = new Intent(this, UserRemarkActivity.class);
			if (v.getId() == R.id.btn_social_zwms) {
				remark = socialSelfIntroIndicate.getValueView().getTag() == null ? ""
						: socialSelfIntroIndicate.getValueView().getTag().toString();
				intent.putExtra("hint", "请输入自我描述，最多不超过500个字符");
				intent.putExtra("resumeType", 1);
			}
			if (v.getId() == R.id.btn_school_zwms) {
				remark = schoolSelfIntroIndicate.getValueView().getTag() == null ? ""
						: schoolSelfIntroIndicate.getValueView().getTag().toString();
				intent.putExtra("hint", "添加性格、能力、优势等，最多填写500字");
				intent.putExtra("resumeType", 2);
			}
			intent.putExtra("resumeId", resumeId2);
			intent.putExtra("title", "填写自我描述");
			intent.putExtra("showNext", false);
			intent.putExtra("result", remark);
			startActivityForResult(intent, 10007);
		}

		if (v.getId() == R.id.btn_xmjy) {
			StatisticsAgent.onEvent(this, "openlist_project_experience");
			Intent intent = new Intent(this, ProjectExperienceListActivity.class);
			intent.putExtra("resumeId", resumeId2);
			startActivityForResult(intent, 10003);
		}

		if (v.getId() == R.id.btn_yyjn) {
			StatisticsAgent.onEvent(this, "edit_language_skill");
			Intent intent = new Intent(this, LanguageSkillEditActivity.class);
			intent.putExtra("resume", resume);
			startActivityForResult(intent, 10002);
		}

		if (v.getId() == R.id.btn_sjjl) {
			Intent intent = new Intent(this, PracticalExperienceEditActivity.class);
			intent.putExtra("resume", resume);
			startActivityForResult(intent, 10006);
		}

		if (v.getId() == R.id.btn_pxjl) {
			Intent intent = new Intent(this, TrainExperienceListActivity.class);
			intent.putExtra("resumeId", resumeId2);
			startActivityForResult(intent, 10005);
		}

		// Same pattern as the self-description: the stored addition text is read from the tag and
		// handed to the editor as its starting value.
		if (v.getId() == R.id.btn_fjxx) {
			String remark = additionIndicate.getValueView().getTag() == null ? ""
					: additionIndicate.getValueView().getTag().toString();
			Intent intent = new Intent(this, AdditionActivity.class);
			intent.putExtra("resumeId", resumeId2);
			intent.putExtra("title", "填写附加信息");
			intent.putExtra("hint", "请输入附加信息,最多不超过500个字符");
			intent.putExtra("result", remark);
			startActivityForResult(intent, 10008);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request codes 10007 and 10008 are handled here; the other editors rely on the
		// reload in onResume. The code assumes that a RESULT_OK reply carries a data Intent.
		if (resultCode == RESULT_OK && requestCode == 10007) {
			String result = data.getStringExtra("result");
			// A non-empty result marks the visible self-description row as completed and stores
			// the text in its tag; an empty one clears the tag and restores the prompt hint, so
			// the next edit starts blank.
			if (!TextUtils.isEmpty(result)) {
				if (socialSelfIntroIndicate.getVisibility() == View.VISIBLE) {
					socialSelfIntroIndicate.getValueView().setText("已完善");
					socialSelfIntroIndicate.getValueView().setTag(result);
				}
				if (schoolSelfIntroIndicate.getVisibility() == View.VISIBLE) {
					schoolSelfIntroIndicate.getValueView().setText("已完善");
					schoolSelfIntroIndicate.getValueView().setTag(result);
				}
			} else {
				if (socialSelfIntroIndicate.getVisibility() == View.VISIBLE) {
					socialSelfIntroIndicate.getValueView().setHint("请完善");
					socialSelfIntroIndicate.getValueView().setText("");
					socialSelfIntroIndicate.getValueView().setTag(null);
				}
				if (schoolSelfIntroIndicate.getVisibility() == View.VISIBLE) {
					schoolSelfIntroIndicate.getValueView().setHint("请完善");
					schoolSelfIntroIndicate.getValueView().setText("");
					schoolSelfIntroIndicate.getValueView().setTag(null);
				}
			}
		}
		// Addition info follows the same rule, applied to a single row.
		if (resultCode == RESULT_OK && requestCode == 10008) {
			String result = data.getStringExtra("result");
			if (!TextUtils.isEmpty(result)) {
				additionIndicate.getValueView().setText("已完善");
				additionIndicate.getValueView().setTag(result);
			} else {
				additionIndicate.getValueView().setHint("请完善");
				additionIndicate.getValueView().setText("");
				additionIndicate.getValueView().setTag(null);
			}
		}
	}

	/**
	 * Precondition: the resume field must already be set, because isBasicInfoComplete reads the
	 * field rather than this parameter. Each section row is set to either a completed label or an
	 * empty text with a prompt hint, so binding again after an edit overwrites stale labels.
	 */
	void bindResume(final Resume resume) {
		int resumeType = resume.getResumeType();
		String userRemark = resume.getUserRemark();
		String additionInfo = resume.getAdditionInfo();
		String name = resume.getChineseName();
		String mobile = resume.getMobile();
		String email = resume.getEmail();
		String region = resume.getRegion();
		String workYear = resume.getWorkYear();
		String birthday = resume.getBirthday();
		String keywords = resume.getKeywords();

		// Type 2 switches to the school rows; for any other type, row visibility is left as the
		// layout defines it.
		if (resumeType == 2) {
			socialWorkIndicate.setVisibility(View.GONE);
			socialSelfIntroIndicate.setVisibility(View.GONE);
			schoolSelfIntroIndicate.setVisibility(View.VISIBLE);
			schoolInternIndicate.setVisibility(View.VISIBLE);
		}

		// Header details show only when every basic field is present and the gender is 1 or 2;
		// otherwise they are all hidden behind a single prompt.
		if (!isBasicInfoComplete()) {
			nameView.setVisibility(View.GONE);
			descView.setVisibility(View.GONE);
			mobileView.setVisibility(View.GONE);
			emailView.setVisibility(View.GONE);
			genderView.setVisibility(View.GONE);

			hintView.setHint("请完善");
			hintView.setVisibility(View.VISIBLE);
		} else {
			nameView.setText(name);
			nameView.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.GONE);

			// Joins the non-empty parts with " | ". For example, region "Shanghai" with workYear
			// "3" and no birthday gives "Shanghai | 3".
			StringBuffer descBuffer = new StringBuffer();
			if (!TextUtils.isEmpty(region)) {
				descBuffer.append(region);
			}
			if (!TextUtils.isEmpty(workYear)) {
				if (descBuffer.length() > 0) {
					descBuffer.append(" | ");
				}
				descBuffer.append(workYear);
			}
			if (!TextUtils.isEmpty(birthday)) {
				if (descBuffer.length() > 0) {
					descBuffer.append(" | ");
				}
				Date date = null;
				try {
					// The birthday must be in yyyy-MM-dd form. If parsing fails, the exception is
					// only printed and no age is appended.
					date = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (date != null) {
					descBuffer.append(DateUtils.getAge(date) + "岁");
				}
			}
			if (descBuffer.length() > 0) {
				descView.setText(descBuffer.toString());
				descView.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(mobile)) {
				mobileView.setText(mobile);
				mobileView.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(email)) {
				emailView.setText(email);
				emailView.setVisibility(View.VISIBLE);
			}

			// isBasicInfoComplete has already limited the gender to 1 or 2, so the else branch
			// here covers 2.
			if (resume.getGender() == 1) {
				genderView.setImageResource(R.drawable.ic_men);
			} else {
				genderView.setImageResource(R.drawable.ic_female);
			}
			genderView.setVisibility(View.VISIBLE);
		}

		// Self-description and addition rows are only ever marked completed here; clearing them
		// happens in onActivityResult.
		if (!TextUtils.isEmpty(userRemark)) {
			socialSelfIntroIndicate.getValueView().setText("已完善");
			socialSelfIntroIndicate.getValueView().setTag(userRemark);
			schoolSelfIntroIndicate.getValueView().setText("已完善");
			schoolSelfIntroIndicate.getValueView().setTag(userRemark);
		}

		if (!TextUtils.isEmpty(additionInfo)) {
			additionIndicate.getValueView().setText("已完善");
			additionIndicate.getValueView().setTag(additionInfo);
		}

		// Work and internship rows share the work list, so both get the same label whichever one
		// is visible.
		if (resume.getWorkList() == null || resume.getWorkList().isEmpty()) {
			socialWorkIndicate.getValueView().setText("");
			socialWorkIndicate.getValueView().setHint("请完善");
			schoolInternIndicate.getValueView().setText("");
			schoolInternIndicate.getValueView().setHint("请完善");
		} else {
			socialWorkIndicate.getValueView().setText("已完善");
			schoolInternIndicate.getValueView().setText("已完善");
		}

		if (resume.getEducationList() == null || resume.getEducationList().isEmpty()) {
			educationIndicate.getValueView().setText("");
			educationIndicate.getValueView().setHint("请完善");
		} else {
			educationIndicate.getValueView().setText("已完善");
		}

		if (resume.getProjectList() == null || resume.getProjectList().isEmpty()) {
			projectIndicate.getValueView().setText("");
			projectIndicate.getValueView().setHint("请完善");
		} else {
			projectIndicate.getValueView().setText("已完善");
		}

		// The language row counts as empty only when the language, skill and credential lists are
		// all empty and all six score flags are false; any single one marks it completed.
		if ((resume.getLanguageList() == null || resume.getLanguageList().isEmpty())
				&& (resume.getSkillList() == null || resume.getSkillList().isEmpty())
				&& (resume.getCredentialList() == null || resume.getCredentialList()
						.isEmpty()) && !resume.isIsHasCET4Score()
				&& !resume.isIsHasCET6Score() && !resume.isIsHasIELTSScore()
				&& !resume.isIsHasTEM8Score() && !resume.isIsHasTEM4Score()
				&& !resume.isIsHasTOEFLScore()) {
			languageIndicate.getValueView().setText("");
			languageIndicate.getValueView().setHint("请完善");
		} else {
			languageIndicate.getValueView().setText("已完善");
		}

		// The practice row takes its state from three lists: practice, awards and student leaders.
		if ((resume.getPracticeList() == null || resume.getPracticeList().isEmpty())
				&& (resume.getAwardsList() == null || resume.getAwardsList().isEmpty())
				&& (resume.getStudentLeadersList() == null || resume
						.getStudentLeadersList().isEmpty())) {
			practiceIndicate.getValueView().setText("");
			practiceIndicate.getValueView().setHint("请完善");
		} else {
			practiceIndicate.getValueView().setText("已完善");
		}

		if (resume.getTrainingList() == null || resume.getTrainingList().isEmpty()) {
			trainIndicate.getValueView().setText("");
			trainIndicate.getValueView().setHint("请完善");
		} else {
			trainIndicate.getValueView().setText("已完善");
		}

		// Without keywords, one placeholder tag is shown. Otherwise the string is split on commas
		// and each non-empty piece becomes a tag; for example, "a,,b" gives two tags.
		// removeAllViews runs first in both branches so that tags do not pile up across reloads.
		if (TextUtils.isEmpty(keywords)) {
			TextView tv = (TextView) getLayoutInflater().inflate(R.layout.base_textview,
					null);
			tv.setText("输入自创标签");
			LayoutUtils.applyScaleToView(tv);
			postFeatureLayout.removeAllViews();
			postFeatureLayout.addView(tv);
		} else {
			String[] array = keywords.split(",");
			postFeatureLayout.removeAllViews();
			for (String item : array) {
				addKeywordView(item);
			}
		}
		bindExpectInfo(resume);

		// The avatar image loads asynchronously, with the drawable passed to createDisplayOptions
		// as its default image.
		DisplayImageOptions options = CepinApplication
				.createDisplayOptions(R.drawable.remenu_avatar);
		ImageLoader.getInstance().displayImage(resume.getPhotoUrlPath(), avatarView,
				options);
	}

	/**
	 * Builds the single expectation line from job function, city, salary and employment type,
	 * joined by " | ". Stored keys are turned into display names by lookup helpers; a salary or
	 * employment code that finds no match is left out, along with its separator.
	 */
	private void bindExpectInfo(Resume resume) {
		// Multi-line display lets a long combined expectation wrap instead of being cut to one
		// line.
		expectIndicate.getValueView().setSingleLine(false);
		String jobFunctionKeys = resume.getExpectJobFunction();
		String expectCity = resume.getExpectCity();
		String expectSalaryCodeId = resume.getExpectSalary();
		String expectEmployType = resume.getExpectEmployType();
		StringBuffer expectDesc = new StringBuffer();
		if (!TextUtils.isEmpty(jobFunctionKeys)) {
			String jobFunctionNames = getCodeNamesByKeys(jobFunctionKeys);
			if (expectDesc.length() > 0) {
				expectDesc.append(" | ");
			}
			expectDesc.append(jobFunctionNames);
		}
		if (!TextUtils.isEmpty(expectCity)) {
			if (expectDesc.length() > 0) {
				expectDesc.append(" | ");
			}
			String expectCityName = getRegionNames(expectCity);
			expectDesc.append(expectCityName);
		}
		if (!TextUtils.isEmpty(expectSalaryCodeId)) {
			BaseCode salaryCode = findSalaryCode(expectSalaryCodeId);
			if (salaryCode != null) {
				if (expectDesc.length() > 0) {
					expectDesc.append(" | ");
				}
				expectDesc.append(salaryCode.getCodeName());
			}
		}
		if (!TextUtils.isEmpty(expectEmployType)) {
			BaseCode employTypeCode = findJobTypeCode(expectEmployType);
			if (employTypeCode != null) {
				if (expectDesc.length() > 0) {
					expectDesc.append(" | ");
				}
				expectDesc.append(employTypeCode.getCodeName());
			}
		}
		expectIndicate.getValueView().setText(expectDesc.toString());
	}

	/**
	 * Empty items, such as those produced by doubled commas, are skipped. Text size is scaled from
	 * 40, while the padding is set in raw pixels.
	 */
	private void addKeywordView(final String item) {
		if (!TextUtils.isEmpty(item)) {
			TextView textView = new TextView(this);
			textView.setGravity(Gravity.CENTER);
			LayoutUtils.setScaledTextSizePx(textView, 40.f);
			textView.setTextColor(getResources().getColor(R.color.white));
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			textView.setPadding(20, 10, 20, 10);
			textView.setLayoutParams(params);
			textView.setText(item);
			textView.setBackgroundResource(R.color.c_5bc3bc);
			postFeatureLayout.addView(textView);
		}
	}

	/**
	 * The loading indicator appears only while the root view is still hidden, so reloads triggered
	 * by onResume refresh without covering the screen. The listener is told to decode a ReturnData
	 * holding a Resume.
	 */
	final void loadResume() {
		if (rootView.getVisibility() != View.VISIBLE) {
			showLoading(this, "正在加载...");
		}
		ResponseListener reponseLisenter = new ResponseListener(ReturnData.class,
				com.prilario.cepin.model.Resume.class);

		RequestManager.addRequest(new GetResumeInfoRequest(this, this,
				0, reponseLisenter), this);
	}

	/**
	 * Builds the options dialog for the loaded resume; each button gets a listener holding the
	 * dialog, so it can dismiss it.
	 */
	private void showResumeOptions(final Resume resume) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		View view = getLayoutInflater().inflate(R.layout.resume_options, null);
		// Only the ll group is scaled, before the view is attached.
		LayoutUtils.applyScaleToGroup((ViewGroup) view.findViewById(R.id.ll));
		// The dialog is shown before its window is configured; window.setContentView at the end
		// then puts the custom layout into the already-shown dialog.
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.getWindow().setWindowAnimations(R.style.PopupAnimation);

		view.findViewById(R.id.btn_read).setOnClickListener(
				new OpenFullResumeClickListener(this, dialog, resume));

		view.findViewById(R.id.btn_top).setOnClickListener(
				new SetResumeTopClickListener(this, dialog, resume));

		view.findViewById(R.id.btn_del).setOnClickListener(
				new DeleteResumeClickListener(this, dialog));

		// Full screen width, vertically centred on the display
		final Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		lp.y = 0;
		int y = lp.y;
		// lp.y is reset to 0, then set to half the screen height minus half the view height. For
		// example, h = 1920 with a view height of 400 gives 960 - 200 = 760.
		lp.y = h / 2 - view.getHeight() / 2 + y;
		// Width is set to the full display width in pixels.
		lp.width = w;
		window.setAttributes(lp);
		window.setContentView(view);
	}

	@Override
	public void save() {

	}

	/**
	 * Sends a request built from the given resume, with the argument 1 and a listener that expects
	 * a String payload.
	 */
	void markResumeRead(final Resume resume) {
		ResponseListener reponse = new ResponseListener(ReturnData.class, String.class);
		RequestManager
				.addRequest(new DeleteResumeRequest(this, this, 1, reponse, resume),
						this);
	}

	/**
	 * Queues the request that pins the given resume; the response is decoded as a ReturnData with
	 * a String payload.
	 */
	public void setResumeTop(final Resume resume) {
		ResponseListener reponse = new ResponseListener(ReturnData.class, String.class);
		RequestManager.addRequest(new SetResumeTopRequest(this, this, 1, reponse,
				resume), this);
	}

	/**
	 * Reads the resume field, so it must be non-null. All six text fields must be non-empty and
	 * the gender must be 1 or 2; gender 0 or any other value counts as incomplete.
	 */
	private boolean isBasicInfoComplete() {
		String name = resume.getChineseName();
		String mobile = resume.getMobile();
		String email = resume.getEmail();
		String birthday = resume.getBirthday();
		String region = resume.getRegion();
		String workYear = resume.getWorkYear();
		boolean validSex = resume.getGender() == 1 || resume.getGender() == 2;
		return validSex && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(mobile)
				&& !TextUtils.isEmpty(email) && !TextUtils.isEmpty(birthday)
				&& !TextUtils.isEmpty(region) && !TextUtils.isEmpty(workYear);
	}

	/**
	 * Returns the same width for any view: 576 design units converted for the given context's
	 * screen.
	 */
	public static int computeNameMaxWidth(Context context, View view) {
		return LayoutUtils.toScreenPx(context, 768 - 96 * 2);
	}
}
