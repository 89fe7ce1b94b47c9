/*
 * Sets up a social share service for one piece of content and then opens its share panel. The
 * constructor gets the service, keeps the context and the ShareInfo, and configures the service
 * only when the ShareInfo is non-null. configureShare sets a plain-text fallback and the panel's
 * platform order. It then runs one add method per platform, and each one registers a handler, sets
 * that platform's content object, or both, on the same service. share() opens the panel
 * afterwards. The context must be an Activity, because share() and the QQ and QZone handlers cast
 * it.
 */
package com.telnovan.financing.ui.gesture;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.facebook.controller.UMFacebookHandler;
import com.umeng.socialize.instagram.controller.UMInstagramHandler;
import com.umeng.socialize.instagram.media.InstagramShareContent;
import com.umeng.socialize.laiwang.controller.UMLWHandler;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.RenrenSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.umeng.socialize.yixin.controller.UMYXHandler;
import com.garsara.util.ToastUtils;

/**
 * 共享辅助类
 */
public class ShareHelper {
	/** 微信APPID **/
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	/** 微信APPSECRET **/
	private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
	/** qq应用appid **/
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	/** qq应用Key **/
	private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
	/** 新浪微博app key **/
	private static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";
	/** 腾讯微博secret **/
	private static final String TENCENT_WB_SECRET = "YOUR_TENCENT_WB_SECRET";
	/**
	 * Methods that test one of these keys against null register nothing while the key stays null.
	 */
	private static final String INSTAGRAM_APP_ID = null;
	private static final String RENREN_APP_ID = null;
	private static final String RENREN_APP_KEY = null;
	private static final String RENREN_APP_SECRET = null;
	private static final String FACEBOOK_APP_ID = null;
	private static final String YIXIN_APP_KEY = null;
	private static final String LAIWANG_APP_ID = null;
	private static final String LAIWANG_APP_SECRET = null;

	/**
	 * Cast to Activity in share(), addQqShare, addQzoneShare, addFacebookShare and
	 * addLaiwangShare, so a non-Activity context fails there with ClassCastException.
	 */
	private Context context;
	private ShareInfo shareInfo;
	private UMSocialService shareService;

	public ShareHelper(Context context, ShareInfo shareInfo) {
		shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
		this.context = context;
		this.shareInfo = shareInfo;
		// With a null ShareInfo nothing is configured; share() then shows a toast instead of
		// opening the panel.
		if (shareInfo != null) {
			configureShare();
		}
	}

	public void share() {
		if (shareInfo == null) {
			ToastUtils.showToast(context, "分享信息为空");
		} else {
			shareService.openShare((Activity) context, false);
		}
	}

	public UMSocialService getShareService() {
		return shareService;
	}

	/**
	 * 配置分享服务
	 */
	private void configureShare() {
		// 设置分享内容
		shareService.setShareContent(shareInfo.message + shareInfo.url);

		// 设置平台顺序
		shareService.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE,
				SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT, SHARE_MEDIA.EMAIL, SHARE_MEDIA.SMS);

