/*
 * Renders application records (Deliver) as rows, each showing the position name, a
 * salary/company/address summary, a viewed status and a relative time. Callers fill the list with
 * addDelivers or addData and empty it with clear or clearData. None of these calls
 * notifyDataSetChanged, so the caller must refresh the list view after changing the data.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Deliver;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliverRecordAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList<Deliver> delivers = new ArrayList<Deliver>();

    public DeliverRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return delivers.size();
    }

    @Override
    public Object getItem(int position) {
        return delivers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The scale pass runs only on a freshly inflated row; a recycled convertView is reused as
        // it is, so scaling happens once per inflated view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.deliver_record_item, null);
            LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
        }

        TextView postNameTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_post_name);
        TextView postDescTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_post_desc);
        TextView deliverStatusTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_deliver_status);
        TextView timeTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_time);

        Deliver deliver = delivers.get(position);
        postNameTextView.setText(deliver.getPositionName());// 职位名称

        // A null or empty salary falls back to "面议". The summary then joins salary, company name
        // and address with " | ", so a row with no salary reads 面议 | <company> | <address>.
        String salary = "面议";
        if (!TextUtils.isEmpty(deliver.getSalary())) {
            salary = deliver.getSalary();// 薪资范围
        }
        postDescTextView.setText(salary + " | " + deliver.getCompanyName() + " | " + deliver.getAddress()); // 薪资范围
        // |
        // 公司名称
        // |
        // 职位地址

        String viewed = "";
        int color = R.color.c_999999;

        // Text and colour use different tests. The text reads "seached" only when getViewed() is
        // exactly 1, while any positive value picks c_5bc3bc; for example, a value of 2 gets the
        // no_seach text drawn in c_5bc3bc.
        if (deliver.getViewed() == 1) {
            viewed = context.getResources().getString(R.string.seached);
        } else {
            viewed = context.getResources().getString(R.string.no_seach);
        }

        if (deliver.getViewed() > 0) {
            color = R.color.c_5bc3bc;
        } else {
            color = R.color.c_999999;
        }
        deliverStatusTextView.setTextColor(context.getResources().getColor(color));
        deliverStatusTextView.setText(viewed);// 查看状态

        // Rows whose viewed value is 1 show the time since the viewed date; every other value
        // shows the time since the apply date.
        if (deliver.getViewed() == 1) {
            timeTextView.setText(DateUtils.formatRelativeTime(deliver.getViewedDate()));// 时间
        } else {
            timeTextView.setText(DateUtils.formatRelativeTime(deliver.getApplyDate()));// 时间
        }

        return convertView;
    }

    public void addDelivers(List<Deliver> input) {
        if (input != null) {
            delivers.addAll(input);
        }
    }

    public void clear() {
        delivers.clear();
    }

    public void addData(List<Deliver> input) {
        addDelivers(input);
    }

    public void clearData() {
        clear();
    }
}
