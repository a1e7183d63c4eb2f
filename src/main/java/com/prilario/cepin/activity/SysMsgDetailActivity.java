/*
 * Shows a single message's title, formatted creation date and content, taken from the "message"
 * extra that the list screen sets.
 */
package com.prilario.cepin.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

/**系TA消息详情*/
public class SysMsgDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.tb_sys_msg_detail);
		super.setTitleBarText("消息详情");
		TextView titleView = (TextView) this.findViewById(R.id.tv_msg_title);
		TextView dateView = (TextView) this.findViewById(R.id.tv_msg_date);
		TextView contentView = (TextView) this.findViewById(R.id.tv_msg_content);
		Message msg = (Message) this.getIntent().getSerializableExtra("message");
		// If the extra is missing, the three text views keep their layout defaults.
		if (msg != null) {
			titleView.setText(msg.getTitle());
			dateView.setText(DateUtils.formatDate(msg.getCreateDate()));
			contentView.setText(msg.getContent());
		}
		LayoutUtils.applyStyle((ViewGroup)findViewById(R.id.ll_parent));
	}

}
