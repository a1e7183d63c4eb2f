/*
 * Binds Slidbar items to menu rows made of an icon, a title and a count. Each item supplies
 * resource ids for its icon and title string, resolved at bind time, plus a number. Items enter
 * through addList, which appends without refreshing, and getList hands out the live list.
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
import com.prilario.cepin.model.Slidbar;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class SidebarAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<Slidbar> list = new ArrayList<Slidbar>();

	public SidebarAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.slidmenu_item, null);
			LayoutUtils.scaleContentView((ViewGroup) convertView
					.findViewById(R.id.root));
		}
		ImageView icon = ViewHolderHelper.getCachedView(convertView, R.id.menu_icon);
		TextView title = ViewHolderHelper.getCachedView(convertView, R.id.menu_title);
		TextView num = ViewHolderHelper.getCachedView(convertView, R.id.menu_num);
		Slidbar slidbar = list.get(position);
		// A count of zero shows empty text instead of "0"; the else branch also clears a number
		// left by a recycled row.
		if (slidbar.getNum() != 0) {
			num.setText(String.valueOf(slidbar.getNum()));
		}else{
			num.setText("");
		}
		icon.setImageResource(slidbar.getIconId());
		// getStrId holds a string resource id, so the title is looked up through the context's
		// resources.
		title.setText(mContext.getResources().getString(slidbar.getStrId()));
		return convertView;
	}
	
	public List<Slidbar> getList(){
		return list;
	}
	
	public void addList(List<Slidbar> subList){
		if(subList!=null){
			list.addAll(subList);
		}
	}
}
