/*
 * Loads the user's finished exams for CepinFinishedFragment and shows the result there. The query
 * carries only the session's userId and tokenId, with no paging. Both callbacks hide the loading
 * indicator first, then either fill the adapter or show an error. The third updateEmptyState
 * argument is true for Volley transport errors and false for a failure reported in the response
 * body.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已完成
 */
class CepinFinishedExamRequest extends GsonRequest<ReturnDataList<Exam>> {

    final CepinFinishedFragment owner;

    CepinFinishedExamRequest(CepinFinishedFragment owner, Context context,
                             int type, ResponseListener listener) {
        super(context, type, listener);
        this.owner = owner;
    }

    @Override
    public String getUrl() {
        UserInfo userInfo = new SessionManager().getUserInfo(
                owner.getActivity());
        // Credentials are read from the session each time the URL is built.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userInfo.getUserId());
        map.put("tokenId", userInfo.getTokenId());
        return buildUrl("https://app3.recruit-service.example/ThridEdition/User/ExamList", map);
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        owner.dismissLoading(owner.getActivity());
        // The message is picked first and shown through one call, so every error type shares the
        // icon and the true flag.
        String errorMsg = null;
        if (volleyError instanceof NetworkError) {
            errorMsg = owner.getString(R.string.error_network);
        } else if (volleyError instanceof ParseError) {
            errorMsg = owner.getString(R.string.error_parse);
        } else if (volleyError instanceof ServerError) {
            errorMsg = owner.getString(R.string.error_server);
        } else if (volleyError instanceof TimeoutError) {
            errorMsg = owner.getString(R.string.error_timeout);
        } else {
            errorMsg = owner.getString(R.string.error_other);
        }
        owner.updateEmptyState(errorMsg, R.drawable.ic_error, true);
    }

    @Override
    protected void handleResponse(ReturnDataList<Exam> response) {
        owner.dismissLoading(owner.getActivity());
        if (response.isStatus()) {
            List<Exam> exams = response.getData();
            // An empty result still reaches the adapter, but the earlier empty-state view stays.
            if (!exams.isEmpty()) {
                owner.resetEmptyState();
            }
            owner.adapter.setData(exams);
            owner.adapter.notifyDataSetChanged();
        } else {
            // A rejection from the server shows the server's message with the flag set to false.
            owner.updateEmptyState(response.getErrorMessage(), R.drawable.ic_error, false);
        }
    }

}
