/*
 * Hosts FragmentLogin with the action bar hidden. It passes activity results on to the fragment
 * and stops the fragment's location client when the screen is destroyed.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.FragmentLogin;

public class TLoginActivity extends TBaseActivity {
	FragmentLogin loginFragment;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setVisibility(View.GONE);
		loginFragment=new FragmentLogin();
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, loginFragment).commit();
	}
	
	@Override
	public void onBackPressed() {
		// Back simply closes the screen.
		finish();
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result is passed to the fragment by hand after the superclass has handled it.
		loginFragment.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		// The location client is stopped before super.onDestroy, and only if the fragment created
		// one.
		if(loginFragment.locationClient!=null)
			loginFragment.locationClient.stop();
		super.onDestroy();
	}
}
