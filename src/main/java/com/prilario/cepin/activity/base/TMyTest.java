/*
 * Full-screen host for MyTestFragment: it hides the action bar, passes isActivity=true in the
 * fragment's arguments and puts it into fl_content. Activity results are forwarded to the
 * fragment, and Back simply finishes.
 */
package com.prilario.cepin.activity.base;

import com.prilario.cepin.base.TBaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.fragment.MyTestFragment;

public class TMyTest extends TBaseActivity {
	MyTestFragment fragment ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.setVisibility(View.GONE);
		 fragment = new MyTestFragment();
		Bundle args = new Bundle();// 创建Bundle对象
		args.putBoolean("isActivity", true);// 往Bundle中添加一个布尔值
		fragment.setArguments(args);// 将bundle交给fragment对象管理
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
	}

	@Override
	public void onBackPressed() {
			 finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment field is set in onCreate, which always runs before any result is delivered.
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
