/*
 * Hosts the delivery-record list by setting the pull-to-refresh layout and putting a
 * DeliverFragment into its content frame.
 */
package com.prilario.cepin.base;

import android.os.Bundle;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.DeliverFragment;

public class TDeliverActivity extends TBaseActivity {
	// 投递记录
	private DeliverFragment deliverFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_pulltorefresh_listview);
		super.setTitleText("投递记录");
		
		// 投递记录
		deliverFragment = new DeliverFragment();
		// replace, rather than add, leaves this fragment as the only one in the frame.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, deliverFragment).commit();
	}

}