		// Content is only set here, so each add method reads the fields of shareInfo as they stand
		// when the helper is built; later changes to shareInfo are not picked up.
		addWeixinShare();
		addWeixinCircleShare();
		addQqShare();
		addQzoneShare();
		addTencentWeiboShare();
		addSinaShare();
		addEmailShare();
		addSmsShare();
	}

	/** 微信朋友 */
	private void addWeixinShare() {
		// WX_APP_ID is a non-null constant, so this branch and the one in addWeixinCircleShare
		// always run.
		if (WX_APP_ID != null) {
			UMWXHandler handler = new UMWXHandler(context, WX_APP_ID, WX_APP_SECRET);
			handler.showCompressToast(false);
			handler.addToSocialSDK();
			WeiXinShareContent weiXinContent = new WeiXinShareContent();
			weiXinContent.setShareContent(shareInfo.message);
			weiXinContent.setTargetUrl(shareInfo.url);
			weiXinContent.setTitle(shareInfo.title);
			weiXinContent.setShareImage(shareInfo.image);
			shareService.setShareMedia(weiXinContent);
		}
	}

	/** 微信朋友圈 */
	private void addWeixinCircleShare() {
		if (WX_APP_ID != null) {
			UMWXHandler handler = new UMWXHandler(context, WX_APP_ID, WX_APP_SECRET);
			// A second handler with the same id and secret, switched to circle mode, serves the
			// moments target separately from the friend handler above.
			handler.setToCircle(true);
			handler.addToSocialSDK();
			CircleShareContent wxCircleContent = new CircleShareContent();
			wxCircleContent.setShareContent(shareInfo.message);
			wxCircleContent.setTargetUrl(shareInfo.url);
			wxCircleContent.setTitle(shareInfo.title);
			wxCircleContent.setShareImage(shareInfo.image);
			shareService.setShareMedia(wxCircleContent);
		}
	}

	/** qq好友 */
	private void addQqShare() {
		// The guard passes when either value is non-null, and both values go to the handler as
		// they are.
		if (QQ_APP_ID != null || QQ_APP_KEY != null) {
			UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, QQ_APP_ID, QQ_APP_KEY);
			qqSsoHandler.addToSocialSDK();
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent(shareInfo.message);
			qqShareContent.setTitle(shareInfo.title);
			qqShareContent.setShareImage(shareInfo.image);
			qqShareContent.setTargetUrl(shareInfo.url);
			shareService.setShareMedia(qqShareContent);
		}
	}

	/** qq空间 */
	private void addQzoneShare() {
		if (QQ_APP_ID != null || QQ_APP_KEY != null) {
			QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler((Activity) context, QQ_APP_ID, QQ_APP_KEY);
			qZoneSsoHandler.addToSocialSDK();
			QZoneShareContent qzone = new QZoneShareContent();
			// Here and in the two weibo methods, message and url are joined with one space: "Hi"
			// and "u" give "Hi u".
			qzone.setShareContent(String.format("%s %s", shareInfo.message, shareInfo.url));
			qzone.setTargetUrl(shareInfo.url);
			qzone.setTitle(shareInfo.title);
			qzone.setShareImage(shareInfo.image);
			shareService.setShareMedia(qzone);
		}
	}

	/** 腾讯微博分享 */
	private void addTencentWeiboShare() {
		// No key guard: this handler is always installed through the config as an SSO handler, not
		// through addToSocialSDK.
		shareService.getConfig().setSsoHandler(new TencentWBSsoHandler());
		TencentWbShareContent tencent = new TencentWbShareContent();
		tencent.setShareContent(String.format("%s %s", shareInfo.message, shareInfo.url));
		tencent.setTargetUrl(shareInfo.url);
		tencent.setShareImage(shareInfo.image);
		tencent.setTitle(shareInfo.title);
		shareService.setShareMedia(tencent);
	}

	/** 新浪微博分享 */
	private void addSinaShare() {
		// Always installed. The target url goes both on the handler and on the content object
		// below.
		SinaSsoHandler sinaHandler = new SinaSsoHandler(context);
		sinaHandler.setTargetUrl(shareInfo.url);
		shareService.getConfig().setSsoHandler(sinaHandler);
		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.setShareContent(String.format("%s %s", shareInfo.message, shareInfo.url));
		sinaShareContent.setShareImage(shareInfo.image);
		sinaShareContent.setTargetUrl(shareInfo.url);
		sinaShareContent.setTitle(shareInfo.title);
		shareService.setShareMedia(sinaShareContent);
	}

	/** 添加人人网分享 */
	private void addRenrenShare() {
		// Besides the SSO handler, this also registers the url as the app website for that
		// platform.
		if (RENREN_APP_ID != null || RENREN_APP_KEY != null || RENREN_APP_SECRET != null) {
			RenrenSsoHandler renrenSsoHandler = new RenrenSsoHandler(context, RENREN_APP_ID, RENREN_APP_KEY, RENREN_APP_SECRET);
			renrenSsoHandler.setTargetUrl(shareInfo.url);
			shareService.setAppWebSite(SHARE_MEDIA.RENREN, shareInfo.url);
			shareService.getConfig().setSsoHandler(renrenSsoHandler);
		}
	}

	/** 短信分享 */
	private void addSmsShare() {
		SmsHandler smsHandler = new SmsHandler();
		// The SMS handler gets the url only for APP. DEFAULT is what the five-argument ShareInfo
		// constructor sets, so DEFAULT and PRODUCT shares send SMS without it.
		if (!shareInfo.shareType.equals(ShareType.PRODUCT) && shareInfo.shareType.equals(ShareType.APP)) {
			smsHandler.setTargetUrl(shareInfo.url);
		}
		smsHandler.addToSocialSDK();
	}

	/** 添加邮件分享 */
	private void addEmailShare() {
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.setTargetUrl(shareInfo.url);
		emailHandler.addToSocialSDK();
		// The mail subject comes from the title; the body relies on the service content set
		// earlier.
		shareService.getConfig().setMailSubject(shareInfo.title);
	}

	/** 添加facebook分享 */
	private void addFacebookShare() {
		if (FACEBOOK_APP_ID != null) {
			UMFacebookHandler facebookHandler = new UMFacebookHandler((Activity) context);
			facebookHandler.setTargetUrl(shareInfo.url);
			facebookHandler.addToSocialSDK();
		}
	}

	/** 添加易信分享 */
	private void addYixinShare() {
		// Two handlers share one key: the first is the plain target with its loading dialog off,
		// and the second is switched to circle mode and carries url and title.
		if (YIXIN_APP_KEY != null) {
			UMYXHandler yixinHandler = new UMYXHandler(context, YIXIN_APP_KEY);
			yixinHandler.enableLoadingDialog(false);
			yixinHandler.addToSocialSDK();
			UMYXHandler yixinCircleHandler = new UMYXHandler(context, YIXIN_APP_KEY);
			yixinCircleHandler.setTargetUrl(shareInfo.url);
			yixinCircleHandler.setTitle(shareInfo.title);
			yixinCircleHandler.setToCircle(true);
			yixinCircleHandler.addToSocialSDK();
		}
	}

	/** 添加来往分享 */
	private void addLaiwangShare() {
		if (LAIWANG_APP_ID != null || LAIWANG_APP_SECRET != null) {
			UMLWHandler laiwangHandler = new UMLWHandler((Activity) context, LAIWANG_APP_ID, LAIWANG_APP_SECRET);
			laiwangHandler.setTargetUrl(shareInfo.url);
			laiwangHandler.setTitle(shareInfo.title);
			// The title serves as both the title and the message source.
			laiwangHandler.setMessageFrom(shareInfo.title);
			laiwangHandler.addToSocialSDK();
		}
	}

	/**
	 * 添加instagram分享
	 */
	private void addInstagramShare() {
		UMInstagramHandler instagramHandler = new UMInstagramHandler(context);
		instagramHandler.addToSocialSDK();
		instagramHandler.setTargetUrl(shareInfo.url);
		instagramHandler.addToSocialSDK();
		UMImage imageToInstagram = shareInfo.image;
		// The Instagram content is built from the image alone; message and title are not passed to
		// it.
		InstagramShareContent instagramContent = new InstagramShareContent(imageToInstagram);
		shareService.setShareMedia(instagramContent);
	}

	/**
	 * Plain holder with public mutable fields; the image is built from a resource id when the
	 * object is constructed.
	 */
	public static class ShareInfo {
		public String message;
		public String title;
		public String url;
		public UMImage image;
		/**
		 * Both constructors assign shareType, so this APP initializer never outlives construction;
		 * a null shareType would make addSmsShare throw.
		 */
		public ShareType shareType = ShareType.APP;

		public ShareInfo(Context context, String title, String message, String url, int resId) {
			this(context, title, message, url, resId, ShareType.DEFAULT);
		}

		public ShareInfo(Context context, String title, String message, String url, int resId, ShareType shareType) {
			this.title = title;
			this.message = message;
			this.url = url;
			this.image = new UMImage(context, resId);
			this.shareType = shareType;
		}

		@Override
		public String toString() {
			// shareType is left out of the string.
			return "ShareInfo [title=" + title + ", message=" + message + ", url=" + url + ", umImage=" + image + "]";
		}
	}

	public static enum ShareType {
		DEFAULT, APP, PRODUCT
	}

}
