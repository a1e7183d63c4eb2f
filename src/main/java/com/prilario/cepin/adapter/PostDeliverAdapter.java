/*
 * Turns a growing list of Deliver records into list rows, each showing the position name, a
 * salary/company/address line, a viewed status and a time description. Records enter only through
 * addList, which appends, and getView reads them by position; the adapter itself never calls
 * notifyDataSetChanged.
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
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PostDeliverAdapter extends BaseAdapter{
	/**
	 * Backing rows in display order; it only grows, since nothing here removes entries.
	 */
	private ArrayList<Deliver> list = new ArrayList<Deliver>();
	private Context context = null;
	
	public PostDeliverAdapter(Context context) {
		this.context = context;
		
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
		// Ids are the row positions themselves, so an id changes if rows are inserted before it.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if(convertView == null){
			// Inflating and scaling happen only for a new row view; a recycled convertView already
			// has its scaled layout, so it is not scaled again.
			convertView = View.inflate(context, R.layout.deliver_record_item, null);
			LayoutUtils.scaleContentView((ViewGroup)convertView.findViewById(R.id.root));
		}
		TextView tvPostName = ViewHolderHelper.getCachedView(convertView, R.id.tv_post_name);
		TextView tvPostDesc = ViewHolderHelper.getCachedView(convertView, R.id.tv_post_desc);
		TextView tvDeliverStatus = ViewHolderHelper.getCachedView(convertView, R.id.tv_deliver_status);
		TextView tvTime = ViewHolderHelper.getCachedView(convertView, R.id.tv_time);
		
		Deliver deliverRecord = list.get(position);
		tvPostName.setText(deliverRecord.getPositionName());
		String salary;
		// TextUtils.isEmpty treats null and "" alike, so both get the fixed placeholder text in
		// the salary slot.
		if(TextUtils.isEmpty(deliverRecord.getSalary())){
			salary = "面议";
		}else{
			salary = deliverRecord.getSalary();
		}
		tvPostDesc.setText(salary + " | "+ deliverRecord.getCompanyName()+ " | "+ deliverRecord.getAddress());
		
		String str ;
		// The status text is chosen by viewed == 1, while the color below is chosen by viewed > 0.
		if(deliverRecord.getViewed()==1){
			str = context.getResources().getString(R.string.seached);
		}else{
			str = context.getResources().getString(R.string.no_seach);
		}
		int color ;
		if (deliverRecord.getViewed()>0) {
			color = R.color.c_5bc3bc;
		}else{
			color = R.color.c_999999;
		}
		tvDeliverStatus.setTextColor(context.getResources().getColor(color));
		tvDeliverStatus.setText(str);
		
		// With viewed == 1 the time describes the viewed date, otherwise the apply date, following
		// the same test as the status text.
		if(deliverRecord.getViewed()==1){
			tvTime.setText(TimeUtil.describeTime(deliverRecord.getViewedDate()));
		}else{
			tvTime.setText(TimeUtil.describeTime(deliverRecord.getApplyDate()));
		}
		
		return convertView;
	}
	
	public void addList(List<Deliver> recordList){
		// A null list is ignored rather than throwing; new rows appear once the caller triggers
		// notifyDataSetChanged.
		if (recordList!=null) {
			list.addAll(recordList);
		}
	}

}
