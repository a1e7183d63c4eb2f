/*
 * Shows a city picker and returns the tapped city to the caller. The picker is a flow of
 * selectable city labels plus a text showing the city stored in preferences. onCreate reads the
 * caller's current city and adds it to the flow in pressed style. It then fills the flow from the
 * application's cached city list or, when that cache is empty, queues a region request. Any tap,
 * on a flow label or on the stored-city text, goes through onClick. onClick restyles the labels,
 * sets RESULT_OK with the label text under "city" and finishes.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.TRecommendActivity;
import com.prilario.cepin.base.TBaseActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.CepinApplication;
import com.prilario.cepin.adapter.RegionAdapter;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.analytics.MobclickTracker;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.widget.SingleFlowView;

import java.util.ArrayList;

public class ChangeCityActivity extends TBaseActivity implements OnClickListener {

	SingleFlowView flowView;
	ArrayList<String> cities;
	private TextView cityText;
	private RegionAdapter adapter;
	private String currentCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.fragment_city);
		super.setActionbarTitle("切换城市");
		super.setActionbarIconResource(R.drawable.tab_ic_delete);
		LayoutUtils.applyStyle((ViewGroup) findViewById(R.id.root));
		// Read before initViews, because initViews uses it to choose the first label.
		this.currentCity = this.getIntent().getStringExtra("currentCity");
		initViews();
		setupCityData();
	}

	private void setupCityData() {
		// Defaults to 全国 when no city is stored. When the name contains 市 its last character is
		// cut, so 北京市 shows as 北京.
		String city = PrefsUtils.getString(this, "city", "全国");
		if (city.contains("市"))
			city = city.substring(0, city.length() - 1);
		cityText.setText(city);
		cityText.setOnClickListener(this);
		// cities is replaced here by the application's list, so the empty list created in
		// initViews only holds until this point.
		cities = ((CepinApplication) this.getApplication()).getCityList();
		if (!cities.isEmpty()) {
			new MobclickTracker().onEvent(ChangeCityActivity.this,"choose_city_dingwei"); // 事件统计
			flowView.setItems(cities);
		} else {
			// With no cached cities, the list is requested through RegionListTask. Its
			// ResponseListener parses a ReturnDataList of Region.
			ResponseListener cityRequest = new ResponseListener(ReturnDataList.class, Region.class);
			RequestManager.addRequest(new RegionListTask(ChangeCityActivity.this, ChangeCityActivity.this, 0, cityRequest), ChangeCityActivity.this);
		}
	}

	private void initViews() {
		flowView = (SingleFlowView) findViewById(R.id.recycler_view_grid);
		cities = new ArrayList<String>();
		flowView.setTextColor(getResources().getColorStateList(R.color.flower_color_selector));
		flowView.setTextSize(getResources().getDimension(R.dimen.px_42));
		flowView.setItemMetrics(90, 220, 20, 40, 40);
		flowView.setOnItemClickListener(this);
		flowView.setMultiSelect(false);
		// With no currentCity extra, the pressed first label is 全国.
		if (TextUtils.isEmpty(currentCity)) {
			flowView.addItem(R.drawable.txt_flowview_press, "全国");
		} else {
			flowView.addItem(R.drawable.txt_flowview_press, currentCity);
		}

		cityText = (TextView) findViewById(R.id.city);

	}

	/**
	 * Receives clicks from cityText and from the flow items. The cast assumes each sender is a
	 * TextView.
	 */
	@Override
	public void onClick(View v) {
		new MobclickTracker().onEvent(ChangeCityActivity.this,"choose_city_remeng"); // 事件统计
		TextView textView = (TextView) v;
		// The previously selected label is reset to the normal selector style before the tapped
		// one gets the pressed look and white text.
		TextView lastText = (TextView) flowView.getSelectedView();
		if (lastText != null) {
			lastText.setBackgroundResource(R.drawable.txt_flowview_selector);
			lastText.setTextColor(getResources().getColorStateList(R.color.flower_color_selector));
		}
		textView.setBackgroundResource(R.drawable.txt_flowview_press);
		textView.setTextColor(Color.WHITE);
		Intent intent = new Intent(this, TRecommendActivity.class);
		// The trimmed label text is the result under "city". setResult only hands this Intent's
		// extras back to the caller.
		intent.putExtra("city", textView.getText().toString().trim());
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
