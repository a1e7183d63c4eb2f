/*
 * Wraps the Umeng social share service for one Activity. The constructor registers handlers for
 * Sina Weibo, QQ, Qzone, WeChat, WeChat Moments, SMS and email and fixes their order in the share
 * panel. share or shareDefault then sets the content for each platform, and openShare shows the
 * panel. The static share methods do all three steps on a new helper and can report a successful
 * share through listenForSuccess.
 */
package com.prilario.cepin.sdk;

import com.baidu.frontia.api.FrontiaSocialShareListener;
import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.prilario.cepin.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.MailShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.RenrenShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {

	private Activity activity;
	private UMSocialService socialService = null;

	public ShareHelper(Activity activity) {
		this.activity = activity;
		// Each helper looks the service up by the same descriptor string.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());// 新浪微博平台

		// qq
		Resources res = activity.getResources();
		// QQ and Qzone share one app id and key, both read from string resources.
		String qqAppId = res.getString(R.string.qq_appid);
		String qqAppKey = res.getString(R.string.qq_appkey);
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, qqAppId, qqAppKey);
		QZoneSsoHandler qzoneSsoHandler = new QZoneSsoHandler(activity, qqAppId, qqAppKey);
		socialService.getConfig().setSsoHandler(qqSsoHandler);
		socialService.getConfig().setSsoHandler(qzoneSsoHandler);
		configureWeixin();
		configureSms();
		configureEmail();
		 // Sets which platforms the panel offers and in what order.
		 socialService.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,
				 SHARE_MEDIA.WEIXIN_CIRCLE,
	             SHARE_MEDIA.QQ,
	             SHARE_MEDIA.QZONE,
	             SHARE_MEDIA.SINA,
	             SHARE_MEDIA.SMS,
	             SHARE_MEDIA.EMAIL
	             );
		
	}
	
	public void openShare() {
		socialService.openShare(activity,false);
	}

	/**
	 * show and share are other names for openShare.
	 */
	public void show() {
		openShare();
	}

	public void share() {
		openShare();
	}

	/**
	 * Only sets the content; openShare must still be called to show the panel.
	 */
	public void setShareContent(String title, String content, String imageUrl, String url) {
		share(title, content, imageUrl, url);
	}

	/**
	 * Another name for shareDefault; like share, it only sets content.
	 */
	public void setupContent() {
		shareDefault();
	}

	
	/**
	 * Builds one content object per platform from the same title, text, image and cleaned URL, and
	 * hands each one to the service. url must not be null, because stripAppParams calls replace on
	 * it. An empty imageUrl falls back to the launcher icon.
	 */
	public void share(String title,String content,String imageUrl,String url) {
		url = stripAppParams(url);
		UMImage image = null;
		if (!TextUtils.isEmpty(imageUrl)) {
			image = new UMImage(activity, imageUrl);
		} else {
			image = new UMImage(activity, R.drawable.ic_launcher);
		}
		{
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setTitle(title);
			qzone.setShareContent(content);
			qzone.setShareMedia(image);
			qzone.setTargetUrl(url);
			socialService.setShareMedia(qzone);
		}
		
		{
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setTitle(title);
			qqShareContent.setShareContent(content);
			qqShareContent.setShareMedia(image);
			qqShareContent.setTargetUrl(url);
			socialService.setShareMedia(qqShareContent);
		}
		
		
		{
			SinaShareContent sinaShareContent = new SinaShareContent();
			sinaShareContent.setTitle(title);
			// Sina text is capped at 140 characters. If the content plus a space and the URL is
			// longer, only the title and URL are sent. For example, 130 characters of content with
			// a 20-character URL comes to 151, so the title form is used.
			String c = content + " " + url;
			if (!TextUtils.isEmpty(c) && c.length() > 140) {
				sinaShareContent.setShareContent(title + " " + url);
			} else {
				sinaShareContent.setShareContent(c);
			}
			sinaShareContent.setShareMedia(image);
			sinaShareContent.setTargetUrl(url);
			socialService.setShareMedia(sinaShareContent);
		}
		
		
		{
			TencentWbShareContent tencent = new TencentWbShareContent();
			tencent.setTitle(title);
			tencent.setShareContent(content);
			tencent.setShareMedia(image);
			tencent.setTargetUrl(url);
			socialService.setShareMedia(tencent);
		}
		{
			RenrenShareContent renrenShareContent = new RenrenShareContent();
			renrenShareContent.setTitle(title);
			renrenShareContent.setShareContent(content);
			renrenShareContent.setShareMedia(image);
			renrenShareContent.setTargetUrl(url);
			socialService.setShareMedia(renrenShareContent);

		}
		{
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setTitle(title);
			weixinContent.setShareContent(content);
			weixinContent.setShareMedia(image);
			weixinContent.setTargetUrl(url);
			socialService.setShareMedia(weixinContent);
			
			CircleShareContent circleContent = new CircleShareContent();
			circleContent.setTitle(title);
			circleContent.setShareContent(content);
			circleContent.setShareMedia(image);
			circleContent.setTargetUrl(url);
			socialService.setShareMedia(circleContent);
		}
		
		{
			
			// SMS carries only the text, with no title, image or URL.
			SmsShareContent sms = new SmsShareContent();
			sms.setShareContent(content);
			socialService.setShareMedia(sms);
		}
		{
			// Email gets the title and text but no image or URL.
			MailShareContent mailShareContent = new MailShareContent();
			mailShareContent.setTitle(title);
			mailShareContent.setShareContent(content);
			socialService.setShareMedia(mailShareContent);
			
		}
	}
	
	/**
	 * Same per-platform setup as share, but with fixed promotion texts and the app's home URL.
	 */
	public void shareDefault() {
		String url = "http://app.jobs.example";
		
		url = stripAppParams(url);
		// imgUrl is null, so the launcher icon is always used.
		String imgUrl = null;  
		UMImage image = null;
		if (!TextUtils.isEmpty(imgUrl)) {
			image = new UMImage(activity, imgUrl);
		} else {
			image = new UMImage(activity, R.drawable.ic_launcher);
		}
		{
			QZoneShareContent qzone = new QZoneShareContent();
			qzone.setTitle("我在使用示例网找工作");
			qzone.setShareContent("专注精准测评的只能招聘平台！");
			qzone.setShareMedia(image);
			qzone.setTargetUrl(url);
			socialService.setShareMedia(qzone);
		}
		
		{
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setTitle("我在使用示例网找工作");
			qqShareContent.setShareContent("专注精准测评的只能招聘平台！");
			qqShareContent.setShareMedia(image);
			qqShareContent.setTargetUrl(url);
			socialService.setShareMedia(qqShareContent);
		}
		
		
		{
			SinaShareContent sinaShareContent = new SinaShareContent();
			sinaShareContent.setTitle("我在使用示例网找工作");
			// This fixed text plus the URL stays well under 140 characters, so the full sentence
			// is sent.
			String c = "示例网-专注精准测评的智能招聘平台！我在使用示例网找工作，推荐你也试试哦~" + " " + url;
			if (!TextUtils.isEmpty(c) && c.length() > (int)140) {
				sinaShareContent.setShareContent("我在使用示例网找工作" + " " + url);
			} else {
				sinaShareContent.setShareContent(c);
			}
			sinaShareContent.setShareMedia(image);
			sinaShareContent.setTargetUrl(url);
			socialService.setShareMedia(sinaShareContent);
		}
		
		
		{
			TencentWbShareContent tencent = new TencentWbShareContent();
			tencent.setTitle("我在使用示例网找工作");
			tencent.setShareContent("专注精准测评的只能招聘平台！");
			tencent.setShareMedia(image);
			tencent.setTargetUrl(url);
			socialService.setShareMedia(tencent);
		}
		{
			RenrenShareContent renrenShareContent = new RenrenShareContent();
			renrenShareContent.setTitle("我在使用示例网找工作");
			renrenShareContent.setShareContent("专注精准测评的只能招聘平台！");
			renrenShareContent.setShareMedia(image);
			renrenShareContent.setTargetUrl(url);
			socialService.setShareMedia(renrenShareContent);

		}
		{
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			weixinContent.setTitle("我在使用示例网找工作");
			weixinContent.setShareContent("专注精准测评的只能招聘平台！");
			weixinContent.setShareMedia(image);
			weixinContent.setTargetUrl(url);
			socialService.setShareMedia(weixinContent);
			
			CircleShareContent circleContent = new CircleShareContent();
			circleContent.setTitle("我在使用示例网找工作");
			circleContent.setShareContent("专注精准测评的只能招聘平台！");
			circleContent.setShareMedia(image);
			circleContent.setTargetUrl(url);
			socialService.setShareMedia(circleContent);
		}
		
		{
			
			SmsShareContent sms = new SmsShareContent();
			sms.setShareContent("示例网-专注精准测评的智能招聘平台！我在使用示例网找工作，推荐你也试试哦~");
			socialService.setShareMedia(sms);
		}
		{
			MailShareContent mailShareContent = new MailShareContent();
			mailShareContent.setTitle("我在使用示例网找工作");
			mailShareContent.setShareContent("示例网-专注精准测评的智能招聘平台！我在使用示例网找工作，推荐你也试试哦~");
			socialService.setShareMedia(mailShareContent);
			
		}
	}

	/**
	 * Removes an isApp=1 or isapp=1 parameter together with its separator. For example,
	 * /p?isApp=1&id=3 becomes /p?id=3 by the first rule, /p?id=3&isApp=1 becomes /p?id=3 by the
	 * third, and /p?isApp=1 becomes /p. The forms ending in & are tried first so that a leading
	 * parameter leaves the ? in place for the next one.
	 */
	private String stripAppParams(String url){
		 
		 return url.replace("isApp=1&", "")
				.replace("isapp=1&", "")
				.replace("&isApp=1", "")
				.replace("&isapp=1", "")
				.replace("?isApp=1", "")
				.replace("?isapp=1", "");
	}

	/**
	 * Registers WeChat twice with the same app id and secret; the second handler is set to post to
	 * Moments.
	 */
	private void configureWeixin(){
		String appId=activity.getResources().getString(R.string.wx_appid);
		String appSecret=activity.getResources().getString(R.string.wx_appsecret);
		 // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity,appId,appSecret);
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(activity,appId,appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
	}

    private void configureSms(){
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.addToSocialSDK();
    }

    private void configureEmail(){
        EmailHandler emailHandler = new EmailHandler();
        emailHandler.addToSocialSDK();
    }

	/**
	 * Opens the share panel for one piece of content.
	 */
	public static void share(Activity activity, String content, String title, String url, String imageUrl, ShareListener listener) {
		// A new helper is built on every call. The arguments arrive as content, title, url,
		// imageUrl and are passed on in the instance method's order of title, content, imageUrl,
		// url. The listener is registered before openShare so it is in place when the result comes
		// back.
		ShareHelper helper = new ShareHelper(activity);
		helper.share(title, content, imageUrl, url);
		if (listener != null) {
			helper.listenForSuccess(listener);
		}
		helper.openShare();
	}

	/**
	 * Calls the listener once the SDK reports that the share went out.
	 */
	private void listenForSuccess(final ShareListener listener) {
		// The listener removes itself on the first completion, whether it succeeded or not, so
		// each registration reports at most one share. Only a success code calls onSucceed.
		socialService.registerListener(new SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
				socialService.unregisterListener(this);
				if (eCode == StatusCode.ST_CODE_SUCCESSED) {
					listener.onSucceed();
				}
			}
		});
	}

	/**
	 * Opens the share panel for the app itself with the given text.
	 */
	public static void share(Activity activity, String content, final FrontiaSocialShareListener listener) {
		// Uses the app name as the title, passes no image so the launcher icon is used, and uses
		// the app's home URL. It then adapts the Frontia listener's onSuccess to a ShareListener.
		ShareHelper helper = new ShareHelper(activity);
		helper.share(activity.getString(R.string.app_name), content, null, "http://app.jobs.example");
		if (listener != null) {
			helper.listenForSuccess(new ShareListener() {
				@Override
				public void onSucceed() {
					listener.onSuccess();
				}
			});
		}
		helper.openShare();
	}

	/**
	 * Its onSucceed does nothing until a caller overrides it.
	 */
	public static class ShareListener {
		public void onSucceed() {
		}
	}
}
