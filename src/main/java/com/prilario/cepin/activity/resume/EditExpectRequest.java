/*
 * A POST request that saves a résumé's job expectations and reports the result on the
 * ExpectActivity that built it. The parameters always carry the session's userId and tokenId, add
 * resumeId when the activity holds a résumé, and include each expectation field only when it is
 * non-empty. Both the error and success paths first dismiss the activity's loading message, then
 * show a dialog, or on success a toast before finishWithResult.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class EditExpectRequest extends GsonRequest<ReturnData<String>> {

	private final String employType;
	private final String city;
	private final String salary;
	private final String jobFunction;
	private final String availableType;
	private final String allowDistribution;
	/**
	 * The activity is used to look up the session, to read its résumé and to show every outcome.
	 */
	final ExpectActivity activity;

	EditExpectRequest(ExpectActivity activity, Context context, int method,
			ResponseListener listener, String employType,
			String city, String salary, String jobFunction,
			String availableType, String allowDistribution) {
		super(context, method, listener);
		this.activity = activity;
		this.employType = employType;
		this.city = city;
		this.salary = salary;
		this.jobFunction = jobFunction;
		this.availableType = availableType;
		this.allowDistribution = allowDistribution;
	}

	@Override
	public String getUrl() {
		// The endpoint is fixed and doesn't depend on any constructor argument.
		String URL = "https://app3.service.example/ThridEdition/Resume/EditExpectWork";
		return URL;
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// The session is read when the parameters are built, not when the request is constructed.
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userInfo.getUserId());
		params.put("tokenId", userInfo.getTokenId());
		if (activity.resume != null) {
			params.put("resumeId", activity.resume.getResumeId());
		}
		// Null or empty fields are left out, so the request never sends a blank value for them.
		if (!TextUtils.isEmpty(employType)) {
			params.put("ExpectEmployType", employType);
		}
		if (!TextUtils.isEmpty(city)) {
			params.put("ExpectCity", city);
		}
		if (!TextUtils.isEmpty(salary)) {
			params.put("ExpectSalary", salary);
		}
		if (!TextUtils.isEmpty(jobFunction)) {
			params.put("ExpectJobFunction", jobFunction);
		}
		if (!TextUtils.isEmpty(availableType)) {
			params.put("AvailableType", availableType);
		}
		if (!TextUtils.isEmpty(allowDistribution)) {
			// The text "是" becomes "true" and "否" becomes "false". Any other non-empty text leaves
			// IsAllowDistribution out entirely.
			if (TextUtils.equals(allowDistribution, "是")) {
				params.put("IsAllowDistribution", "true");
			} else if (TextUtils.equals(allowDistribution, "否")) {
				params.put("IsAllowDistribution", "false");
			}
		}
		return params;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		// The types are checked in this order. Any other VolleyError, such as AuthFailureError,
		// gets the generic message.
		if (error instanceof NetworkError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showMessageDialog(activity
					.getString(R.string.error_timeout));
		} else {
			activity.showMessageDialog(activity
					.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> response) {
		activity.dismissLoading(activity);
		// A parsed reply can still report failure through isStatus. The server's error message is
		// then shown and the activity stays open.
		if (response.isStatus()) {
			activity.showToast(response.getMessage());
			activity.finishWithResult();
		} else {
			activity.showMessageDialog(response.getErrorMessage());
		}
	}
}
