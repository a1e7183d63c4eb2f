/*
 * Fetches one page of exams for the list screen and hands it to the activity's adapter. Everything
 * travels in the query string: getUrl takes the fixed endpoint and adds the session user's
 * parameters plus the page index and size through buildUrl. Any failure, whether from Volley or
 * reported by the server, is shown through the activity's two-argument showEmptyState with an
 * error icon.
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
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;
import java.util.Map;

class ExamListPageRequest extends GsonRequest<ReturnDataList<Exam>> {
    final TCepinListActivity activity;
    private final int pageIndex;

    private final int pageSize;

    ExamListPageRequest(TCepinListActivity activity, Context context, int method, ResponseListener listener,
            int pageIndex, int pageSize) {
        super(context, method, listener);
        this.activity = activity;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        String url = "https://app3.assessment.example/DynamicState/GetExamList";
        // Session info is read each time the URL is built, so the user must be signed in at that
        // point.
        UserInfo info = new SessionManager().getUserInfo(activity);
        // Page numbers are sent as text, so pageIndex 2 with pageSize 10 becomes the values "2"
        // and "10".
        Map<String, String> params = new RequestParams(info).withListPage(pageIndex + "", pageSize + "");
        return buildUrl(url, params);
    }

    @Override
    public void deliverError(VolleyError error) {
        activity.dismissLoading(activity);

        if (error instanceof NetworkError) {
            activity.showEmptyState(activity.getString(R.string.error_network), R.drawable.ic_error);
        } else if (error instanceof ParseError) {
            activity.showEmptyState(activity.getString(R.string.error_parse), R.drawable.ic_error);
        } else if (error instanceof ServerError) {
            activity.showEmptyState(activity.getString(R.string.error_server), R.drawable.ic_error);
        } else if (error instanceof TimeoutError) {
            activity.showEmptyState(activity.getString(R.string.error_timeout), R.drawable.ic_error);
        } else {
            activity.showEmptyState(activity.getString(R.string.error_other), R.drawable.ic_error);
        }
    }

    @Override
    protected void onResponse(ReturnDataList<Exam> response) {
        activity.dismissLoading(activity);

        if (response.isStatus()) {
            List<Exam> data = response.getData();
            // An empty page keeps whatever empty state is already showing, while a non-empty page
            // clears it before its rows are added.
            if (!data.isEmpty()) {
                activity.clearEmptyState();
            }

            // The page goes through addData rather than replacing the adapter, and
            // notifyDataSetChanged then tells the list to redraw its rows.
            activity.adapter.addData(data);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.showEmptyState(response.getErrorMessage(), R.drawable.ic_error);
        }
    }
}
