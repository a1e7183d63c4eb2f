/*
 * Builds rows for a list of Post items, each with title, city, salary, company, publish date and
 * an optional top marker, and on every tenth row also a strip of three tag buttons. Clicks on a
 * row's position area and on the tag buttons go to one OnItemButtonClickListener, which receives
 * the Post or the tag string. Each bound row asks postHistoryDaoImpl about the post's position id
 * to choose a lighter or darker text style. Data changes through addData, addList and clear, none
 * of which notify the list view themselves.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.db.dao.impl.PostHistoryDaoImpl;
import com.prilario.cepin.inteface.OnItemButtonClickListener;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class PostRecommendAdapter extends BaseAdapter{
	private List<Post> list = new ArrayList<Post>();
	private Context context;
	/**
	 * May stay null; every click handler checks it first, so clicks are dropped until a listener
	 * is set.
	 */
	private OnItemButtonClickListener onItemButtonClickListener;
	private PostHistoryDaoImpl postHistoryDaoImpl;
	/**
	 * Paired by index with strs: the tag at strs[i] is drawn on colors[i].
	 */
	private int[] colors = { R.color.c_33b5e7, R.color.c_5bc3bc,
			R.color.c_99cc01, R.color.c_669900, R.color.c_ffbb34,
			R.color.c_aa66c9, };
	/**
	 * Six fixed tag labels, used in two groups of three: indices 0 to 2 and 3 to 5.
	 */
	private String[] strs = {"各种福利好","升职空间大","经常去旅游","带薪假期多","自由上下班","买房有保障"};
	
	public PostRecommendAdapter(Context context) {
		this.context = context;
		// One DAO instance is created per adapter and queried once per bound row in getView.
		postHistoryDaoImpl = new PostHistoryDaoImpl(context);
	}
	
	public void setOnItemButtonClickListener(OnItemButtonClickListener onItemButtonClickListener) {
		this.onItemButtonClickListener = onItemButtonClickListener;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
			LayoutUtils.scaleContentView((ViewGroup)convertView.findViewById(R.id.root));
		}
		final Post p = list.get(position);
		
		// A tag row needs (position+1) to be a multiple of ten, and the tens count picks the
		// group. Position 9 gives 10/10 = 1, odd, so tags 0 to 2; position 19 gives 2, even, so
		// tags 3 to 5; position 29 gives 3, back to tags 0 to 2.
		if (position>0&&((position+1)%10==0)&&((position+1)/10%2==1)) {
			ViewHolderHelper.getCachedView(convertView, R.id.temptation).setVisibility(View.VISIBLE);
			TextView tv1 = ViewHolderHelper.getCachedView(convertView, R.id.tv1);
			TextView tv2 = ViewHolderHelper.getCachedView(convertView, R.id.tv2);
			TextView tv3 = ViewHolderHelper.getCachedView(convertView, R.id.tv3);
			tv1.setText(strs[0]);
			tv1.setBackgroundColor(context.getResources().getColor(colors[0]));
			// Listeners are set again on every bind, so a recycled view never keeps the click
			// target of its previous row.
			tv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemButtonClickListener!=null) {
						onItemButtonClickListener.onItemButtonClick(strs[0]);
					}
				}
			});
			tv2.setText(strs[1]);
			tv2.setBackgroundColor(context.getResources().getColor(colors[1]));
			tv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemButtonClickListener!=null) {
						onItemButtonClickListener.onItemButtonClick(strs[1]);
					}
				}
			});
			tv3.setText(strs[2]);
			tv3.setBackgroundColor(context.getResources().getColor(colors[2]));
			tv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemButtonClickListener!=null) {
						onItemButtonClickListener.onItemButtonClick(strs[2]);
					}
				}
			});
		}else if (position>0&&((position+1)%10==0)&&((position+1)/10%2==0)) {
			ViewHolderHelper.getCachedView(convertView, R.id.temptation).setVisibility(View.VISIBLE);
			TextView tv1 = ViewHolderHelper.getCachedView(convertView, R.id.tv1);
			TextView tv2 = ViewHolderHelper.getCachedView(convertView, R.id.tv2);
			TextView tv3 = ViewHolderHelper.getCachedView(convertView, R.id.tv3);
			tv1.setText(strs[3]);
			tv1.setBackgroundColor(context.getResources().getColor(colors[3]));
			tv1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemButtonClickListener!=null) {
						onItemButtonClickListener.onItemButtonClick(strs[3]);
					}
				}
			});
			tv2.setText(strs[4]);
			tv2.setBackgroundColor(context.getResources().getColor(colors[4]));
			tv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemButtonClickListener!=null) {
						onItemButtonClickListener.onItemButtonClick(strs[4]);
					}
				}
			});
			tv3.setText(strs[5]);
			tv3.setBackgroundColor(context.getResources().getColor(colors[5]));
			tv3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemButtonClickListener!=null) {
						onItemButtonClickListener.onItemButtonClick(strs[5]);
					}
				}
			});
		}else {
			// Rows outside the pattern hide the strip explicitly, because a recycled view may
			// still show it from an earlier tag row.
			ViewHolderHelper.getCachedView(convertView, R.id.temptation).setVisibility(View.GONE);
		}
		// p is captured as final, so the click reports the Post bound at this moment.
		ViewHolderHelper.getCachedView(convertView, R.id.position).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemButtonClickListener!=null) {
					onItemButtonClickListener.onItemButtonClick(p);
				}
			}
		});
		
		TextView post = ViewHolderHelper.getCachedView(convertView, R.id.tv_post);
		TextView Salary = ViewHolderHelper.getCachedView(convertView, R.id.tv_salary);
		TextView company = ViewHolderHelper.getCachedView(convertView, R.id.tv_company);
		ImageView top = ViewHolderHelper.getCachedView(convertView, R.id.btn_totop);
		String city;
		// The city label falls back to the address when the city is null or empty.
		if(!TextUtils.isEmpty(p.getCity())){
			city = p.getCity();
		}else{
			city = p.getAddress();
		}
		if(TextUtils.isEmpty(p.getSalary())){
			Salary.setText("面议");
		}else{
			Salary.setText(p.getSalary());
		}
		// Top posts cap the title width with a value LayoutUtils.getMaxWidth computes from the
		// salary view, and show the top icon.
		if(p.isIsTop()){
			post.setMaxWidth(LayoutUtils.getMaxWidth(context, Salary));
			top.setVisibility(View.VISIBLE);
		}else{
			top.setVisibility(View.GONE);
		}
		// The publish date, formatted by TimeUtil.formatToYMD, follows the company name after a
		// bar.
		String time = TimeUtil.formatToYMD(p.getPublishDate());
		// When the DAO reports the position id as existing, name and company are both drawn in
		// #999999; otherwise they use the darker #666666 and #444444. City and date stay #999999
		// either way.
		if (postHistoryDaoImpl.isExist(p.getPositionId())) {
			post.setText(Html.fromHtml("<html><font color="+ "#999999"+">" + p.getPositionName() + "</font><font color="+ "#999999"+">" + " — " +city));
			company.setText(Html.fromHtml("<html><font color="+ "#999999"+">" + p.getCompanyName() + "</font><font color="+ "#999999"+">" + " | " +time));
		}else{
			post.setText(Html.fromHtml("<html><font color="+ "#666666"+">" + p.getPositionName() + "</font><font color="+ "#999999"+">" + " — " +city));
			company.setText(Html.fromHtml("<html><font color="+ "#444444"+">" + p.getCompanyName() + "</font><font color="+ "#999999"+">" + " | " +time));
		}
		return convertView;
	}
	
	public void addData(Post position){
		list.add(position);
	}
	public void addList(List<Post> subList) {
		if (subList!=null) {
			list.addAll(subList);
		} 
	}
	/**
	 * Returns the live backing list, so changes made through it change what the adapter shows.
	 */
	public List<Post> getList() {
		return list;
	}
	public void clear() {
		list.clear();
	}
}
