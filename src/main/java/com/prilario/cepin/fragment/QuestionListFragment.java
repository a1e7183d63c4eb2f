/*
 * Lists career questions of one kind and opens a question's details on tap. onActivityCreated
 * reads the kind from the arguments. onResume then sends a QuestionListRequest, and the request
 * calls showQuestions back to fill the adapter. Each request is tagged with the fragment so that
 * onDestroy can cancel it.
 */
package com.prilario.cepin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.CareerQuestionDetailsActivity;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.CareerGuideQuestion;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The career questions of one kind (argument "intent_type": all, solved, unsolved). A tap opens
 * the question with its answers.
 */
public class QuestionListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	/**
	 * Holds the rows; showQuestions replaces its items list, and onItemClick reads from that same
	 * list.
	 */
	QuestionAdapter adapter;
	TextView emptyView;
	/**
	 * The kind sent as the type parameter; it is 0 when the fragment has no arguments.
	 */
	int type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.question_list, container, false);
		ListView listView = (ListView) view.findViewById(R.id.listview);
		emptyView = (TextView) view.findViewById(R.id.tv_empty);
		// Until a reply arrives, the empty view keeps the layout's own text; showQuestions
		// switches it to the no-data message.
		listView.setEmptyView(emptyView);
		adapter = new QuestionAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs before onResume in the fragment lifecycle, so type is set before the first request
		// is built.
		type = getArguments() == null ? 0 : getArguments().getInt("intent_type");
	}

	@Override
	public void onResume() {
		super.onResume();
		ResponseListener spec = new ResponseListener(ReturnDataList.class, CareerGuideQuestion.class);
		// Method 0 is Volley's GET. The list is fetched again on every resume, always page 1 with
		// 20 items, and the result replaces what is shown.
		RequestManager.addRequest(new QuestionListRequest(this, getActivity(), 0, spec, type, 1, 20), this);
	}

	final void showQuestions(List<CareerGuideQuestion> questions) {
		// A null list from the server becomes an empty one, so getCount and onItemClick never meet
		// null.
		adapter.items = questions == null ? new ArrayList<CareerGuideQuestion>() : questions;
		adapter.notifyDataSetChanged();
		emptyView.setText(R.string.no_search_data);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes items directly, which holds only while the list view has no header
		// rows.
		CareerGuideQuestion question = adapter.items.get(position);
		Intent intent = new Intent(getActivity(), CareerQuestionDetailsActivity.class);
		intent.putExtra("intent_id", question.getAskId());
		intent.putExtra("intent_count", question.getReplyCount());
		intent.putExtra("comment_photo", question.getPhotoUrl());
		startActivity(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Uses the same tag that onResume passed to addRequest.
		RequestManager.cancelAll(this);
	}

	static class QuestionAdapter extends BaseAdapter {
		private Context context;
		List<CareerGuideQuestion> items = new ArrayList<CareerGuideQuestion>();

		QuestionAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A row is inflated only when there is no view to reuse; the four texts are set on
			// every call either way.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.comment_item, null);
			}
			CareerGuideQuestion question = items.get(position);
			((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_name)).setText(question.getUserName());
			((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_content)).setText(question.getTitle());
			((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(question.getCreatedDate());
			((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_count)).setText(context.getString(R.string.total_answer, question.getReplyCount()));
			return convertView;
		}
	}
}
