/*
 * Loads the signed-in user's finished exams for the finished screen, sending userId and tokenId as
 * query parameters on a fixed URL. Each Volley error is first turned into one message chosen by
 * subtype, then shown once through a three-argument showEmptyState. A server-reported failure uses
 * the same call with false as the last argument. On success the returned exams are handed to the
 * activity's adapter.
 */
package com.prilario.cepin.base;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ExamListRequest extends GsonRequest<ReturnDataList<Exam>> {
    final TCepinFinishedActivity activity;

    ExamListRequest(TCepinFinishedActivity activity, Context context, int method, ResponseListener listener) {
        super(context, method, listener);
        this.activity = activity;
    }

    @Override
    public String getUrl() {
        String url = "https://app3.assessment.example/ThridEdition/User/ExamList";
        // Both ids come from the session when Volley asks for the URL, so the user must be signed
        // in at that moment.
        UserInfo info = new SessionManager().getUserInfo(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", info.getUserId());
        params.put("tokenId", info.getTokenId());
        return buildUrl(url, params);
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);

        // Every branch below assigns message, so the null starting value never reaches
        // showEmptyState, and the final else keeps that true for unknown error types.
        String message = null;

        if (error instanceof NetworkError) {
            message = activity.getString(R.string.error_network);
        } else if (error instanceof ParseError) {
            message = activity.getString(R.string.error_parse);
        } else if (error instanceof ServerError) {
            message = activity.getString(R.string.error_server);
        } else if (error instanceof TimeoutError) {
            message = activity.getString(R.string.error_timeout);
        } else {
            message = activity.getString(R.string.error_other);
        }

        activity.showEmptyState(message, R.drawable.ic_error, true);
    }

    @Override
    protected void onResponse(ReturnDataList<Exam> response) {
        activity.dismissLoading(activity);

        if (response.isStatus()) {
            List<Exam> data = response.getData();
            // An empty result leaves any empty state visible; otherwise the empty state is cleared
            // before the exams reach the adapter.
            if (!data.isEmpty()) {
                activity.clearEmptyState();
            }

            activity.adapter.addData(data);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
        }
    }
}
