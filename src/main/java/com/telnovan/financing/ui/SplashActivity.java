/*
 * Startup screen that shows an animated splash with the version name, copies the city database and
 * configures analytics. It then either reuses cached update info or starts a fresh Umeng update
 * check. A fresh check starts a countdown timer and registers update and download listeners, each
 * given this activity. Through that reference they can reach its package-visible fields and
 * methods, such as handler, downloading, progressDialog, showUpdateDialog, showDownloadProgress
 * and goToMain. Known update info is shown in a non-cancelable dialog from onResume, and a missing
 * network shows a retry/exit dialog. goToMain sets the unlock requirement, opens MainActivity and
 * finishes this screen.
 */
package com.telnovan.financing.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.App;
import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.ui.gesture.UpdateHelper;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.FileUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.garsara.dialog.CallDialog;
import com.garsara.util.AppUtils;
import com.garsara.util.DisplayUtils;
import com.garsara.util.LogUtils;
import com.garsara.util.NumberUtils;
import com.garsara.util.TextSpanUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

@SuppressLint("HandlerLeak")
public class SplashActivity extends Activity {
	static String logTag = SplashActivity.class.getSimpleName();
	Context context;
	private TextView versionText;
	private View splashView;
	private ImageView loadingImage;
	private AnimationDrawable loadingAnim;
	Timer timer;
	private TimerTask timerTask;
	int statusCode = -1;
	/**
	 * UpdateHandler keeps a reference to this activity; the class-level HandlerLeak suppression
	 * covers this field.
	 */
	Handler handler = new UpdateHandler(this);
	/**
	 * While true, showUpdateDialog does nothing.
	 */
	boolean downloading;
	ProgressDialog progressDialog;
	private CallDialog errorDialog, updateDialog;
	private StringBuffer updateInfo;
	/**
	 * Null means the update has not been downloaded yet, and that picks the "立即更新" button over
	 * "立即安装".
	 */
	File downloadedFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The splash view must come first: it assigns loadingAnim and loadingImage, which
		// startUpdateCheck later animates.
		initSplashView();
		copyCityDb();
		configureAnalytics();
		checkUpdate();
		handleUrlLaunch();
	}

	/** 复制城市数据库 */
	private void copyCityDb() {
		// Copies the raw xin_city resource into the cache directory as xin_city.db without
		// blocking onCreate.
		FileUtils.copyFileAsync(context, R.raw.xin_city, "xin_city.db", context.getCacheDir());
	}

	/**
	 * 处理URL启动
	 * */
	private void handleUrlLaunch() {
		Intent intent = getIntent();
		// Only logs the name and age query parameters of a VIEW intent; launch flow is unchanged.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri url = intent.getData();
			if (url != null) {
				String name = url.getQueryParameter("name");
				String age = url.getQueryParameter("age");
				System.out.println("测试通过URL打开APP");
				System.out.println("name === " + name);
				System.out.println("age === " + age);
			}
		}
	}

	/**
	 * 初始化启动页
	 * */
	private void initSplashView() {
		splashView = View.inflate(context, R.layout.activity_splash, null);
		setContentView(splashView);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.xin_anim_alpha_view);
		splashView.startAnimation(anim);

		loadingImage = (ImageView) findViewById(R.id.df_update_load_img);
		loadingImage.setImageResource(R.drawable.xin_loading_anim);
		loadingAnim = (AnimationDrawable) loadingImage.getDrawable();
		// Needs loadingAnim taken from the image's drawable just above, otherwise the start call
		// is skipped.
		setLoadingAnimation(true); // 开启载入动画

		versionText = (TextView) findViewById(R.id.splash_version_name);
		versionText.setText("V" + AppUtils.getVersionName(this));
	}

	/**
	 * 开始倒数
	 * */
	private void startCountdown() {
		// The Timer runs on a daemon thread, so SplashTimerTask executes off the UI thread.
		timer = new Timer(true);
		timerTask = new SplashTimerTask(this);
		timer.schedule(timerTask, 3000, 1000); // The first is the startup
												// delay, second is the interval
												// time of a cycle
	}

	/**
	 * 配置统计
	 * */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void configureAnalytics() {
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.setDebugMode(false);
		AnalyticsConfig.enableEncrypt(true);
		// StrictMode exists only from Gingerbread (API 9), hence the version check; permitAll
		// lifts all thread-policy checks on the calling thread.
		if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	/**
	 * 检查应用更新
	 * */
	private void checkUpdate() {
		// Without a network no countdown starts, so only the error dialog's buttons move the
		// screen on.
		if (!AppUtils.isNetworkAvailable(context)) {
			showErrorDialog("无法链接服务器，请检查您的网络");
			return;
		}
		// The cached-version flag decides between a fresh check and reading the stored
		// UpdateResponse.
		if (!UpdateHelper.isCacheNewVersion()) {
			LogUtils.log(logTag, "新版本未缓存，正在检测");
			startUpdateCheck();
		} else {
			UpdateResponse cache = (UpdateResponse) FileUtils.readObject(UpdateHelper.getDownloadPath());
			if (cache != null) {
				int cacheVersionCode = DisplayUtils.parseVersionCode(cache.version);
				int appVersionCode = DisplayUtils.parseVersionCode(AppUtils.getVersionName(context));
				// If either code parses to zero or less, a fresh check starts. The cache and
				// App.updateResponse are then left untouched.
				if (cacheVersionCode > 0 && appVersionCode > 0) {
					// A cached version newer than the app is reused without a network check; no
					// countdown starts here, and the dialog appears from onResume.
					if (cacheVersionCode > appVersionCode) {
						App.updateResponse = cache;
						LogUtils.log(logTag, "本地有缓存的友盟更新数据，版本：" + cache.version + " 当前软件版本：" + AppUtils.getVersionName(context));
					} else {
						// A cached version that is not newer is stale, so its file and flag are
						// cleared before a fresh check.
						FileUtils.deleteFile(UpdateHelper.getDownloadPath());
						UpdateHelper.setCacheNewVersion(false);
						startUpdateCheck();
					}
				} else {
					startUpdateCheck();
				}
			} else {
				startUpdateCheck();
			}
		}
	}

	/**
	 * 开始检测更新
	 * */
	final void startUpdateCheck() {
		// Starts the countdown and configures Umeng: delta updates, any network, no automatic
		// popup, rich notification.
		setLoadingAnimation(true);
		startCountdown(); // 开始倒数
		MobclickAgent.setDebugMode(false);
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.setRichNotification(true);
		registerUmengListeners();
	}

	/**
	 * 设置加载动画
	 * */
	void setLoadingAnimation(boolean isOpen) {
		if (isOpen) {
			if (loadingAnim != null) {
				loadingAnim.start();
			}
			if (loadingImage != null) {
				loadingImage.setVisibility(View.VISIBLE);
			}
		} else {
			if (loadingAnim != null) {
				loadingAnim.stop();
			}
			if (loadingImage != null) {
				loadingImage.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 注册友盟更新监听器
	 * */
	private void registerUmengListeners() {
		// The update listener is set before update(this) so the check result reaches
		// UpdateReturnListener.
		UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(this));
		UmengUpdateAgent.update(this);
		UmengUpdateAgent.setDownloadListener(new DownloadListener(this));
	}

	/**
	 * 显示更新对话框
	 * */
	protected void showUpdateDialog() {
		// Needs update info and no download in progress; an already-showing dialog is not rebuilt.
		if (App.updateResponse != null && !downloading) {
			if (updateDialog == null || !updateDialog.isShowing()) {
				downloadedFile = UmengUpdateAgent.downloadedFile(context, App.updateResponse);
				String btnText = "";
				if (downloadedFile == null) {
					btnText = "立即更新";
				} else {
					btnText = "立即安装";
				}
				String cancelBtnText = "";
				// In production the negative button reads "退出", otherwise "稍后再说"; both go to
				// ProceedClickListener.
				if (AppConfig.IS_PRODUCTION) {
					cancelBtnText = "退出";
				} else {
					cancelBtnText = "稍后再说";
				}

				// target_size is divided by 1024*1024, e.g. "5242880" gives 5.0, which is
				// formatted and suffixed with "MB".
				String strTargetSize = NumberUtils.format(new BigDecimal(App.updateResponse.target_size).doubleValue() / (1024 * 1024)) + "MB";
				String isDownloadedStr = downloadedFile != null ? " [已下载]" : "";
				updateInfo = new StringBuffer()
						.append("最新版本：V").append(App.updateResponse.version).append("\n")
						.append("版本大小：").append(strTargetSize).append(isDownloadedStr).append("\n\n")
						.append("更新内容：\n")
						.append(App.updateResponse.updateLog);
				// The old dialog is dismissed before replacement so only one update dialog exists.
				if (updateDialog != null) {
					updateDialog.dismiss();
				}
				updateDialog = new CallDialog(context).setTitleText("发现新版本").setMessage(updateInfo.toString())
						.setMessageTextSize(16)
						.setNegativeButton(cancelBtnText, new ProceedClickListener(this))
						.setPositiveButton(btnText, new DownloadClickListener(this));
				// Colors the downloaded marker red; Pattern.quote keeps its brackets from being
				// read as a regex class.
				TextSpanUtils.setSubstringColors(updateDialog.getMessageView(), Pattern.quote(isDownloadedStr),
						getResources().getColor(R.color.red));
				updateDialog.setCancelable(false);
				updateDialog.show();
			}
		}
	}

	/**
	 * 打开错误对话框
	 * */
	void showErrorDialog(String message) {
		// Each call replaces the previous error dialog; "重试" goes to ContinueClickListener, "退出"
		// to ExitSplashClickListener.
		if (errorDialog != null) {
			errorDialog.dismiss();
		}
		errorDialog = new CallDialog(this);
		errorDialog.setIconVisibility(View.GONE).setTitleText("提示").setMessage(message).setNegativeButton("退出", new ExitSplashClickListener(this)).setPositiveButton("重试", new ContinueClickListener(this));
		errorDialog.setCancelable(false);
		errorDialog.show();
	}

	/**
	 * 显示下载进度
	 * */
	public void showDownloadProgress(UpdateResponse updateResponse) {
		// Builds the progress dialog only once while it is showing; max comes from target_size as
		// an int and stays 0 if parsing fails.
		if (progressDialog == null || !progressDialog.isShowing()) {
			int max = 0;
			try {
				max = Integer.parseInt(App.updateResponse.target_size);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setMessage("正在下载...");
			progressDialog.setMax(max);
			// Cancelable only outside production; a cancel reaches DownloadCancelListener.
			progressDialog.setCancelable(AppConfig.IS_PRODUCTION ? false : true);
			progressDialog.setOnCancelListener(new DownloadCancelListener(this));
			progressDialog.show();
		}
	}

	/**
	 * 跳转至主界面
	 * */
	final void goToMain() {
		// The unlock requirement follows login state and is set before MainActivity starts;
		// finish() drops the splash from the back stack.
		UpdateHelper.checkUpdateSilently(this);
		GestureSettings.setMustUnlockScreen(UserStore.isLoggedIn()); // 需要解锁
		navigateTo(MainActivity.class);
		finish();
	}

	/**
	 * 页面跳转
	 * */
	protected void navigateTo(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For blocked keys super.onKeyDown is skipped, so the default handling of that key does
		// not run.
		if (AppUtils.isBlockedKey(keyCode, event)) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Shows the update dialog whenever update info is already known, e.g. a newer cached
		// version found in checkUpdate.
		showUpdateDialog();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the dialogs and the timer so no SplashTimerTask fires after the activity is
		// gone.
		if (errorDialog != null) {
			errorDialog.cancel();
			errorDialog = null;
		}
		if (updateDialog != null) {
			updateDialog.cancel();
			updateDialog = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
			timerTask = null;
		}
	}

}
