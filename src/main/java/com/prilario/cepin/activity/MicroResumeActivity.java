/*
 * Shows the signed-in user's micro resumes in a spinner and fills the detail fields for whichever
 * one is selected. The list comes from a network request issued only when logged in, or from the
 * cached response for the same URL and user through refreshResumes. Creating and editing are both
 * delegated to MicroResumeOperateActivity with request code 16; the extra "resume.operate" is 17
 * for create and 16 for update. On return, the adapter and selection are updated from the result.
 * updatePosition remembers which entry is being edited and is kept across instance-state saves.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.GenericListAdapter;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.model.MicroResume;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.utils.JsonListParser;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.cache.CacheStore;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.widget.TextDescribeLayout;
import com.prilario.cepin.widget.TextSpinnerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MicroResumeActivity extends BaseActivity implements TextSpinnerLayout.OnSelectListener {
    private TextDescribeLayout nameLayout;
    private TextDescribeLayout schoolLayout;
    private TextDescribeLayout graduationLayout;
    private TextDescribeLayout sexLayout;
    private TextDescribeLayout majorLayout;
    private TextDescribeLayout educationLayout;
    private TextView selfEvalView = null;

    protected TextSpinnerLayout resumeSpinner = null;
    GenericListAdapter<MicroResume> resumeAdapter = null;

    protected Button updateButton = null;
    /**
     * Index of the entry sent for editing; -1 means none, and an update result is then ignored.
     */
    private int updatePosition = -1;

    /**
     * Requests the resume list when the user is logged in.
     */
    private void loadResumes() {
        // Nothing is requested for a user who is not logged in, so the spinner keeps its empty
        // initial list.
        SessionManager sm = SessionManager.getInstance();
        if (sm.isLoggedIn(this)) {
            ResponseListener type = new ResponseListener(ReturnDataList.class, MicroResume.class);
            RequestManager.addRequest(new MicroResumeListRequest(this, this, 0,
                    type), this);
        }
    }

    /**
     * Replaces the adapter contents. When the list is non-empty, it preselects the entry whose id
     * matches the stored "lately_resume_id", falling back to index 0 when none matches. The update
     * button is shown only while at least one resume exists.
     */
    void setResumeList(List<MicroResume> microResumes) {
        resumeAdapter.setItems(microResumes);
        if (resumeAdapter.getCount() > 0) {
            // 选中最近一次所投递简历
            String latelyResumeId = PrefsUtils.getString(this, "lately_resume_id", "");
            // For example, with ids [a, b, c] and a stored id of c, the loop stops at i = 2; with
            // a stored id of z, index 0 stays selected.
            int selectIndex = 0;
            for (int i = 0; i < microResumes.size(); i++) {
                MicroResume microResume = microResumes.get(i);
                if (TextUtils.equals(microResume.getResumeId(), latelyResumeId)) {
                    selectIndex = i;
                    break;
                }
            }
            resumeSpinner.setSelectPosition(selectIndex);
            updateButton.setVisibility(View.VISIBLE);
        } else {
            updateButton.setVisibility(View.GONE);
        }
    }

    /**
     * Refresh the UI according to the cache.
     */
    final void refreshResumes() {
        // Reads the cached JSON strings keyed by the micro resume URL and the current user id,
        // then parses them with the same list type the network request uses. The result then
        // passes through setResumeList, so selection and button visibility follow the same rules.
        CacheStore cacheHelper = CacheStore.getInstance(this);
        String url = ApiUrls.getMicroResumeUrl();
        ArrayList<String> microResumeJsons = cacheHelper
                .getCache(url, SessionManager.getInstance().getUserId(this));
        JsonListParser parser = new JsonListParser();
        ResponseListener type = new ResponseListener(ReturnDataList.class, MicroResume.class);
        List<MicroResume> microResumes = parser.parse(microResumeJsons, type);
        setResumeList(microResumes);
    }

    private void initViews() {
        resumeSpinner = (TextSpinnerLayout) findViewById(R.id.sp_resume);
        TextView contentTextView = resumeSpinner.getContentTextView();
        contentTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        int resumeNameMaxLength = getResources().getInteger(R.integer.resume_name_length);
        // Limits the spinner's displayed text to the length given by the resume_name_length
        // integer resource.
        contentTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                resumeNameMaxLength)});

        // 设置简历名字SP的Adapter与事件
        resumeAdapter = new GenericListAdapter<>(this, R.layout.sp_item, new ArrayList<MicroResume>());
        // The observer is registered here and unregistered in onDestroy, so both must stay paired
        // if either moves.
        resumeAdapter.registerDataSetObserver(resumeObserver);
        resumeSpinner.setAdapter(resumeAdapter);
        resumeSpinner.setOnDuplicateItemSelectedListener(this);

        nameLayout = (TextDescribeLayout) findViewById(R.id.td_name);
        schoolLayout = (TextDescribeLayout) findViewById(R.id.td_school);
        graduationLayout = (TextDescribeLayout) findViewById(R.id.td_time_of_graduation);
        sexLayout = (TextDescribeLayout) findViewById(R.id.td_sex);
        majorLayout = (TextDescribeLayout) findViewById(R.id.td_specialty);
        educationLayout = (TextDescribeLayout) findViewById(R.id.td_enducation);
        selfEvalView = (TextView) findViewById(R.id.tv_self_eval);
        // Caps the self-evaluation view at a scaled height and lets longer text scroll inside it.
        int selfEvalHeight = LayoutUtils.scaleSize(this,
                getResources().getDimension(R.dimen.px_358));
        selfEvalView.setMaxHeight(selfEvalHeight);
        selfEvalView.setMovementMethod(ScrollingMovementMethod.getInstance());

        selfEvalView.setOnTouchListener(new SelfEvalTouchListener(this));

        updateButton = (Button) findViewById(R.id.btn_update);
    }

    /**
     * Collects every resume name in adapter order. The list is passed to the operate screen under
     * "resume.name.list".
     */
    final ArrayList<String> getResumeNames() {
        List<MicroResume> resumes = resumeAdapter.getItems();
        ArrayList<String> resumeNames = new ArrayList<String>();
        for (MicroResume microResume : resumes) {
            resumeNames.add(microResume.getResumeName());
        }
        return resumeNames;
    }

    DataSetObserver resumeObserver = new ResumeDataSetObserver(
            this);

    @Override
    public void onSelect(Object item) {
        // Ignores a null or non-MicroResume selection, leaving the fields unchanged.
        if (item == null || !(item instanceof MicroResume)) {
            return;
        }
        MicroResume microResume = (MicroResume) item;
        nameLayout.setContent(microResume.getChineseName());
        schoolLayout.setContent(microResume.getSchool());
        Calendar calendar = DateUtils.parseCalendar(microResume.getGraduateDate());
        // Only the year is shown; when the date cannot be parsed the field keeps its previous
        // content.
        if (calendar != null) {
            graduationLayout.setContent(String.valueOf(calendar.get(Calendar.YEAR)));
        }
        // A gender of 1 maps to the man string, and any other value to the woman string.
        sexLayout.setContent(microResume.getGender() == 1 ? getString(R.string.man)
                : getString(R.string.woman));
        majorLayout.setContent(microResume.getMajor());
        educationLayout.setContent(microResume.getDegree());
        // Scrolls back to the top first, so a newly selected resume's evaluation does not open
        // mid-text.
        selfEvalView.setScrollY(0);
        selfEvalView.setText(microResume.getUserRemark());
    }

    /**
     * 打开新建微简历页面
     */
    @Override
    public void addResume() {
        // Opens the operate screen in create mode (17) with the current names, expecting a result
        // under request code 16.
        Intent createIntent = new Intent(this, MicroResumeOperateActivity.class);
        createIntent.putExtra("resume.operate", 17);
        createIntent.putExtra("resume.name.list", getResumeNames());
        startActivityForResult(createIntent, 16);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for request code 16 are handled. When the "resume.operate" extra
        // is missing it defaults to 17, so the result is treated as a newly created resume.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 16) {
            MicroResume microResume = (MicroResume) data.getSerializableExtra("resume");
            switch (data.getIntExtra("resume.operate", 17)) {
                case 16:
                    // An edit replaces the entry at the remembered position and reselects it;
                    // nothing happens without a position or a returned resume.
                    if (updatePosition != -1 && microResume != null) {
                        resumeAdapter.updateItem(microResume, updatePosition);
                        resumeAdapter.notifyDataSetChanged();
                        resumeSpinner.setSelectPosition(updatePosition);
                    }
                    break;
                case 17:
                    // The selection moves to the last index only when addItem reports that the
                    // item was added.
                    if (resumeAdapter.addItem(microResume)) {
                        resumeAdapter.notifyDataSetChanged();
                        int selectIndex = resumeAdapter.getCount() - 1;// 选中最后一条
                        resumeSpinner.setSelectPosition(selectIndex);
                    }
                    break;
            }

        }
    }

    /**
     * initViews must run before loadResumes, because the network result and refreshResumes both
     * write into the adapter and the button it creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_resume);
        setRightIcon(R.drawable.add_micro_resume);
        setRightIconSize(72, 72);

        initViews();
        LayoutUtils.scaleView((LinearLayout) findViewById(R.id.ll_parent));
        loadResumes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resumeAdapter != null) {
            resumeAdapter.unregisterDataSetObserver(resumeObserver);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending edit position, so an update result that arrives after the activity
        // is recreated still finds its entry.
        updatePosition = savedInstanceState.getInt("updateP", -1);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("updateP", updatePosition);
    }

    public void update(View v) {
        Object item = resumeSpinner.getSelectItem();
        if (item == null || !(item instanceof MicroResume)) {
            return;
        }
        // 记住待修改的简历位置，作为刷新List的依据
        updatePosition = resumeSpinner.getSelectIndex();
        // The edit intent carries the selected resume itself, along with the name list, in update
        // mode (16).
        Intent updateIntent = new Intent(this, MicroResumeOperateActivity.class);
        updateIntent.putExtra("resume.operate", 16);
        updateIntent.putExtra("resume", (MicroResume) item);
        updateIntent.putExtra("resume.name.list", getResumeNames());
        startActivityForResult(updateIntent, 16);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
