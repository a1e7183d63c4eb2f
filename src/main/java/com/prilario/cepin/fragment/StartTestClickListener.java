/*
 * Click handler that starts TCepinListActivity from the SmallCepinFragment it holds, passing no
 * extras and keeping no state.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.view.View;

import com.prilario.cepin.base.TCepinListActivity;

/**
 * 还没有测评时“马上测一下”：打开测评列表
 */
class StartTestClickListener implements View.OnClickListener {
	final SmallCepinFragment fragment;

	StartTestClickListener(SmallCepinFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), TCepinListActivity.class));
	}
}
