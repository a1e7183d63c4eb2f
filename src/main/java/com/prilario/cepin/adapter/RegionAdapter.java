/*
 * Lists Region rows, each with a name and an indicator image. The current-city row is found by its
 * position relative to a "全国" entry. Other rows show a tick state only when RegionDao reports no
 * level-3 children; otherwise they keep the right arrow. addRegions appends and refreshes.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends BaseAdapter {
    private ArrayList<Region> regions = new ArrayList<Region>();
    private Context context = null;

    @Override
    public Object getItem(int position) {
        return getRegion(position);
    }

    public RegionAdapter(Context context) {
        this.context = context;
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
            convertView = View.inflate(context, R.layout.region_item, null);
            LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
        }

        TextView nameText = ViewHolderHelper.getCachedView(convertView, R.id.textview);

        ImageView imageView = ViewHolderHelper.getCachedView(convertView, R.id.img_indicate);
        // The arrow is set first on every bind, so recycled rows start from the default; the
        // branches below override it only for the current-city row and for rows without children.
        imageView.setImageResource(R.drawable.indicate_right_grey);

        //以下是对城市进行箭头的判断
        if (getRegions().size() == 0 || getRegions() == null) {

        } else {
            Region region = regions.get(position);
            //当前城市的显示方式
            if (!TextUtils.equals(region.getRegionName(), "热门城市") && ((position == 1 && TextUtils.equals(regions.get(0).getRegionName(), "全国")) || (position == 0 && !TextUtils.equals(region.getRegionName(), "全国")))) {
                nameText.setText("当前城市：" + region.getRegionName() + "");
                if (region.isChecked()) {
                    imageView.setImageResource(R.drawable.ic_tick);
                } else {
                    imageView.setImageResource(R.color.transparent);
                }
            } else {
                nameText.setText(region.getRegionName());
                //进入的是县级或者无子城市的时候判断
                if (!(hasChildRegions(region.getPathCode()) || TextUtils.equals(region.getRegionName(), "热门城市"))) {
                    if (region.isChecked()) {
                        imageView.setImageResource(R.drawable.ic_tick);
                    } else {
                        imageView.setImageResource(R.color.transparent);
                    }
                }
            }
        }
        return convertView;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public void addRegions(List<Region> list) {
        if (list != null) {
            regions.addAll(list);
            this.notifyDataSetChanged();
        }
    }

    private boolean hasChildRegions(String pathCode) {
        RegionDao regionDao = new RegionDao(context);
        // Matches Level 3 rows whose PathCode starts with pathCode plus a dot, excluding pathCode
        // itself; for example, "11" matches "11.01". A new RegionDao is opened on each call, and
        // this runs once per bound row.
        String[] args = new String[]{pathCode + ".%", pathCode, "3"};
        List<Region> region = regionDao.findAll("PathCode like ? and PathCode<> ? and Level=?", args, null, null);
        if (region.size() > 0) {
            return true;
        }
        return false;
    }
}
