/*
 * Shows the user's job applications as a list, using the base list activity's loading with the
 * deliver-records URL and a ReturnDataList of DeliverRecord as the response shape. Each row shows
 * the post, company, salary, apply date, address and whether the application was viewed. Tapping a
 * row opens that post's detail screen.
 */
package com.prilario.cepin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ItemListAdapter;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.DeliverRecord;
import com.prilario.cepin.model.ReturnDataList;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.volley.ResponseListener;
import com.prilario.cepin.volley.request.ApiUrls;

import java.util.ArrayList;

public class PostDeliverActivity extends BaseListActivity<DeliverRecord>
		implements ItemListAdapter.ItemListListener {

	/**
	 * Created in onCreate; bindItemView and getItemIntent both read records from it.
	 */
	private ItemListAdapter<DeliverRecord> adapter = null;

	@Override
	public void bindItemView(View cachedView, int position) {

		TextView postName = (TextView) ViewHolderHelper.find(cachedView,
				R.id.tv_post_name);
		TextView tvpayment = (TextView) ViewHolderHelper.find(cachedView,
				R.id.tv_payment);
		TextView tvposition = (TextView) ViewHolderHelper.find(cachedView,
				R.id.tv_position);
		TextView tvCompany = (TextView) ViewHolderHelper.find(cachedView,
				R.id.tv_company);
		TextView tvTime = (TextView) ViewHolderHelper
				.find(cachedView, R.id.tv_time);
		TextView deliverStatus = (TextView) ViewHolderHelper.find(
				cachedView, R.id.tv_deliver_status);

		DeliverRecord record = adapter.getItem(position);

		if (record != null) {

			postName.setText(record.getPositionName());
			tvCompany.setText(record.getCompanyName());

			// An empty salary is shown as the fixed "面议" text.
			String salary = record.getSalary();
			if (TextUtils.isEmpty(salary)) {
				salary = "面议";
			}
			tvpayment.setText(salary);

			String applyTime = DateUtils.formatDate(record.getApplyDate());
			tvTime.setText(applyTime);

			tvposition.setText(record.getAddress());

			// Any viewed count above zero shows the viewed text in one colour; zero or less shows
			// the not-viewed text in grey.
			String text = record.getViewed() > 0 ? getString(R.string.seached)
					: getString(R.string.no_seach);

			int id = record.getViewed() > 0 ? R.color.c_fb6f51
					: R.color.c_999999;
			deliverStatus.setTextColor(getResources().getColor(id));
			deliverStatus.setText(text);

		}
	}

	@Override
	public void onDataLoaded(ArrayList<DeliverRecord> elements) {

	}

	@Override
	public ResponseListener getResultTypeSpec() {

		return new ResponseListener(ReturnDataList.class, DeliverRecord.class);
	}

	@Override
	public String getRequestUrl() {

		return ApiUrls.getDeliverRecordsUrl();
	}

	@Override
	public Intent getItemIntent(int position) {

		// Returns null when the position has no record, so no post id is sent.
		DeliverRecord record = adapter.getItem(position);
		Intent intent = null;
		if (record != null) {

			intent = new Intent(PostDeliverActivity.this,
					PostDetailActivity.class);
			intent.putExtra("post_id",
					record.getPositionId());
		}
		return intent;
	}

	/**
	 * The body is empty and does not call super, so returned results are ignored here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The adapter must exist before setItemAdapter and loadData, since row binding reads items
		// from it.
		adapter = new ItemListAdapter<DeliverRecord>(this,R.layout.tb_deliver_record_item);
		adapter.setItemListListener(this);

		setItemAdapter(adapter);
		loadData();

		View rootView = findViewById(R.id.rl_title);
		LayoutUtils.setupViewGroup((ViewGroup) rootView);
	}
}
