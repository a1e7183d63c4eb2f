/*
 * Saves a certificate on the current resume from the certificate edit screen, sending the existing
 * certificate's Id when the screen is editing one. The date, name and key are captured when the
 * request is built. The session credentials, resume id and certificate id are read from the screen
 * when the parameters are built. Success closes the screen with RESULT_OK, while any failure keeps
 * it open behind a message dialog.
 */
package com.prilario.cepin.activity.resume;

import android.app.Activity;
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

class SaveCertificateRequest extends GsonRequest<ReturnData<String>> {


    final CertificateEditActivity activity;
    private final String date;
    private final String name;
    private final String baseCodeKey;

    SaveCertificateRequest(CertificateEditActivity act, Context context, int method, ResponseListener listener, String date, String name, String baseCodeKey) {
        super(context, method, listener);
        this.activity = act;
        this.date = date;
        this.name = name;
        this.baseCodeKey = baseCodeKey;
    }

    @Override
    public String getUrl() {
        return "http://api.resume.example/ThridEdition/Resume/SaveResumeCertificate";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        SessionManager manager = new SessionManager();
        UserInfo userInfo = manager.getUserInfo(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userInfo.getUserId());
        params.put("tokenId", userInfo.getTokenId());
        params.put("resumeId", activity.resumeId);
        // When the screen holds no certificate, no Id key is sent at all.
        if (activity.certificate != null) {
            params.put("Id", activity.certificate.getId());
        }
        // Optional fields that are null or empty are left out of the form instead of being sent as
        // empty strings.
        if (!TextUtils.isEmpty(date)) {
            params.put("Date", date);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("Name", name);
        }
        if (!TextUtils.isEmpty(baseCodeKey)) {
            params.put("BaseCodeKey", baseCodeKey);
        }
        return params;
    }


    @Override
    public void deliverError(VolleyError error) {
        // Loading is dismissed on every error type before the dialog appears.
        activity.dismissLoading(activity);
        if(error instanceof NetworkError) {
            activity.showMessageDialog(activity.getString(R.string.error_network));
        } else if(error instanceof ParseError) {
            activity.showMessageDialog(activity.getString(R.string.error_parse));
        } else if (error instanceof ServerError) {
            activity.showMessageDialog(activity.getString(R.string.error_server));
        } else if (error instanceof TimeoutError) {
            activity.showMessageDialog(activity.getString(R.string.error_timeout));
        } else {
            activity.showMessageDialog(activity.getString(R.string.error_other));
        }
    }

    @Override
    protected void handleResponse(ReturnData<String> returnData) {
        activity.dismissLoading(activity);
        if (returnData.isStatus()) {
            activity.showToast(returnData.getMessage());
            // RESULT_OK is set before finish so that the screen which launched this one sees the
            // save in its result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            // On a refused save the screen stays open, so the user's input is kept for another
            // try.
            activity.showMessageDialog(returnData.getErrorMessage());
        }
    }
}
