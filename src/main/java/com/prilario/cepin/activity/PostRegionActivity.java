/*
 * Supplies the header of a subscription screen: a grid of level 3 regions whose Hot column is not
 * 0, loaded through RegionDao. The inner adapter keeps a selected flag for each region and seeds
 * it from the HotPosition selections held by SubscribeManager. On each click it toggles the flag
 * and adds or removes the region under that same tag, and it refuses a new selection with a toast
 * once canChoiceMore returns false.
 */
package com.prilario.cepin.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.enums.Subscribe;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.inteface.Expandable;
import com.prilario.cepin.utils.SubscribeManager;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class PostRegionActivity extends ExpandableChildActivity{

	@Override
	public View getHeaderView() {
		View view = View.inflate(this, R.layout.activity_post_region, null);
		GridView gridView = (GridView) view.findViewById(R.id.gv);
		// The query binds Level to 3 and excludes Hot equal to 0. The regions field is only set
		// here, so it stays null until the header is built.
		regions = new RegionDao(this).query("Level= ? and Hot<> ?", new String[]{"3","0"}, null, null);
		regionAdapter = new RegionAdapter(regions);
		gridView.setAdapter(regionAdapter);
		LayoutUtils.fitGridHeight(gridView, 0, 4);
		// Marks regions already subscribed under the HotPosition tag, so reopening the screen
		// shows earlier choices.
		regionAdapter.markSelected(SubscribeManager.getInstance().getSelected(Subscribe.HotPosition.getTag()));
		LayoutUtils.scaleTextView((TextView) view.findViewById(R.id.tv));
		return view;
	}
	
	private RegionAdapter regionAdapter = null;
	private List<Region> regions = null;
	
	private class RegionAdapter extends BaseAdapter implements OnClickListener {
		private List<Region> regions = null;
		/**
		 * Runs parallel to regions, index for index. It is built with one false per region so
		 * getView and onClick can index it directly.
		 */
		private ArrayList<Boolean> selectedFlags = new ArrayList<Boolean>();
		
		public RegionAdapter(List<Region> regions) {
			// A null list becomes an empty one, giving a grid with no cells.
			if(regions == null) this.regions = new ArrayList<Region>();
			else this.regions = regions;
			for (Region region : this.regions) {
				selectedFlags.add(false);
			}
		}
		
		/**
		 * Matches regions by uniqueness sign. Flags are only ever set to true here, never cleared,
		 * and a null list just refreshes the grid.
		 */
		public void markSelected(ArrayList<Expandable> expandables){
			if(expandables != null){
				for(int i=0;i<regions.size();i++){
					for(int j=0;j<expandables.size();j++){
						if(regions.get(i).getUniquenessSign().equals(expandables.get(j).getUniquenessSign())){
							selectedFlags.set(i, true);
						}
					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return regions.size();
		}

		@Override
		public Object getItem(int position) {
			return regions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(PostRegionActivity.this, R.layout.recommend_position_item, null);
				// Scaling and minimum height are applied only when a cell is inflated, and reused
				// views keep them.
				LayoutUtils.scaleFrameLayout((FrameLayout)convertView);
				float height = getResources().getDimension(R.dimen.px_140);
				convertView.setMinimumHeight(LayoutUtils.scaleSize(PostRegionActivity.this, height));
			}
			TextView tvContent = (TextView) ViewHolderHelper.find(convertView, R.id.textview);
			Region region = (Region) getItem(position);
			if (region != null) {
				tvContent.setText(region.getRegionName());
			}
			if(selectedFlags.get(position)){
				tvContent.setBackgroundResource(R.drawable.tb_orange_btn_pressed);
				tvContent.setTextColor(getResources().getColor(R.color.white));
			} else {
				tvContent.setBackgroundColor(getResources().getColor(android.R.color.transparent));
				tvContent.setTextColor(getResources().getColor(R.color.c_444444));
			}
			// The position tag tells the single shared click handler which region was tapped.
			tvContent.setTag(position);
			tvContent.setOnClickListener(this);
			return convertView;
		}

		@Override
		public void onClick(View view) {
			int position = (Integer) view.getTag();
			Region region = regions.get(position);
			boolean selectFlag = selectedFlags.get(position);
			// Deselecting is always allowed, and only a new selection is checked against maxCount.
			if (!selectFlag && !canChoiceMore()) {
				ToastUtils.showText(PostRegionActivity.this, getString(R.string.max_choice, maxCount));
				return;
			}
			// The flag is flipped before SubscribeManager is updated, so the value read back
			// decides between add and remove.
			selectedFlags.set(position, !selectFlag);
			selectFlag = selectedFlags.get(position);

			SubscribeManager manager = SubscribeManager.getInstance();
			String tag = Subscribe.HotPosition.getTag();
			if (selectFlag) {
				manager.add(tag, region);
			} else {
				manager.remove(tag, region);
			}

			notifyDataSetChanged();
		}
	}
}
