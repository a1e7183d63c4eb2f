// Stand-in for the Umeng feedback SDK's conversation screen (the SDK and its server are not served by Maven Central):
// a text field, a send button and the messages sent so far, kept on the device; nothing reaches a server.
package com.umeng.fb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

public class ConversationActivity extends Activity {

	private SharedPreferences prefs;
	private JSONArray sent;
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("umeng_feedback", MODE_PRIVATE);
		try {
			sent = new JSONArray(prefs.getString("sent", "[]"));
		} catch (JSONException e) {
			sent = new JSONArray();
		}
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		for (int i = 0; i < sent.length(); i++) {
			adapter.add(sent.optString(i));
		}

		final EditText input = new EditText(this);
		input.setId(android.R.id.edit);
		input.setHint("请输入您的意见或建议");
		Button send = new Button(this);
		send.setId(android.R.id.button1);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(ConversationActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
					return;
				}
				sent.put(text);
				prefs.edit().putString("sent", sent.toString()).apply();
				adapter.add(text);
				input.setText("");
			}
		});
		ListView list = new ListView(this);
		list.setId(android.R.id.list);
		list.setAdapter(adapter);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(input);
		root.addView(send);
		root.addView(list);
		setContentView(root);
	}
}
