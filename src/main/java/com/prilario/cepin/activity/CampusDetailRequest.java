/*
 * Loads one fair by the host's campusId and fills the detail screen. The fair is stored on the
 * host as campus and its collect state as collected, and the text views are filled before the
 * content is shown. CampusFocusRequest later changes the same collected flag, so the button and
 * the flag start out in agreement.
 */
package com.prilario.cepin.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.helper.ToastUtils;
import com.prilario.cepin.model.Campus;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.CepinAuthRequestParams;
import com.prilario.cepin.volley.request.GsonRequest;

/**
 * The campus fair; the page shows once it has come, with the button for the user's collect state.
 */
class CampusDetailRequest extends GsonRequest<ReturnData<Campus>> {
	final CampusDetailActivity host;

	CampusDetailRequest(CampusDetailActivity host, Context context, int method, ResponseListener listener) {
		super(context, method, listener);
		this.host = host;
	}

	@Override
	public String getUrl() {
		// campusId is read from the host when the url is built, so it must be set before the
		// request is queued.
		return buildUrl(ApiUrls.getCampusFairDetailUrl(), new CepinAuthRequestParams(SessionManager.getInstance().getSession(host)).getCampusDetailParam(host.campusId));
	}

	@Override
	public void deliverError(VolleyError error) {
		ToastUtils.show(host, R.string.error_network);
	}

	@Override
	protected void onSuccess(ReturnData<Campus> response) {
		if (response.isStatus()) {
			Campus campus = response.getData();
			host.campus = campus;
			host.collected = campus.isHasCollected();
			host.timeView.setText(campus.getBeginTime());
			// School and address are joined with one space; a null part shows as the text null.
			host.schoolView.setText(campus.getSchoolName() + " " + campus.getAddress());
			host.positionView.setText(campus.getCompanyName());
			// A null detail is replaced by an empty string before it reaches Html.fromHtml, and
			// the HTML in the detail becomes styled text.
			host.contentView.setText(Html.fromHtml(campus.getDetail() == null ? "" : campus.getDetail()));
			host.updateCollectButton(host.collected);
			// Made visible only after every field is filled; neither a failed status nor a network
			// error reaches this line.
			host.contentLayout.setVisibility(View.VISIBLE);
		} else {
			ToastUtils.show(host, response.getErrorMessage());
		}
	}
}
