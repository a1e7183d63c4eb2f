/*
 * Backs a list view of project-experience entries by inflating one row layout per item and filling
 * three text views. Entries are appended through addProjects. getProjects hands out the live list,
 * so callers can clear or remove items and then call notifyDataSetChanged.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.Project;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectAdapter extends BaseAdapter {
    /**
     * The backing list is created empty in the constructor and is never replaced, only changed in
     * place.
     */
    private List<Project> projects;
    private Context context;

    public ProjectAdapter(Context context) {
        projects = new ArrayList<Project>();
        this.context = context;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by callers change what the
     * adapter shows.
     */
    public List<Project> getProjects() {
        return projects;
    }

    /**
     * Appends to the existing items instead of replacing them; a null argument is ignored.
     */
    public void addProjects(List<Project> projects) {
        if (projects != null) {
            this.projects.addAll(projects);
        }
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int i) {
        return projects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever an earlier item is removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Only a newly inflated row is scaled. A recycled row already had the scaling applied when
        // it was first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.project_experience_item, null);
            ViewGroup group = (ViewGroup) view.findViewById(R.id.root);
            LayoutUtils.applyScaleToGroup(group);
        }
        TextView projectName = (TextView) ViewHolderHelper.getCachedView(view, R.id.project_name);
        TextView projectContent = (TextView) ViewHolderHelper.getCachedView(view, R.id.project_content);
        TextView projectDesc = (TextView) ViewHolderHelper.getCachedView(view, R.id.project_desc);

        Project project = projects.get(i);
        projectName.setText(project.getName());
        StringBuffer buffer = new StringBuffer();
        // The line is built as start, separator, end, separator, duty. An empty end date prints 至今
        // in place of a formatted date, giving "<start> - 至今 | <duty>".
        buffer.append(DateUtils.formatYearMonth(project.getStartDate()))
                .append(" - ")
                .append(TextUtils.isEmpty(project.getEndDate()) ? "至今" : DateUtils
                        .formatYearMonth(project.getEndDate()))
                .append(" | ")
                .append(project.getDuty());
        projectContent.setText(buffer.toString());
        // The description label is always shown, and an empty content leaves just the label.
        buffer = new StringBuffer("项目描述：");
        buffer.append(TextUtils.isEmpty(project.getContent()) ? "" : project.getContent());
        projectDesc.setText(buffer.toString());
        return view;
    }
}
