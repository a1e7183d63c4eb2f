/*
 * List adapter that renders resume training entries as rows. TrainingListRequest fills it by
 * clearing the list from getTrainings, adding the fetched entries through addTrainings and calling
 * notifyDataSetChanged. getView inflates a row once and then reuses it, binding the name to one
 * text view and a built summary line to another.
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
import com.prilario.cepin.model.Training;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class TrainingAdapter extends BaseAdapter {

    private Context context;
    /**
     * A live list: getTrainings returns this same object, and callers edit it directly, so they
     * must call notifyDataSetChanged afterwards.
     */
    private List<Training> trainings;

    public TrainingAdapter(Context context) {
        trainings = new ArrayList<Training>();
        this.context = context;
    }

    public List<Training> getTrainings() {
        return trainings;
    }

    /**
     * A null argument is ignored, and entries are appended to what the list already holds, never
     * replacing it.
     */
    public void addTrainings(List<Training> trainings) {
        if (trainings != null) {
            this.trainings.addAll(trainings);
        }
    }

    @Override
    public int getCount() {
        return trainings.size();
    }

    @Override
    public Object getItem(int position) {
        return trainings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a newly inflated row is scaled; reused convertViews already had the scale applied,
        // which is why the call sits inside this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.training_experience_item, null);
            ViewGroup trainExperienceItem = (ViewGroup) convertView.findViewById(R.id.root);
            LayoutUtils.applyScaleToGroup(trainExperienceItem);
        }

        // ViewHolder
        TextView vhName = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.company_name);
        TextView vhContent = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.content);

        // Bind
        Training t = trainings.get(position);

        // Builds "start - end | organization | content", dropping each empty part with its
        // separator. An entry with no end date, organization "X" and empty content becomes
        // "<formatted start> - 至今 | X".
        StringBuffer sb = new StringBuffer();
        sb
                .append(DateUtils.formatYearMonth(t.getStartDate()))
                .append(" - ")
                .append(TextUtils.isEmpty(t.getEndDate()) ? "至今" : DateUtils.formatYearMonth(t.getEndDate()))
                .append(TextUtils.isEmpty(t.getOrganization()) ? "" : " | " + t.getOrganization())
                .append(TextUtils.isEmpty(t.getContent()) ? "" : " | " + t.getContent());
        // The training name goes into the view with id company_name, and the summary goes into
        // content.
        vhName.setText(t.getName());
        vhContent.setText(sb.toString());

        return convertView;
    }
}
