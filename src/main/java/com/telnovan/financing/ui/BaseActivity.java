/*
 * Base class for the app's screens. It fixes the startup order: window setup, then the base
 * layout, then helpers, then the subclass's initData, initViews and loadData. It sends
 * setContentView and title calls into a ContentLayout that wraps a title bar and a body. It ties
 * lifecycle callbacks to the gesture lock, activity tracking and analytics. Network callbacks
 * built as ResultCallback feed handleResult, which chooses between the blocking loading dialog and
 * the title-bar spinner. Only one alert is held at a time in the dialog field, because each show
 * method dismisses the previous one before building its own.
 */
package com.telnovan.financing.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.net.JsonResponseHandler;
import com.telnovan.financing.ui.gesture.ContentLayout;
import com.telnovan.financing.ui.gesture.GestureManager;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.more.WebActivity;
import com.umeng.analytics.MobclickAgent;
import com.garsara.app.ActivityTracker;
import com.garsara.dialog.CallDialog;
import com.garsara.dialog.LoadingDialog;
import com.garsara.util.AppUtils;
import com.garsara.util.LogUtils;
import com.garsara.util.ToastUtils;

import org.json.JSONObject;

/**
 * 基础Activity
 */
public abstract class BaseActivity extends Activity implements ContentLayout.BarStyle {

    protected static final String LOAD_MORE_TEXT = "显示更多";
    protected static final String NO_MORE_DATA_TEXT = "没有数据了";
    protected static final String DEVELOPING_TEXT = "开发中...";
    protected static final String REAL_NAME_REQUIRED_TEXT = "您还未做实名认证，请先做实名认证！";
    protected static final String LOGIN_REQUIRED_TEXT = "请先登录！";
    protected static final int DEFAULT_FLAG = 1;
    /**
     * Response handler bound to this activity. Each callback first runs the parent handler, then
     * passes a phase code to handleResult along with the two flags chosen at construction: 100
     * from onDigest, 200 on a result and 400 on an error.
     */
    @SuppressLint("HandlerLeak")
    public class ResultCallback extends JsonResponseHandler {
        private boolean showDialog;
        private boolean closeOnFinish;

        /**
         * With both flags false, every phase falls to handleResult's last branch, so the blocking
         * loading dialog is shown and then hidden.
         */
        public ResultCallback() {
            this(false, false);
        }

        public ResultCallback(boolean showDialog, boolean closeOnFinish) {
            this.showDialog = showDialog;
            this.closeOnFinish = closeOnFinish;
        }

        @Override
        public void onDigest(String digest) {
            super.onDigest(digest);
            handleResult(100, showDialog, closeOnFinish);
        }

        @Override
        public void onReturnResult(JSONObject jsonObject, int code, String message) {
            super.onReturnResult(jsonObject, code, message);
            handleResult(200, showDialog, closeOnFinish);
        }

        @Override
        public void onError(String message) {
            super.onError(message);
            handleResult(400, showDialog, closeOnFinish);
        }
    }

    /** 上下文对象 */
    public Context appContext;
    /** Application对象 */
    protected App app;
    /** 是否需要重新加载页面*/
    private boolean refreshOnRestart;
    /** 提示对话框 */
    public CallDialog dialog;
    /** LoadingDialog */
    public LoadingDialog loadingDialog;
    /** ContentLayout辅助对象 */
    public ContentLayout helper;

