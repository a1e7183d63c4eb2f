/*
 * Shows a Message passed as a serializable extra by rendering its HTML in a WebView with
 * JavaScript enabled and a transparent background. A long press on the WebView copies the
 * message's HTML to the clipboard.
 */
package com.prilario.cepin.base;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.util.LayoutUtils;

@SuppressLint("SetJavaScriptEnabled")
public class TMessageDetailActivity extends TBaseActivity implements OnLongClickListener {
	private WebView contentWebView = null;
	private Message message = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_sys_msg_detail);
		super.setTitleText("消息详情");
		
		contentWebView = (WebView) this.findViewById(R.id.tv_msg_content);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.setBackgroundColor(Color.TRANSPARENT);
		contentWebView.setOnLongClickListener(this);
		// 处理消息详情
		message = (Message) getIntent().getSerializableExtra("message");
		if (message != null) {
			// The HTML is loaded as UTF-8 with no base URL; with no message the WebView stays
			// empty.
			contentWebView.loadDataWithBaseURL(null,message.getHtmlContent(),"text/html", "utf-8", null);
		}
		
		LayoutUtils.applyScaleToGroup((ViewGroup)findViewById(R.id.root));
	}
	@Override
	public boolean onLongClick(View v) {
		boolean b = false;
		if(v.getId() == R.id.tv_msg_content){
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			if(message!=null){
				// Copies the raw HTML markup, not the rendered text. The toast below is shown even
				// when there is no message.
				cm.setText(message.getHtmlContent());
			}
			showToast("已复制到剪切板!");
			b = true;
		}
		// Returning true consumes the long press, so the WebView's own long-press handling does
		// not run.
		return b;
	}
}
