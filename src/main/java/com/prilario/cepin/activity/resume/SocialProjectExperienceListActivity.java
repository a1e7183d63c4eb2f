/*
 * Lists a resume's project-experience entries and handles add, edit and delete for them. The base
 * list activity drives it: createAdapter supplies one lazily built adapter, loadData posts a
 * Project list request through RequestManager, and deleteItem shows a loading indicator and then
 * posts a delete request for the chosen Project. Tapping an item or the add action opens
 * SocialProjectExperienceEditActivity, and onRestart reloads the list on return.
 */
package com.prilario.cepin.activity.resume;

import com.prilario.cepin.model.Resume;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.volley.Request.Method;
import com.prilario.cepin.model.Project;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;

public class SocialProjectExperienceListActivity extends AbstractListActivity {
    ProjectExperienceAdapter adapter;
    Resume resume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickTracker tracker = new MobclickTracker();
        tracker.onEvent(SocialProjectExperienceListActivity.this, "into_project_experience_editactivity_1");

        super.setTitleText("项目经验");
        // getSerializableExtra gives null when the caller sent no "resume" extra, and that null is
        // then forwarded as is to the edit screen.
        resume = (Resume) getIntent().getSerializableExtra("resume");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold Project objects.
        Project project = (Project) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, SocialProjectExperienceEditActivity.class);
        intent.putExtra("project", project);
        intent.putExtra("resumeId", getResumeId());
        intent.putExtra("resume", resume);
        // Add and edit share request code 10000, so the request code alone does not tell which
        // action led to a result.
        startActivityForResult(intent, 10000);
    }

    @Override
    public BaseAdapter createAdapter() {
        // Built once and then reused, so loadData and the base list see the same adapter instance.
        if (adapter == null)
            adapter = new ProjectExperienceAdapter(this);
        return adapter;
    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent(this, SocialProjectExperienceEditActivity.class);
        intent.putExtra("resumeId", getResumeId());
        // Unlike the edit path, no "project" extra is sent, and seeDelete and title are the string
        // "false" rather than booleans.
        intent.putExtra("seeDelete", "false");
        intent.putExtra("title", "false");
        intent.putExtra("resume", resume);
        startActivityForResult(intent, 10000);
    }

    @Override
    public void loadData() {
        adapter.getCount();
        // The listener is set to parse a ReturnDataList of Project.
        ResponseListener typedRequest = new ResponseListener(ReturnDataList.class, Project.class);
        ProjectListRequest req = new ProjectListRequest(this, this, Method.POST,
                typedRequest);
        RequestManager.addRequest(req, this);
    }

    @Override
    public void deleteItem(Object object) {
        Project project = (Project) object;

        showLoading(this, "正在删除...");
        ResponseListener typedRequest = new ResponseListener(
                ReturnData.class, String.class);
        ProjectDeleteRequest req = new ProjectDeleteRequest(this, this,
                Method.POST, typedRequest, project);
        RequestManager.addRequest(req, this);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading each time the activity returns to the foreground picks up entries changed in
        // the edit screen.
        loadData();
    }

}
