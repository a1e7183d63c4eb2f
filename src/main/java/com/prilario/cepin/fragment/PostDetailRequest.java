/*
 * Volley request that fetches one post's detail and writes the outcome into the FragmentPostDetail
 * it was built with. getUrl builds the address from the position-detail API URL, the current
 * session's user info and the post id. Both the error path and the success path first dismiss the
 * loading indicator. A failure shows a localized error through showLoadError. A successful
 * response stores the data in the fragment and binds it.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.view.View;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.PostDetail;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

/**
 * Request that loads the post detail for FragmentPostDetail.
 */
class PostDetailRequest extends GsonRequest<ReturnData<PostDetail>> {

    private final String postId;

    final FragmentPostDetail postDetail;

    PostDetailRequest(FragmentPostDetail postDetail, Context context, int method, ResponseListener responseListener, String postId) {
        super(context, method, responseListener);
        this.postDetail = postDetail;
        this.postId = postId;
    }

    @Override
    public String getUrl() {
        String apiUrl = ApiUrls.getPositionDetailUrl();
        UserInfo userInfo = new SessionManager().getUserInfo(postDetail.getActivity());
        // The URL is rebuilt on each call from the session user and this request's postId, not
        // from the fragment's current postId.
        return buildUrl(apiUrl, new RequestParams(userInfo).withPositionId(postId));
    }

    @Override
    public void deliverError(VolleyError error) {
        postDetail.dismissLoading(postDetail.getActivity());
        // The error classes are tested in order and the first match picks the message. For
        // example, a ServerError gets error_server, and any class not listed falls through to
        // error_other.
        String errMsg = error instanceof NetworkError ? postDetail.getString(R.string.error_network) : (error instanceof ParseError ? postDetail.getString(R.string.error_parse) : (error instanceof ServerError ? postDetail.getString(R.string.error_server) : (error instanceof TimeoutError ? postDetail.getString(R.string.error_timeout) : postDetail.getString(R.string.error_other))));
        postDetail.showLoadError(errMsg, R.drawable.ic_error);
    }

    @Override
    protected void handleResponse(ReturnData<PostDetail> response) {
        postDetail.dismissLoading(postDetail.getActivity());
        // 请求成功
        if (response.isStatus()) {
            postDetail.postDetail = response.getData();
            if (postDetail.postDetail != null) {
                // The content is made visible and bound before the empty view is hidden, so the
                // screen moves straight from the empty state to the detail.
                postDetail.contentView.setVisibility(View.VISIBLE);
                postDetail.bindPostDetail(postDetail.postDetail);
                postDetail.emptyView.setVisibility(View.GONE);
            }
        } else {
            postDetail.showLoadError(response.getErrorMessage(), R.drawable.ic_error);
        }
    }
}
