/*
 * Lists the user's resumes and lets the user read, create, copy, delete or pin them. Each action
 * asks for confirmation where needed, then sends a Volley request that holds this fragment and
 * calls back into it. ResumeListRequest fills adapter, ResumeDeleteRequest reloads the list, and
 * ResumeInfoRequest ends in openEditor. The list reloads every time the fragment resumes, and the
 * empty view also shows load errors with a reload button. Creation stops at ten resumes, and new
 * names are chosen so they do not clash with names already listed.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.prilario.cepin.R;
import com.prilario.cepin.activity.resume.BaseInfoNotPerfectActivity;
import com.prilario.cepin.activity.resume.FullResumeActivity;
import com.prilario.cepin.adapter.ResumeListAdapter;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.enums.ResumeType;
import com.prilario.cepin.model.Resume;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.DialogUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.util.ThrottledClickListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * Receives the row actions (read, pin, copy, delete, refresh) from ResumeListAdapter, which gets
 * this fragment as its listener in getListAdapter.
 */
public class MyResumeListFragment extends TFragment implements ResumeListAdapter.ResumeActionListener {

    public View emptyView;
    public ListView listView;
    ResumeListAdapter adapter;
    /**
     * Stays false until the first load error that offers a reload button; every such error after
     * that also shows a toast.
     */
    public boolean errorShown = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.activity_resume_swiplist, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        emptyView = contentView.findViewById(R.id.empty_view);
        LayoutUtils.applyScaleToGroup((ViewGroup) contentView.findViewById(R.id.empty_view));
        listView = (ListView) contentView.findViewById(R.id.swipeview);
        // getListAdapter creates the adapter on first use, so the ListView and every later request
        // share that one instance.
        listView.setAdapter(getListAdapter());
        listView.setEmptyView(emptyView);

