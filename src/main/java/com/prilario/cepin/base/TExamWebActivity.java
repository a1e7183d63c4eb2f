/*
 * A web screen whose first toolbar item shares the page. When the isCepin extra is true, or the
 * current URL contains "Exam" or "exam", the click calls the page's appShare JavaScript function.
 * Otherwise it starts MetaInfoLoader on a new background thread. onActivityResult passes single
 * sign-on results to the share service's handler for the request code.
 */
package com.prilario.cepin.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.base.TWebActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public class TExamWebActivity extends TWebActivity {
	
	String shareTitle = null;
	String shareUrl = null;
	String shareText = "";
	
	private final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	private boolean isCepin;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setItem1Icon(R.drawable.ic_share);
		// Defaults to false, so screens opened without the extra use the URL check.
		isCepin = getIntent().getBooleanExtra("isCepin", false);
	}
	
	Handler handler = new ExamWebHandler(this);

	@Override
	public void onItem1Click(View v) {
		// 处理分享
		if(isCepin){
			Log.d("test WebView ", "webView  cepin url = "+url);
			webView.loadUrl("javascript:appShare()");
		}else{
			Log.d("test WebView ", "webView other url = "+url);
			// The match is case-sensitive, so only the two listed spellings count.
			if(webView.getUrl().contains("Exam")||webView.getUrl().contains("exam")){
				webView.loadUrl("javascript:appShare()");
			}else{
				// Each click of this kind starts a new thread.
				Thread thread = new Thread(new MetaInfoLoader(this));
				thread.start();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
	    if (ssoHandler != null) {
	        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	    }
	}

}
