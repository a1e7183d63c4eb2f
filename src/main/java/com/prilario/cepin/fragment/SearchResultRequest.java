/*
 * Runs a job search for SearchFragment and fills its result list page by page. The endpoint is
 * fixed, and the filters go out as request parameters from getParams. Those parameters come from
 * the fragment's filter fields plus the keyword and paging values given to the constructor.
 * Success appends posts and switches to the result view. Failures show the empty view, with the
 * reload button only for transport errors.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Post;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.GsonRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜素结果
 */
class SearchResultRequest extends GsonRequest<ReturnDataList<Post>> {

    final SearchFragment owner;

    private final String keyword;

    private final int pageIndex;

    private final int pageSize;

    SearchResultRequest(SearchFragment owner, Context context, int type,
                        ResponseListener listener, String keyword, int pageIndex, int pageSize) {
        super(context, type, listener);
        this.owner = owner;
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        // The URL carries no query string, since all inputs go through getParams.
        return "http://app3.recruit-service.example/Position/Search_ForThird";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        // A filter holding the literal text null is rewritten to an empty string on the fragment
        // itself. The cleanup therefore persists for later requests and for anything else that
        // reads that field. The same rule repeats for each filter below.
        if (!TextUtils.isEmpty(owner.functionFilter)) {
            if ("null".equals(owner.functionFilter)) {
                owner.functionFilter = "";
            }
        }
        params.put("JobFunction", owner.functionFilter);
        if (!TextUtils.isEmpty(owner.regionFilter)) {
            if ("null".equals(owner.regionFilter)) {
                owner.regionFilter = "";
            }
        }
        params.put("City", owner.regionFilter);

        if (!TextUtils.isEmpty(owner.jobNature)) {
            if ("null".equals(owner.jobNature)) {
                owner.jobNature = "";
            }
        }
        // A jobNature of bx is sent as an empty EmployType, and any other value is sent unchanged.
        if (TextUtils.equals(owner.jobNature, "bx")) {
            params.put("EmployType", "");
        } else {
            params.put("EmployType", owner.jobNature);
        }
        if (!TextUtils.isEmpty(owner.salaryFilter)) {
            if ("null".equals(owner.salaryFilter)) {
                owner.salaryFilter = "";
            }
        }
        params.put("Salary", owner.salaryFilter);
        if (!TextUtils.isEmpty(owner.workYearFilter)) {
            if ("null".equals(owner.workYearFilter)) {
                owner.workYearFilter = "";
            }
        }

        params.put("WorkYear", owner.workYearFilter);
        if (!TextUtils.isEmpty(owner.recruitType)) {
            if ("null".equals(owner.recruitType)) {
                owner.recruitType = "";
            }
        }
        params.put("PositionType", owner.recruitType);
        // The keyword and paging values come from the constructor, not from the fragment.
        params.put("SearchKey", keyword);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // Writes the final filter values to standard output after the null cleanup above.
        System.out.println("params:functionKey=" + owner.functionFilter + "regionKey="
                + owner.regionFilter + "gzxzKey=" + owner.jobNature
                + "salaryKey=" + owner.salaryFilter + "gznxKey="
                + owner.workYearFilter + "PositionType=" + owner.recruitType
                + "key=" + keyword);
        return params;
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        // Stops the list's loading state first, whatever the error.
        owner.resultListView.stopLoading();
        if (volleyError instanceof NetworkError) {
            owner.emptyTextView
                    .setText(owner.getString(R.string.error_network));
        } else if (volleyError instanceof ParseError) {
            owner.emptyTextView.setText(owner.getString(R.string.error_parse));
        } else if (volleyError instanceof ServerError) {
            owner.emptyTextView.setText(owner.getString(R.string.error_server));
        } else if (volleyError instanceof TimeoutError) {
            owner.emptyTextView.setText(owner
                    .getString(R.string.error_timeout));
        } else {
            owner.emptyTextView.setText(owner.getString(R.string.error_other));
        }
        // Only transport errors reveal the reload button, and handleResponse always hides it
        // again.
        owner.reloadButton.setVisibility(View.VISIBLE);
        owner.showContentView(owner.emptyView);
    }

    @Override
    protected void handleResponse(ReturnDataList<Post> response) {
        owner.resultListView.stopLoading();
        if (response.isStatus()) {
            List<Post> posts = response.getData();
            // A successful response with null or no posts changes nothing on screen apart from
            // stopping loading and hiding the reload button.
            if (null != posts && !posts.isEmpty()) {
                owner.showContentView(owner.resultView);

                // With pageSize 10: 10 posts enable load-more, while 7 posts hide the footer. On
                // page 1, 7 posts also show the all-loaded text and disable load-more. On page 3,
                // 7 posts only hide the footer.
                if (posts.size() >= pageSize) {
                    owner.resultListView.setLoadMoreEnabled(true);
                } else {
                    owner.loadingHelper.hideFooter();

                }
                if (posts.size() < pageSize && pageIndex == 1) {
                    owner.loadingHelper.showFooterText("已全部加载");
                    owner.resultListView.setLoadMoreEnabled(false);
                }

                // Posts are always appended, and this class never clears resultAdapter, even on
                // page 1.
                owner.resultAdapter.addData(posts);
                owner.resultAdapter.notifyDataSetChanged();
                // The filter hint is looked up inside whichever view is shown, result or empty,
                // and stored on the fragment.
                owner.hintView = (TextView) owner.resultView.findViewById(R.id.tv_filtrate);
                owner.hintView.setText(owner.filterDescription);
            }

        } else {

            // A status of false with rows already shown is treated as the end of the list, not as
            // an error.
            if (owner.resultAdapter.getCount() > 0) {
                owner.loadingHelper.showFooterText("已全部加载");
                owner.resultListView.setLoadMoreEnabled(false);
            } else {
                // With no rows, the response message fills the empty view, and the hint is taken
                // from that view.
                owner.emptyTextView.setText(response.getMessage());
                owner.showContentView(owner.emptyView);
                owner.hintView = (TextView) owner.emptyView.findViewById(R.id.tv_filtrate);
                owner.hintView.setText(owner.filterDescription);
            }
        }
        owner.reloadButton.setVisibility(View.GONE);

    }

}
