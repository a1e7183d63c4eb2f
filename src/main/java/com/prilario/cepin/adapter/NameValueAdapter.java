/*
 * Lists NameValue pairs, each row showing the name in tv_name and the value in tv_value. The list
 * passed in is kept by reference. setNameValues replaces it and refreshes, while setValue2 edits
 * one entry in place without notifying.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.NameValue;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class NameValueAdapter extends BaseAdapter {

    private Context context = null;
    private List<NameValue> nameValues = null;

    public NameValueAdapter(Context context, List<NameValue> nameValues) {
        this.context = context;
        // A null list becomes an empty one, and setNameValues ignores null, so getCount and
        // getView never see a null list.
        if (nameValues == null) {
            this.nameValues = new ArrayList<NameValue>();
        } else {
            this.nameValues = nameValues;
        }
    }

    public NameValueAdapter(Context context) {
        this(context, null);
    }

    @Override
    public int getCount() {
        return nameValues.size();
    }

    @Override
    public Object getItem(int position) {
        return nameValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.name_value_item, null);
            LayoutUtils.applyScaleToGroup((ViewGroup) convertView);
        }
        TextView nameTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_name);
        TextView valueTextView = ViewHolderHelper.getCachedView(convertView, R.id.tv_value);
        NameValue nameValue = nameValues.get(position);
        // A null entry leaves the row's texts untouched, so a recycled row keeps the name and
        // value of the entry it showed before.
        if (nameValue != null) {
            nameTextView.setText(nameValue.getName());
            valueTextView.setText(nameValue.getValue());
        }

        return convertView;
    }

    public void setNameValues(ArrayList<NameValue> nameValues) {
        if (nameValues != null) {
            this.nameValues = nameValues;
            notifyDataSetChanged();
        }
    }

    public void setValue2(int position, String content) {
        // Changes the value of the entry at position in place. The caller must call
        // notifyDataSetChanged for the row to redraw, and a position outside the list throws.
        nameValues.get(position).setValue(content);
    }

}
