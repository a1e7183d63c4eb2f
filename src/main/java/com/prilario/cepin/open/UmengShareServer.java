/*
 * Sets up the Umeng social share panel for one activity and fills it with content for each
 * platform. The constructor registers sign-on handlers for SINA, QQ and QZONE, with the QQ keys
 * read from string resources. It then adds WeChat, WeChat circle, SMS and email handlers and
 * limits the panel to seven platforms. setShareContent builds a content object for each platform
 * from the same title, text, image and link and gives each to the controller. share() opens the
 * panel on the stored activity and passes no content of its own, so callers set content first.
 */
package com.prilario.cepin.open;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.prilario.cepin.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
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

/**
 * 友盟社交分享服务
 *
 */

public class UmengShareServer {

	/**
	 * Activity that the handlers, images and share panel are all bound to.
	 */
	private Activity activity;
	private UMSocialService mController = null;


	public UmengShareServer(Activity activity) {
		this.activity = activity;
		// Every config and content call below goes through this controller.
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		Resources resources = activity.getResources();
		String appId = resources.getString(R.string.qq_appid);
		String appKey = resources.getString(R.string.qq_appkey);
		// The QQ and QZone handlers share the same app id and key pair.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
				appId, appKey);
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity,
				appId, appKey);
		mController.getConfig().setSsoHandler(qqSsoHandler);
		mController.getConfig().setSsoHandler(qZoneSsoHandler);
		addWXPlatform();
		addSMS();
		addEmail();
		// Limits the share panel to these seven targets.
		mController.getConfig().setPlatforms(
				SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QQ,
				SHARE_MEDIA.QZONE,
				SHARE_MEDIA.SINA,
				SHARE_MEDIA.SMS,
				SHARE_MEDIA.EMAIL);
	}

	public void share() {
		mController.openShare(activity, false);
	}

	public void setShareContent(String title, String content, String imageUrl, String targetUrl) {

		UMImage image;

		// TextUtils.isEmpty treats null and an empty string alike, so either one falls back to the
		// launcher icon as the image.
		if (!TextUtils.isEmpty(imageUrl)) {
			image = new UMImage(activity, imageUrl);
		} else {
			image = new UMImage(activity, R.drawable.ic_launcher);
		}

		// Each platform gets its own content object with the same title, text, image and target
		// link, passed to the controller with setShareMedia.
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setTitle(title);
		qzone.setShareContent(content);
		qzone.setShareMedia(image);
		qzone.setTargetUrl(targetUrl);
		mController.setShareMedia(qzone);

		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTitle(title);
		qqShareContent.setShareContent(content);
		qqShareContent.setShareMedia(image);
		qqShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(qqShareContent);

		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.setTitle(title);
		// SINA text is the content plus the link; when that is over 140 characters, the title
		// replaces the content. For example, 130 characters of text and a 25-character link give
		// 156 characters, so title plus link is used.
		String sinaContent = content + " " + targetUrl;
		if (!TextUtils.isEmpty(sinaContent) && sinaContent.length() > 140) {
			sinaShareContent.setShareContent(title + " " + targetUrl);
		} else {
			sinaShareContent.setShareContent(sinaContent);
		}
		sinaShareContent.setShareMedia(image);
		sinaShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(sinaShareContent);

		TencentWbShareContent tencentWbShareContent = new TencentWbShareContent();
		tencentWbShareContent.setTitle(title);
		tencentWbShareContent.setShareContent(content);
		tencentWbShareContent.setShareMedia(image);
		tencentWbShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(tencentWbShareContent);

		RenrenShareContent renrenShareContent = new RenrenShareContent();
		renrenShareContent.setTitle(title);
		renrenShareContent.setShareContent(content);
		renrenShareContent.setShareMedia(image);
		renrenShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(renrenShareContent);

		WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
		weiXinShareContent.setTitle(title);
		weiXinShareContent.setShareContent(content);
		weiXinShareContent.setShareMedia(image);
		weiXinShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(weiXinShareContent);

		CircleShareContent circleShareContent = new CircleShareContent();
		circleShareContent.setTitle(title);
		circleShareContent.setShareContent(content);
		circleShareContent.setShareMedia(image);
		circleShareContent.setTargetUrl(targetUrl);
		mController.setShareMedia(circleShareContent);

		// SMS gets only the text and mail only the title and text, with no image or link.
		SmsShareContent smsShareContent = new SmsShareContent();
		smsShareContent.setShareContent(content);
		mController.setShareMedia(smsShareContent);

		MailShareContent mailShareContent = new MailShareContent();
		mailShareContent.setTitle(title);
		mailShareContent.setShareContent(content);
		mController.setShareMedia(mailShareContent);

	}

	/**
	 * Registers two WeChat handlers with the same id and secret; the second uses setToCircle(true)
	 * to serve WEIXIN_CIRCLE.
	 */
	private void addWXPlatform() {

		String appId = activity.getResources().getString(R.string.wx_appid);
		String appSecret = activity.getResources().getString(R.string.wx_appsecret);

		UMWXHandler wxHandler = new UMWXHandler(activity, appId, appSecret);
		wxHandler.addToSocialSDK();

		UMWXHandler wxCircleHandler = new UMWXHandler(activity, appId, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

	}

	private void addSMS() {
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
	}

	private void addEmail() {
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.addToSocialSDK();
	}

}
