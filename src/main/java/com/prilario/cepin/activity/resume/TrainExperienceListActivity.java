/*
 * List screen for training entries, built on AbstractListActivity. The adapter is created lazily,
 * rows are fetched with TrainingListRequest and deleted with DeleteTrainingTask. Both adding and
 * editing open TrainExperienceEditActivity with the resume id. Editing also passes the Training
 * that was clicked.
 */
package com.prilario.cepin.activity.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.android.volley.Request;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.model.Training;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

public class TrainExperienceListActivity extends AbstractListActivity {
    /**
     * Package-visible; the request objects are constructed with this activity.
     */
    TrainingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setTitleText("培训经历");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The variable named practical holds the clicked Training, which is passed under the key
        // the edit screen reads.
        Training practical = (Training) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, TrainExperienceEditActivity.class);
        intent.putExtra("training", practical);
        intent.putExtra("resumeId",getResumeId());
        // Request code 10000 is used both for adding and for editing.
        startActivityForResult(intent, 10000);
    }

    @Override
    public BaseAdapter createAdapter() {
        // Repeated calls return the same adapter. loadData depends on this method having run
        // already, because it reads adapter.getCount without a null check.
        if (adapter == null) {
            adapter = new TrainingAdapter(this);
        }
        return adapter;
    }

    @Override
    public void onAddClick() {
        Intent intent = new Intent(this, TrainExperienceEditActivity.class);
        intent.putExtra("resumeId",getResumeId());
        startActivityForResult(intent, 10000);
    }

    @Override
    public void loadData() {
        // The blocking loading indicator appears only when no rows are shown yet, so a refresh of
        // a filled list runs in the background.
        if (adapter.getCount() == 0) {
            showLoading(this, "正在加载...");
        }
        ResponseListener listener = new ResponseListener(
                ReturnDataList.class, Training.class);
        TrainingListRequest request = new TrainingListRequest(this, this, Request.Method.POST, listener);
        RequestManager.addRequest(request, this);
    }

    @Override
    public void deleteItem(Object modal) {
        Training project = (Training) modal;
        // The entry is handed to the task so the task can identify which row to delete.
        showLoading(this, "正在删除...");
        ResponseListener listener = new ResponseListener(ReturnData.class, String.class);
        DeleteTrainingTask task = new DeleteTrainingTask(this, this, Request.Method.POST, listener, project);
        RequestManager.addRequest(task, this);
    }
}
