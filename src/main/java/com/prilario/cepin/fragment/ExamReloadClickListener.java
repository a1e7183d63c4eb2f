/*
 * Serves either InviteTestFragment or SmallCepinFragment, whichever its constructor was given. A
 * click resets that fragment's page field to 1 and loads page 1 with the fragment's own page size.
 */
package com.prilario.cepin.fragment;

import android.view.View;

/**
 * 重新加载测评列表的第一页
 */
class ExamReloadClickListener implements View.OnClickListener {
	final InviteTestFragment invite;
	final SmallCepinFragment small;

	ExamReloadClickListener(InviteTestFragment fragment) {
		this.invite = fragment;
		this.small = null;
	}

	ExamReloadClickListener(SmallCepinFragment fragment) {
		this.invite = null;
		this.small = fragment;
	}

	@Override
	public void onClick(View v) {
		if (invite != null) {
			invite.page = 1;
			invite.loadPage(invite.page, invite.pageSize);
		} else {
			small.page = 1;
			// For small, the load goes through access$4600 with the page and the page size.
			SmallCepinFragment.access$4600(small, small.page, small.pageSize);
		}
	}
}