    /**
     * Declared final, so subclasses hook in only through the abstract methods.
     */
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // 强制竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupWindow();
        super.onCreate(savedInstanceState);
        // Calls Activity's own setContentView, because the override below would inflate into the
        // helper's body instead of the window.
        super.setContentView(R.layout.activity_base);
        // Must run before initData and initViews so that subclasses find appContext, app,
        // loadingDialog and helper already set.
        initHelpers();
        initData(savedInstanceState);
        initViews();
        loadData();
    }

    /*
     * 前置方法 1
     */
    public void initHelpers() {
        // appContext is assigned only here, so getContext returns null before this runs.
        appContext = this;
        app = (App) getApplication();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        // Replaces any helper that getHelper built lazily earlier. The retry listener reruns
        // loadData when the error view is clicked.
        helper = new ContentLayout(this);
        helper.setErrorClickListener(new RetryClickListener(this));
    }

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void loadData();

    protected abstract void initListeners();

    @Override
    protected void onRestart() {
        // The gesture lock is requested on every restart, before any refresh. Subclasses that set
        // refreshOnRestart get onRefresh here.
        super.onRestart();
        // 调用手势锁界面
        GestureManager.showLockScreen();
        if (refreshOnRestart) {
            onRefresh();
        }
    }

    @Override
    protected void onResume() {
        // Pairs with onPause: the gesture manager and the analytics session start here and stop
        // there.
        super.onResume();
        ActivityTracker.register(this);
        GestureManager.start();
        // 友盟统计 界面显示进入统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GestureManager.stop();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTracker.unregister(this);
        // getTitleBar goes through getHelper, which builds a helper if none exists. The two
        // dismiss calls null their fields, so late showLoading or dismissAlert calls become
        // no-ops.
        getTitleBar().hideLoading();
        dismissLoading();
        dismissAlert();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        showLowMemoryDialog();
    }

    /**
     * Empty hook, called from onRestart only when refreshOnRestart is true.
     */
    protected void onRefresh() {

    }

    @SuppressLint("NewApi")
    private void enableStrictMode() {
        // The thread policy logs disk reads, disk writes and network access. The VM policy logs
        // leaked SQLite and closeable objects and then, through penaltyDeath, ends the process.
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder =
                new StrictMode.ThreadPolicy.Builder()
                        .detectDiskReads()
                        .detectDiskWrites()
                        .detectNetwork()
                        .penaltyLog();
        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.VmPolicy.Builder vmPolicyBuilder =
                new StrictMode.VmPolicy.Builder()
                        .detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects()
                        .penaltyLog()
                        .penaltyDeath();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    public Context getContext() {
        return appContext;
    }

    public ContentLayout getHelper() {
        // Lazy creation lets title calls made before initHelpers still reach a bar. That instance
        // has no retry listener and is replaced by initHelpers.
        if (helper == null) {
            helper = new ContentLayout(this);
        }
        return helper;
    }

    public ContentLayout.ActionBar getTitleBar() {
        return getHelper().getActionBar();
    }

    public void setupWindow() {
        AppUtils.setupWindow(this);
    }

    @Override
    public void setContentView(int resId) {
        // Subclass layouts go into the helper's body area under the title bar, not the window
        // root.
        getHelper().inflateBody(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        getTitleBar().setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        getTitleBar().setTitleRes(titleId);
    }

    @Override
    public void setTitleColor(int textColor) {
        // Only the title bar text is recolored; Activity's own title color is not set.
        getTitleBar().getTitleText().setTextColor(textColor);
    }

    /* 显示或隐藏标题栏 */
    protected void showTitleLoading(boolean showLoading) {
        // Despite the parameter name, this toggles the title bar's visibility. setLoadingState is
        // what drives the spinner.
        getTitleBar().setActionBarVisible(showLoading);
    }

    protected void toggleHelperBar(boolean visible) {
        getHelper().setBodyVisible(visible);
    }

    /**
     * Read by onRestart to decide whether onRefresh runs.
     */
    public void setRefreshOnRestart(boolean refreshOnRestart) {
        this.refreshOnRestart = refreshOnRestart;
    }

    public boolean isRefreshOnRestart() {
        return refreshOnRestart;
    }

    /**
     * 显示Toast
     */
    public void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    /**
     * 显示短Toast
     */
    public void showShortToast(String msg) {
        ToastUtils.showShortToast(getContext(), msg);
    }

    /**
     * 显示消息
     */
    public void showMessage(String msg) {
        LogUtils.log(getContext(), msg);
    }

    public void log(String msg) {
        showMessage(msg);
    }

    /**
     * 打开activity
     */
    public void openActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /**
     * 跳转到activity
     */
    protected void openActivityWithBundle(Class<? extends Activity> cls, Bundle extras) {
        // Extras are nested under the "bundle" key, so the target must read them with
        // getBundleExtra("bundle") rather than from its top-level extras.
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra("bundle", extras);
        startActivity(intent);
    }

    /**
     * 显示浏览器
     */
    public void openUrl(String title, String url) {
        // Always opens a page that can't be shared.
        openWebView(title, url, false);
    }

    protected void openWebView(String title, String url, boolean isShareable) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_TITLE, title);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.putExtra(WebActivity.EXTRA_SHAREABLE, isShareable);
        startActivity(intent);
    }

    /**
     * Example for (true,false): 100 shows the title-bar spinner, and 200 clears the error view and
     * hides the spinner. For (true,true): 100 shows the dialog, and 400 shows the error view and
     * hides the dialog. With showDialog false, the dialog is used and the error view is untouched.
     * Other codes do nothing.
     */
    protected void handleResult(int what, boolean showDialog, boolean closeOnFinish) {
        switch (what) {
            case 100: // onDigest
                if (showDialog && !closeOnFinish) {
                    setLoadingState(true);
                    break;
                }
                showLoading(true);
                break;
            case 200: // onReturnResult
            case 400: // onError
                if (showDialog) {
                    // After a result the error view is always cleared. After an error it is shown
                    // only when closeOnFinish is true.
                    helper.setErrorShown(what == 200 ? false : closeOnFinish);
                }
                if (showDialog && !closeOnFinish) {
                    setLoadingState(false);
                    break;
                }
                showLoading(false);
                break;
            default:
                break;
        }
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(boolean show) {
        // Returns quietly once dismissLoading has nulled the dialog, for example after onDestroy.
        if (loadingDialog == null) {
            return;
        }
        if (show) {
            // The isShowing check keeps overlapping requests from calling show twice.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            // hide keeps the dialog object for the next show. dismissLoading is the call that
            // releases it.
            loadingDialog.hide();
        }
    }

    /* 显示标题栏进度条 */
    private void setLoadingState(boolean showLoading) {
        if (showLoading) {
            getTitleBar().showLoading();
        } else {
            getTitleBar().hideLoading();
        }
    }

    /**
     * 关闭加载对话框
     */
    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 关闭对话框
     */
    public void dismissAlert() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 判断登录状态
     */
    public boolean isLoggedIn() {
        return UserStore.isLoggedIn();
    }

    /**
     * 检查登录状态
     */
    public boolean checkLogin() {
        // Returns true when the user is not logged in, after showing the login dialog, and false
        // when logged in, so callers stop on true.
        if (!isLoggedIn()) {
            showNotLoginDialog();
            return true;
        }
        return false;
    }

    /**
     * 显示重新登录对话框
     */
    protected void showRelogin(String message) {
        // The dialog cannot be canceled, so the user must pick exit (finish and exit the app) or
        // relogin (restart into login).
        dismissAlert();
        dialog = new CallDialog(getContext());
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setLeftButton("退出", new ExitClickListener(this))
                .setRightButton("重新登录", new ReloginClickListener(this)).show();
    }

    /**
     * 显示未登录对话框
     */
    protected void showNotLoginDialog() {
        // Passes false as the negative button's flag.
        showLoginDialog(false);
    }

    /**
     * 显示登录对话框
     */
    protected void showLoginDialog(boolean isCancelable) {
        dismissAlert();
        dialog = new CallDialog(getContext());
        dialog.setTitle("提示").setMessage("您未登录或登录已超时，请重新登录！");
        // isCancelable is handed to the negative button call; what it does there is up to
        // CallDialog.
        dialog.setNegativeButton("取消", isCancelable);
        dialog.setRightButton("立刻登录", new LoginClickListener(this)).show();
    }

    /**
     * 显示实名认证对话框
     */
    public void showRealNameDialog(boolean isCancelable) {
        dismissAlert();
        dialog = new CallDialog(getContext());
        dialog.setTitle("提示").setMessage("您还未做实名认证，请先做实名认证！");
        dialog.setNegativeButton("取消", isCancelable);
        dialog.setRightButton("去认证", new RealNameClickListener(this)).show();
    }

    /**
     * 显示低内存对话框
     */
    public void showLowMemoryDialog() {
        // Shown from onLowMemory and cannot be canceled. The right button has no listener.
        dismissAlert();
        dialog = new CallDialog(this, "警告");
        dialog.setMessage("检测到手机运行内存(RAM)过低，为保证程序正常运行，请先进行清理！");
        dialog.setCancelable(false);
        dialog.setRightButton("我知道了", null);
        dialog.show();
    }

}
