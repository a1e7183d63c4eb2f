/*
 * Backs a list of a resume's education entries, showing each row as the school name over a single
 * line of dates, major and degree. getEducations exposes the backing list directly. The list and
 * delete requests change it in place and then call notifyDataSetChanged.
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
import com.prilario.cepin.model.Education;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class EducationAdapter extends BaseAdapter {
    private List<Education> educations = new ArrayList<Education>();
    private Context context;

    public EducationAdapter(Context context) {
        this.context = context;
    }

    public List<Education> getEducations() {
        return educations;
    }

    /**
     * Appends rather than replaces, so a caller that reloads must clear getEducations() first; a
     * null list is ignored.
     */
    public void addEducations(List<Education> educations) {
        if (educations != null) {
            this.educations.addAll(educations);
        }
    }

    @Override
    public int getCount() {
        return educations.size();
    }

    @Override
    public Object getItem(int position) {
        return educations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an entry's id changes when an entry before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.edu_experience_item, null);
            // Scaling is applied only when a row is freshly inflated, so recycled rows are not
            // scaled a second time.
            LayoutUtils.applyScaleToGroup((ViewGroup)convertView.findViewById(R.id.root));
        }

        TextView mSchoolTextView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.company_name);
        TextView mMajorTextView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.content);

        Education mEducation = educations.get(position);

        mSchoolTextView.setText(mEducation.getSchool());

        StringBuffer content = new StringBuffer();
        // Example: an entry with an empty end date, major Physics and no degree yields "<start> -
        // 至今 | Physics", where <start> is the formatted start date. Each optional part brings its
        // own " | " separator.
        content.append(DateUtils.formatYearMonth(mEducation.getStartDate())).append(" - ").append(TextUtils.isEmpty(mEducation.getEndDate()) ? "至今" : DateUtils.formatYearMonth(mEducation.getEndDate()));

        if (!TextUtils.isEmpty(mEducation.getMajor())) {
            content.append(" | ").append(mEducation.getMajor());
        }
        if (!TextUtils.isEmpty(mEducation.getDegree())) {
            content.append(" | ").append(mEducation.getDegree());
        }
        mMajorTextView.setText(content.toString());

        return convertView;
    }
}
