/*
 * Shows the company address from the intent extra address as text under the title; no map is
 * drawn. The root view group is scaled after the text is set.
 */
package com.prilario.cepin.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

/**
 * 公司地址，显示传入的address（地图SDK不在本工程内，只显示地址文字）
 */
public class TMapActivity extends TBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_map);
		super.setTitleText("公司地址");

		String address = getIntent().getStringExtra("address");
		TextView addressView = (TextView) findViewById(R.id.tv_addresss);
		addressView.setText(address);
		LayoutUtils.applyScaleToGroup((ViewGroup) findViewById(R.id.root));
	}
}
