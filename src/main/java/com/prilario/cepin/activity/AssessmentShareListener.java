/*
 * A share callback that holds the assessment screen; it overrides nothing in
 * ShareHelper.ShareListener.
 */
package com.prilario.cepin.activity;

import com.prilario.cepin.sdk.ShareHelper;

class AssessmentShareListener extends ShareHelper.ShareListener {
	final CepinCenterActivity activity;

	AssessmentShareListener(CepinCenterActivity activity) {
		this.activity = activity;
	}
}
