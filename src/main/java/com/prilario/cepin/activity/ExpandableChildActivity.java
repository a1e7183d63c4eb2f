/*
 * Shows the children of one Expandable node as a list the user can filter by name, and records the
 * chosen leaves in SubscribeManager under the key held in `sign`. initView reads the node, the
 * sign and the maximum count from the launching Intent and starts LoadChildrenTask. That task
 * calls find on each child off the main thread, then hands the node to showChildren, which fills
 * the adapter. Tapping a child that has further levels opens another instance of this activity for
 * a result; tapping a leaf toggles its state in the adapter and the manager. canChoiceMore keeps
 * the adapter's max-reached flag in step with the chosen count, and Back returns the sign to the
 * caller.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ExpandableAdapter;
import com.prilario.cepin.util.LogUtils;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.enums.ExpandableState;
import com.prilario.cepin.enums.Subscribe;
import com.prilario.cepin.inteface.Expandable;
import com.prilario.cepin.utils.SubscribeManager;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.widget.EditTextWithDel;

import java.util.ArrayList;

public class ExpandableChildActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	private ExpandableAdapter adapter = null;
	/**
	 * Replaced by the "expandable.max.num" extra and restored from saved state. A value of 1 makes
	 * the list single-choice, because onItemClick then clears the previous pick.
	 */
	protected int maxCount = 3;
	private String sign = ExpandableChildActivity.class.getSimpleName();
	private boolean choiceAll = false;//是否带有全选项
	/**
	 * Stays null until LoadChildrenTask has finished, and the search watcher leaves its result
	 * empty while it is null.
	 */
	private ArrayList<Expandable> childList = null;
	private TextView emptyText = null;
	private RelativeLayout searchLayout = null;
	protected ListView listView = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installs the default list layout only when the current content view has no my_listview,
		// so a layout that is already set keeps its own list.
		if(findViewById(R.id.my_listview) == null){
			super.setContentView(R.layout.include_expandle_layout);
		}
		initView();
		LayoutUtils.adjustLayout((ViewGroup) findViewById(R.id.ll_parent));
	}
	public void initView() {
		listView = (ListView) findViewById(R.id.my_listview);
		adapter = new ExpandableAdapter(this);
		View loadingView = View.inflate(this, R.layout.tb_include_loading, null);
		emptyText = (TextView) loadingView.findViewById(R.id.tv);
		((ViewGroup)listView.getParent()).addView(loadingView, new ViewGroup.LayoutParams(-1, -1));
		listView.setEmptyView(loadingView);
		listView.setOnItemClickListener(this);
		View headerView = getHeaderView();
		if (headerView != null) {
			// The header is added as not selectable, and onItemClick subtracts one from the
			// position whenever any header is present.
			listView.addHeaderView(headerView, null, false);
		}
		listView.setAdapter(adapter);
		searchLayout = (RelativeLayout) findViewById(R.id.rl_seacher);
		EditTextWithDel editText = (EditTextWithDel) findViewById(R.id.et_seacher);
		editText.addTextChangedListener(new SearchWatcher());
		editText.setSingleLine();
		Intent intent = getIntent();
		if (intent != null) {
			Expandable expandable = (Expandable) intent.getSerializableExtra("expandable.data");
			// The sign is both the SubscribeManager key and the value handed on to deeper levels
			// and back to the caller.
			sign = intent.getStringExtra("expandable.sign");
			adapter.setSign(sign);
			maxCount = intent.getIntExtra("expandable.max.num", 3);
			if (expandable != null) {
				setHeaderTitle(expandable.getParentName());
				// The task is started only when a node was passed; without one the list stays on
				// the loading view.
				new LoadChildrenTask().execute(expandable);
			}
		}
	}
	/**
	 * Hook for subclasses: returning a view adds it as a non-clickable list header.
	 */
	public View getHeaderView() {
		return null;
	}
	class SearchWatcher implements TextWatcher{
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		/**
		 * Splits the text on ASCII or full-width commas and keeps each child whose parent name
		 * contains any key, dropping repeats by equals. For example, "ab,b" over "abc" and "bcd"
		 * gives "abc" for "ab"; "b" matches "abc" again, which is skipped, and then "bcd". Empty
		 * text restores the full childList. Chosen states and the limit flag are then applied
		 * again to the new rows.
		 */
		public void afterTextChanged(Editable s) {
			ArrayList<Expandable> resultList = new ArrayList<Expandable>();
			if (!TextUtils.isEmpty(s)) {
				String[] keySearch = s.toString().split(",|，");
				if (adapter != null && childList != null) {
					ArrayList<Expandable> dataList = childList;
					for (String key : keySearch) {
						for (int i = 0; i < dataList.size(); i++) {
							Expandable expandable = dataList.get(i);
							if (expandable.getParentName().contains(key)) {
								boolean sign = false;
								for (int j = 0; j < resultList.size(); j++) {
									if(resultList.get(j).equals(expandable)){
										sign = true;
										break;
									}
								}
								if (!sign) {
									resultList.add(expandable);
								}
								
							}
						}
					}
				}
			}else {
				resultList = childList;
			}
			adapter.setExpandables(resultList);
			adapter.setChosen(SubscribeManager.getInstance().getChosen(sign));
			canChoiceMore();
		}
	}
	/**
	 * 获取数据列表
	 */
	private class LoadChildrenTask extends AsyncTask<Expandable, Object, Object>{
		@Override
		protected Expandable doInBackground(Expandable... params) {
			Expandable expandable = params[0];
			if(expandable != null){
				ArrayList<Expandable> childList = expandable.getChildExpandables();
				for(Expandable child : childList){
					child.find(ExpandableChildActivity.this);
				}
				return expandable;
			}
			return expandable;
		}
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			showChildren((Expandable) result);
		}
		protected void showChildren(Expandable parent){
			// A null result leaves the list as it was.
			if(parent != null){
				final ArrayList<Expandable> childList = parent.getChildExpandables();
				ExpandableChildActivity.this.childList = childList;
				choiceAll = parent.hasChoiceAll();
				if (choiceAll) {
					// The choice-all entry goes into the same list kept in `childList` at position 0;
					// a search may leave it out, so it is told by identity, not by position.
					childList.add(0, (Expandable) parent.getChoiceAllExpandable());
				}
				adapter.setHasChoiceAll(choiceAll);
				adapter.setExpandables(childList);
				// Marks rows as chosen from what SubscribeManager already holds for this sign, so
				// picks made earlier or at deeper levels show up.
				adapter.setChosen(SubscribeManager.getInstance().getChosen(sign));
				canChoiceMore();
				// Only after loading finishes does the empty view switch from the loading text to
				// the no-data text.
				emptyText.setText(R.string.no_search_data);
				if (parent.hasSeacher()) {
					searchLayout.setVisibility(View.VISIBLE);
				}else {
					searchLayout.setVisibility(View.GONE);
				}
			}
		}
		
	}
	/**
	 * 获取已选择的数目
	 * @return 已选择的数目
	 */
	public int getChoiceCount(){
		// For the WorkPosition sign, HotPosition picks count toward the same limit. For example, 2
		// work picks plus 1 hot pick gives 3.
		int choiceCount = SubscribeManager.getInstance().getChosenCount(sign);
		if (sign.equals(Subscribe.WorkPosition.getTag())) {
			choiceCount += SubscribeManager.getInstance().getChosenCount(Subscribe.HotPosition.getTag());
		}
		return choiceCount;
	}
	/**
	 * Returns true while the count is below maxCount: with max 3, a count of 2 gives true and a
	 * count of 3 gives false. The adapter flag is touched only when maxCount is above 1, so
	 * single-choice lists are never marked full.
	 */
	public boolean canChoiceMore(){
		boolean result = true;
		LogUtils.debug(getClass().getName(), "最大数:"+maxCount+",选择的数:"+getChoiceCount());
		if (maxCount > getChoiceCount()) {
			result = true;
		}else
		{
			result = false;
		}
		if (maxCount > 1) {
			if (!result) {
				adapter.setMaxReached(true);
			}else {
				adapter.setMaxReached(false);
			}
		}
		return result;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result with data refreshes the rows and the limit, since the child screen may
		// have changed the selections in the manager.
		if (data == null || resultCode != RESULT_OK) {
			return;
		}
		adapter.notifyDataSetChanged();
		canChoiceMore();
	}
	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK with the sign, which makes the parent screen's
		// onActivityResult refresh.
		Intent intent = new Intent();
		intent.putExtra("expandable.sign", sign);
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listView.getHeaderViewsCount() > 0) {
			position--;
		}
		Expandable expandable = adapter.getExpandable(position);
		if (expandable.hasNext()) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent(this, ExpandableChildActivity.class);
			bundle.putSerializable("expandable.data", expandable);
			bundle.putString("expandable.sign", sign);
			bundle.putInt("expandable.max.num", maxCount);
			if (sign.equals(Subscribe.WorkPosition.getTag())) {
				bundle.putBoolean("expandable.choice.parent", true);
			}
			intent.putExtras(bundle);
			// The request code is the clicked position; onActivityResult does not read it.
			startActivityForResult(intent, position);
		}else
		{
			ExpandableState state = adapter.getState(position);
			LogUtils.debug(getClass().getName(), "状态:"+state);
			SubscribeManager manager = SubscribeManager.getInstance();
			switch (state) {
				case UNCHOICE:
					adapter.setState(position, ExpandableState.CHOICE);
					// In single-choice mode the other rows are marked valid again and the manager
					// is cleared, so the new pick replaces the old one.
					if (maxCount == 1) {
						adapter.setOthersInvalid(false, position);
						manager.clear(sign);
					}
					manager.add(sign, expandable);
					// Choosing the choice-all entry removes from the manager every other chosen
					// row in the adapter's current, possibly filtered, list, and marks the other
					// rows invalid.
					if (choiceAll && expandable == childList.get(0)) {
						ArrayList<Expandable> expandables = adapter.getExpandables();
						for (int i = 0; i < expandables.size(); i++) {
							if (!expandable.equals(expandables.get(i)) && adapter.getState(i) == ExpandableState.CHOICE) {
								manager.remove(sign, expandables.get(i));
							}
						}
						adapter.setOthersInvalid(true, position);
					}else {
						canChoiceMore();
					}
					break;
				case CHOICE:
					adapter.setState(position, ExpandableState.UNCHOICE);
					manager.remove(sign, expandable);
					// Unchoosing the choice-all entry makes the other rows valid again.
					if (choiceAll && expandable == childList.get(0)) {
						adapter.setOthersInvalid(false, position);
					}else {
						canChoiceMore();
					}
					break;
				case INVALID:
					// Shows the max-count toast unless the invalid state comes from a chosen
					// choice-all entry at row 0; in that case the tap is ignored without a
					// message.
					if (!choiceAll || adapter.getCount() <= 0 || adapter.getExpandable(0) != childList.get(0) || adapter.getState(0)!=ExpandableState.CHOICE) {
						ToastUtils.show(this, getString(R.string.max_choice, maxCount));
					}
					break;
				default:
					break;
			}
			
		}
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the limit saved in onSaveInstanceState, falling back to 3.
			maxCount = savedInstanceState.getInt("expandable.max.num", 3);
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			outState.putInt("expandable.max.num", maxCount);
		}
	}
}