        MobclickTracker mobclickTracker = new MobclickTracker();
        mobclickTracker.onEvent(getActivity(), "into_myresumelist");
    }

    private void showReloadButton() {
        Button emptyReloadBtn = (Button) contentView.findViewById(R.id.btn_empty_reload);
        emptyReloadBtn.setVisibility(View.VISIBLE);
        emptyReloadBtn.setOnClickListener(new ThrottledClickListener(new ReloadClickListener(this)));
    }

    /**
     * The reload button, wired through a throttled ReloadClickListener, appears only for errors
     * the user can retry; other messages hide it.
     */
    public void showEmpty(String text, int icon, boolean showReload) {
        setEmptyText(text);
        setEmptyIcon(icon);
        if (showReload) {
            showReloadButton();
            if (errorShown) {
                showToast("加载失败");
            }
            errorShown = true;
        } else {
            Button emptyReloadBtn = (Button) contentView.findViewById(R.id.btn_empty_reload);
            emptyReloadBtn.setVisibility(View.GONE);
        }
    }

    public void clearEmpty() {
        setEmptyText("");
        setEmptyIcon(R.color.transparent);
    }

    public void setEmptyIcon(int resId) {
        ImageView emptyIv = (ImageView) contentView.findViewById(R.id.empty_icon);
        emptyIv.setImageResource(resId);
    }

    public void setEmptyText(String emptyText) {
        TextView emptyTextView = (TextView) contentView.findViewById(R.id.empty_text);
        emptyTextView.setText(emptyText);
    }

    public String getResumeIdFromIntent() {
        String resumeId = getActivity().getIntent().getStringExtra("resumeId");
        return resumeId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from the editor or the detail screen
        // shows the current list.
        loadResumes();
    }

    /**
     * Sends a POST delete for this resume. The request reloads the list on success and only toasts
     * on failure.
     */
    public void deleteResume(Resume resume) {
        showLoading(getActivity(), "正在删除...");
        ResponseListener responseListener = new ResponseListener(
                ReturnData.class, String.class);
        ResumeDeleteRequest request = new ResumeDeleteRequest(
                this, getActivity(), Request.Method.POST, responseListener, resume);
        RequestManager.addRequest(request, this);
    }

    public BaseAdapter getListAdapter() {
        if (adapter == null) {
            adapter = new ResumeListAdapter(getActivity());
            adapter.setActionListener(this);
        }
        return adapter;
    }

    public void showCreateDialog() {
        DialogUtils.showResumeSourceDialog(getActivity(), new CreateResumeDialogListener(this));
    }

    /**
     * resumeType is 1 or 2, as passed by the source dialog. A non-empty knownResumeId names the
     * resume whose detail is fetched to seed the new one.
     */
    public void createResume(int resumeType, String knownResumeId) {
        MobclickTracker mobclickTracker = new MobclickTracker();
        mobclickTracker.onEvent(getActivity(), "add_resume");
        // Example: with 10 resumes listed the alert is shown and nothing is created; with 9,
        // creation goes ahead.
        if (adapter == null || adapter.getCount() < 10) {
            Resume resume;
            // The base resume is the first listed one, or a blank Resume when the list is empty.
            // It is used as-is when no id is given, and it is the fallback when the fetched detail
            // comes back null.
            if (adapter.isEmpty() || adapter.getItem(0) == null) {
                resume = new Resume();
            } else {
                resume = (Resume) adapter.getItem(0);
            }
            if (TextUtils.isEmpty(knownResumeId)) {
                openEditor(resume, resumeType);
            } else {
                // The loading dialog here can be cancelled. The detail request is a GET, and on
                // success it calls openEditor with the fetched resume.
                showCancelableLoading(getActivity(), "正在创建...");
                ResponseListener responseListener = new ResponseListener(
                        ReturnData.class, Resume.class);
                ResumeInfoRequest request = new ResumeInfoRequest(this,
                        getActivity(), Request.Method.GET, responseListener, knownResumeId,
                        resumeType, resume);
                RequestManager.addRequest(request, this);
            }
        } else {
            showAlert("最多只能创建10份简历");
        }
    }

    /**
     * Overwrites the name, id and type on the object it is given before handing it to the editor,
     * so the editor always receives a blank id and a freshly generated name.
     */
    void openEditor(Resume resume, int resumeType) {
        resume.setResumeName(generateResumeName(resumeType));
        resume.setResumeId("");
        resume.setResumeType(resumeType);
        Intent intent = new Intent(getActivity(), BaseInfoNotPerfectActivity.class);
        intent.putExtra("title", "创建简历");
        intent.putExtra("resume", resume);
        startActivity(intent);
        DialogUtils.getDialog(getActivity()).cancel();
    }

    // Uses the plain default name if free, else the first free one numbered 1 to 10.
    private String generateResumeName(int resumeType) {
        String desc;
        // The school resume type gets one default name, and every other type gets the other.
        if (resumeType == ResumeType.SCHOOL_RESUME.getType()) {
            desc = "校园招聘简历";
        } else {
            desc = "社会招聘简历";
        }
        if (adapter != null) {
            boolean descUnused = true;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (desc.equals(((Resume) adapter.getItem(i)).getResumeName())) {
                    descUnused = false;
                    break;
                }
            }
            if (descUnused) {
                return desc;
            }
            // Example: if the plain name and the name plus 1 are both taken, the loop finds i=2
            // free and returns the name plus 2. If 1 through 10 are all taken, j stays -1 and the
            // plain name is returned even though it is already in use.
            int j = -1;
            for (int i = 1; i < 11; i++) {
                boolean nameUnused = true;
                for (int k = 0; k < adapter.getCount(); k++) {
                    if ((desc + i).equals(((Resume) adapter.getItem(k)).getResumeName())) {
                        nameUnused = false;
                        break;
                    }
                }
                if (nameUnused) {
                    j = i;
                    break;
                }
            }
            if (j != -1) {
                desc += j;
            }
            return desc;
        } else {
            // Without an adapter the generated name is empty.
            return "";
        }
    }

    public void loadResumes() {
        // The blocking dialog appears only when the list is empty. Later reloads keep the current
        // rows on screen until the response replaces them.
        if (adapter.getCount() == 0) {
            showLoading(getActivity(), "正在加载...");
        }
        ResponseListener responseListener = new ResponseListener(
                ReturnDataList.class, Resume.class);
        ResumeListRequest request = new ResumeListRequest(this,
                getActivity(), Request.Method.GET, responseListener);
        RequestManager.addRequest(request, this);
    }

    /**
     * Pinning shows its own loading text and sends the resume by POST through DeleteResumeRequest.
     */
    public void setResumeTop(Resume resume) {
        showLoading(getActivity(), "正在置顶...");
        ResponseListener responseListener = new ResponseListener(
                ReturnData.class, String.class);
        DeleteResumeRequest request = new DeleteResumeRequest(
                this, getActivity(), Request.Method.POST, responseListener, resume);
        RequestManager.addRequest(request, this);
    }

    @Override
    public void onRead(Resume resume) {
        Intent intent = new Intent(getActivity(), FullResumeActivity.class);
        intent.putExtra("resumeId", resume.getResumeId());
        startActivity(intent);
    }

    @Override
    public void onSetTop(final Resume resume) {
        setResumeTop(resume);
    }

    public void sendDefaultBroadcast() {
        Intent intent = new Intent("com.prilario.setResumeDefault");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onCopy(final Resume resume) {
        // The copy request is sent only after the user confirms. The resume parameter is final so
        // the confirm callback can read its id.
        showConfirm("是否复制简历?", new OnConfirmation() {

            @Override
            public void doConfirm(View view, int which) {
                copyResume(resume.getResumeId());
            }
        }, null);
    }

    public void copyResume(String resumeId) {
        ResponseListener responseListener = new ResponseListener(ReturnData.class, Resume.class);
        CopyResumeRequest request = new CopyResumeRequest(this, getActivity(), Request.Method.GET, responseListener,
                resumeId);
        RequestManager.addRequest(request, this);
    }

    @Override
    public void onDelete(Resume resume) {
        // Deletion also asks first; the confirm handler is a ResumeClickListener built with this
        // fragment and the resume.
        showConfirm("是否删除简历?", new ResumeClickListener(this, resume), null);
    }

    @Override
    public void onRefresh() {
        loadResumes();
    }
}
