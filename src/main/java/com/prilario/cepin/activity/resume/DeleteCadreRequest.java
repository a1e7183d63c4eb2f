/*
 * Deletes one student cadre entry of a resume on the server and mirrors that in the
 * CadreListActivity. getParams names the entry by its id, with the resume id and credentials.
 * onSuccess removes the same Cadre from the adapter's list and shows a fixed empty-state prompt
 * once nothing is left. Failures only show a dialog and leave the list untouched.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Cadre;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.Map;

class DeleteCadreRequest extends GsonRequest<ReturnData<String>> {

	final CadreListActivity activity;
	/**
	 * Kept so onSuccess can remove this entry. List.remove(Object) matches by Cadre's equals,
	 * which is identity unless Cadre overrides it.
	 */
	private final Cadre cadre;

	DeleteCadreRequest(CadreListActivity activity, Context context, int method, ResponseListener listener, Cadre cadre) {
		super(context, method, listener);
		this.activity = activity;
		this.cadre = cadre;
	}

	@Override
	public String getUrl() {
		return "https://app.resume-api.example/ThridEdition/Resume/DeleteResumeStudentExp";
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		UserInfo userInfo = new SessionManager().getUserInfo(activity);
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", userInfo.getUserId());
		map.put("tokenId", userInfo.getTokenId());
		map.put("id", cadre.getId());
		map.put("resumeId", activity.getResumeId());
		return map;
	}

	@Override
	public void deliverError(VolleyError error) {
		activity.dismissLoading(activity);
		if (error instanceof NetworkError) {
			// The cast picks the CharSequence overload of showMessageDialog.
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_network));
		} else if (error instanceof ParseError) {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_parse));
		} else if (error instanceof ServerError) {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_server));
		} else if (error instanceof TimeoutError) {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_timeout));
		} else {
			activity.showMessageDialog((CharSequence) activity.getString(R.string.error_other));
		}
	}

	@Override
	protected void onSuccess(ReturnData<String> result) {
		activity.dismissLoading(activity);
		if (result.isStatus()) {
			activity.showToast(result.getMessage());
			// The entry leaves the list only after the server reports success, so a failed delete
			// keeps it visible.
			activity.adapter.getCadres().remove(cadre);
			activity.adapter.notifyDataSetChanged();
			if (activity.adapter.getCadres().isEmpty()) {
				// Shows the fixed prompt once the last entry is removed, with the flag false, as
				// for a server-reported failure in CadreListRequest.
				activity.showEmptyState("您还没有填写学生干部信息，马上添加为简历加分吧。", R.drawable.ic_error, false);
			}
		}else{
			activity.showMessageDialog((CharSequence) result.getErrorMessage());
		}
	}

}
