/*
 * Loads one page of exams for whichever of two fragments built it. The constructor leaves exactly
 * one of small and job non-null, and that field picks both the URL and the handling of the result.
 * The small branch clears the adapter on page 1, shows a no-exams message when the list ends up
 * empty, and removes the load footer after a short page. The job branch only appends and clears
 * its empty state. Errors dismiss the fragment's loading UI and show a message built by
 * VolleyErrorHelper.
 */
package com.prilario.cepin.fragment;

import android.content.Context;

import com.android.volley.VolleyError;
import com.prilario.cepin.R;
import com.prilario.cepin.model.Exam;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.session.SessionManager;
import com.prilario.cepin.session.UserInfo;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.VolleyErrorHelper;
import com.prilario.cepin.volley.request.GsonRequest;
import com.prilario.cepin.volley.request.RequestParams;

import java.util.List;

/**
 * One page of the exams for the micro-exam lists: the user's exams (SmallCepinFragment), all exams (JobSmallCepinFragment).
 */
class ExamListRequest extends GsonRequest<ReturnDataList<Exam>> {
	final SmallCepinFragment small;
	final JobSmallCepinFragment job;
	private final int page;
	private final int pageSize;

	ExamListRequest(SmallCepinFragment fragment, Context context, int method, ResponseListener listener,
			int page, int pageSize) {
		super(context, method, listener);
		this.small = fragment;
		this.job = null;
		this.page = page;
		this.pageSize = pageSize;
	}

	ExamListRequest(JobSmallCepinFragment fragment, Context context, int method, ResponseListener listener,
			int page, int pageSize) {
		super(context, method, listener);
		this.small = null;
		this.job = fragment;
		this.page = page;
		this.pageSize = pageSize;
	}

	/**
	 * Returns the non-null host as its shared TFragment type, so the session lookup and the error
	 * message need no branch.
	 */
	private TFragment owner() {
		return small != null ? small : job;
	}

	@Override
	public String getUrl() {
		UserInfo userInfo = new SessionManager().getUserInfo(owner().getActivity());
		// SmallCepinFragment lists the user's own exams (a finished one opens its report; none: "你还没有做过测评").
		String url = small != null ? "https://app3.recruit-service.example/ThridEdition/User/ExamList"
				: "https://app3.recruit-service.example/DynamicState/GetExamList";
		// Page and size are added to the query string together with the parameters built from the
		// session's user info.
		return buildUrl(url,
				new RequestParams(userInfo).withListPage(String.valueOf(page), String.valueOf(pageSize)));
	}

	@Override
	public void deliverError(VolleyError error) {
		String message = new VolleyErrorHelper(owner().getActivity(), error).getMessage();
		if (small != null) {
			small.dismissLoadingDialog(small.getActivity());
			SmallCepinFragment.access$4400(small, message, R.drawable.ic_error, false);
		} else {
			job.dismissLoading(job.getActivity());
			job.showEmptyState(message, R.drawable.ic_error);
		}
	}

	@Override
	protected void onSuccess(ReturnDataList<Exam> response) {
		if (small != null) {
			small.dismissLoadingDialog(small.getActivity());
			if (response.isStatus()) {
				List<Exam> exams = response.getData();
				if (page == 1) {
					small.adapter.clearExams();
				}
				small.adapter.addExams(exams);
				small.adapter.notifyDataSetChanged();
				if (small.adapter.getCount() == 0) {
					SmallCepinFragment.access$4400(small, "你还没有做过测评", R.drawable.ic_error, true);
				} else {
					small.resetEmptyState();
				}
				// A page shorter than pageSize ends the list: with pageSize 10, a reply of 4 exams
				// removes the footer.
				if (exams.size() < pageSize) {
					small.loadHelper.removeFooter();
				}
			} else if (small.adapter.getCount() == 0) {
				SmallCepinFragment.access$4400(small, response.getErrorMessage(), R.drawable.ic_error, false);
			} else {
				small.loadHelper.showNoMore();
			}
		} else {
			job.dismissLoading(job.getActivity());
			if (response.isStatus()) {
				job.adapter.addExams(response.getData());
				job.adapter.notifyDataSetChanged();
				job.clearEmptyState();
			} else if (job.adapter.getCount() == 0) {
				job.showEmptyState(response.getErrorMessage(), R.drawable.ic_error);
			}
		}
	}
}
