/*
 * Hosts DeliverFragment full screen without the action bar. The fragment goes into the fl_content
 * container, with the argument isActivity set to true.
 */
package com.prilario.cepin.activity.base;

import android.os.Bundle;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.DeliverFragment;

public class TDeliverActivity extends TBaseActivity {
	private DeliverFragment mDeliverFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.hideActionbar();
		mDeliverFragment = new DeliverFragment();
		
		Bundle bundle = new Bundle();
		bundle.putBoolean("isActivity",true);
		mDeliverFragment.setArguments(bundle);
		
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mDeliverFragment).commit();
		
	}
}
