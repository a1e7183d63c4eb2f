/*
 * Shows regions as a flat list, one row each with the name and a tick image when Region.isChecked
 * is true. The adapter owns one ArrayList for its whole life: addRegions appends to it, and
 * replaceRegions swaps its contents and refreshes. getRegions hands out that same object, so
 * callers who change the regions or their checked flags must notify the adapter themselves.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat region list that shows a tick for checked regions and a blank image otherwise.
 */
public class FiltrateRegionAdapter extends BaseAdapter {

    /**
     * Never reassigned, so the object returned by getRegions stays the live list.
     */
    private ArrayList<Region> regions = new ArrayList<Region>();
    private Context context = null;

    @Override
    public Object getItem(int position) {
        return getRegion(position);
    }

    public FiltrateRegionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without refreshing; replaceRegions does refresh.
     */
    public void addRegions(List<Region> list) {
        if (list != null) {
            regions.addAll(list);
        }
    }

    public List<Region> getRegions() {
        return regions;
    }

    @Override
    public int getCount() {
        return regions.size();
    }

    public Region getRegion(int position) {
        return regions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.filtrate_group_item,
                    null);
            // Scaling is applied only when a row is first inflated, so each row view is scaled
            // once however often it is recycled.
            LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
        }
        TextView labelTextView = ViewHolderHelper.getCachedView(convertView, R.id.label);
        ImageView checkboxImageView = ViewHolderHelper.getCachedView(convertView, R.id.checkbox);

        Region region = regions.get(position);

        labelTextView.setText(region.getRegionName());
        // Both branches set the image, so a recycled row does not keep an old tick.
        if (region.isChecked()) {
            checkboxImageView.setImageResource(R.drawable.ic_tick);
        } else {
            checkboxImageView.setImageResource(R.color.transparent);
        }
        return convertView;
    }
    /**
     * Null is ignored and the old list stays. Otherwise the contents are replaced in place, so a
     * list taken from getRegions stays the same object.
     */
    public void replaceRegions(List<Region> list) {
        if (list != null) {
            regions.clear();
            // Inserting at index 0 of the just-cleared list keeps the same order as the argument.
            regions.addAll(0, list);
            this.notifyDataSetChanged();
        }
    }
}
