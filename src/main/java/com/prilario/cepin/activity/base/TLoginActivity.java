/*
 * Hosts FragmentLoginAndFastLogin in fl_content with the action bar hidden. Activity results go
 * straight on to that fragment, and the back key finishes this screen.
 */
package com.prilario.cepin.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.FragmentLoginAndFastLogin;

public class TLoginActivity extends TBaseActivity {

	FragmentLoginAndFastLogin loginFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionbarLayout.setVisibility(View.GONE);
		loginFragment = new FragmentLoginAndFastLogin();
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_content, loginFragment).commit();

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment is created in onCreate, so it exists for every result that arrives later.
		loginFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
