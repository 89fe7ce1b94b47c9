/*
 * Base activity for the payment screens. onCreate installs a shared frame layout and then calls
 * the subclass's loadViewLayout, findViewById, setListener and processLogic in that order, and
 * every setContentView call is redirected into the frame's content area. getDataFromServer shows a
 * blocking progress dialog, queues a BaseTask on the shared thread pool and keeps it in record
 * until it posts a result. The BaseHandler, bound to the UI thread, closes the dialog and then
 * either passes the data to the caller's DataCallback or shows an error dialog. A static list
 * tracks live activities so that exit can finish them all.
 */
package com.welmebex.mp.lib.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welmebex.mp.lib.utils.CommonUtil;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.Logger;
import com.welmebex.mp.lib.utils.NetUtil;
import com.welmebex.mp.lib.utils.ThreadPoolManager;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public abstract class BaseUI extends Activity implements View.OnClickListener {
	public final static String TAG = BaseUI.class.getName();
	/**
	 * Add all the records that are not in running
	 * */
	private List<BaseTask> record = new Vector<BaseTask>();
	private ThreadPoolManager threadPoolManager = ThreadPoolManager
			.getInstance();
	protected Context context;

	private LinearLayout layout_content, head_layout;
	private View inflate;

	/**
	 * Static across all BaseUI instances; onCreate adds each activity and onDestroy removes it, so
	 * exit reaches every screen still alive.
	 */
	public static LinkedList<Activity> records = new LinkedList<Activity>();
	private ButtomClick buttomClick;
	/**
	 * Static, so it holds the path from the most recent onCreate, and it is null until the first
	 * onCreate runs.
	 */
	private static String cacheDir;

	protected ImageView tbarImgBack;
	private ProgressDialog progressDialog;
	private int screenWidth;
	private int screenHeigh;
	/**
	 * Copied from the draw argument of the latest getDataFromServer call and read later by
	 * BaseTask on a pool thread, so a task posts with whatever flag is current when it runs.
	 */
	private boolean isMotoOrNot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before initView: the subclass's loadViewLayout calls the overridden
		// setContentView, which needs the layout_content found just below.
		super.setContentView(R.layout.payease_ui_mp_base);
		buttomClick = new ButtomClick();
		layout_content = (LinearLayout) super.findViewById(R.id.frame_content);
		head_layout = (LinearLayout) super.findViewById(R.id.head_layout);
		tbarImgBack = (ImageView) super.findViewById(R.id.tbarImgBack);
		tbarImgBack.setOnClickListener(buttomClick);
		// Set before initView so that subclass setup and later requests can read it; it holds the
		// application context, not the activity.
		context = getApplicationContext();
		initView();
		initCacheDirPath();
		addActvity(this);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeigh = displayMetrics.heightPixels;

	}

	private void initCacheDirPath() {
		File cacheFile = null;
		// When external storage is mounted, a hidden folder under its root is used and created if
		// absent; otherwise the app's internal cache directory is used.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheFile = new File(Environment.getExternalStorageDirectory()
					+ "/.huigush/");
			if (!cacheFile.exists()) {
				cacheFile.mkdir();
			}
		} else {
			cacheFile = getApplicationContext().getCacheDir();
		}
		cacheDir = cacheFile.getAbsolutePath();
	}

	public static String getCacheDirPath() {
		return cacheDir;
	}

	public void addActvity(Activity a) {
		records.add(a);

		Logger.d(TAG, "Current Acitvity Size :" + getCurrentActivitySize());
	}

	public void removeActvity(Activity a) {
		records.remove(a);
		Logger.d(TAG, "Current Acitvity Size :" + getCurrentActivitySize());
	}

	public void exit() {
		// Each activity is removed later in its own onDestroy, not during this loop.
		for (Activity a : records) {
			a.finish();
		}
	}

	public int getCurrentActivitySize() {
		return records.size();
	}

	private void initView() {
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	@Override
	public void setContentView(int layoutResID) {

		inflate = getLayoutInflater().inflate(layoutResID, null);
		setContentView(inflate);
	}

	@Override
	public void setContentView(View view) {

		// Replaces whatever the content area held, so a subclass shows one content view at a time
		// inside the shared header frame.
		layout_content.removeAllViews();
		layout_content.addView(view);
	}

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();

	protected void getDataFromServer(RequestVO vo, DataCallback callback,
			boolean draw) {
		this.isMotoOrNot = draw;

		showProgressDialog();
		BaseHandler base_handler = new BaseHandler(this, callback, vo);
		BaseTask base_task = new BaseTask(this, vo, base_handler);
		// The task joins record before it reaches the pool, so onActivityResult can resubmit it if
		// it has not yet finished.
		record.add(base_task);
		threadPoolManager.addTask(base_task);
	}

	protected void showProgressDialog() {
		if (!isFinishing() && progressDialog == null) {
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setTitle(getString(R.string.loadTitle));
		progressDialog.setMessage(getString(R.string.LoadContent));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	protected void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 
	 * 根据id获取控件
	 * 
	 */
	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id) {

		// Resolves to Activity.findViewById(int), not the abstract no-argument findViewById, and
		// casts to the caller's expected type.
		return (T) findViewById(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// While any request is still pending, returning from another screen resubmits each of them
		// and skips the rest. With none pending, request code 101 keeps this screen open and any
		// other code finishes it.
		int size = record.size();
		if (size > 0) {
			// resubmit the pending tasks
			for (int i = 0; i < size; i++) {
				threadPoolManager.addTask(record.get(i));
			}
			return;
		} else {
			if (requestCode == 101) {
				return;
			}

			finish();
		}
	}

	protected void callBack(View v) {
		finish();
	}

	/*
	 * 退出清空所有数据
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeActvity(this);

		// A task still running after this sees record as null, which the task's catch block and
		// the handler's log line check for.
		record.clear();
		record = null;
		context = null;
		threadPoolManager = null;

		layout_content = null;
		inflate = null;
		head_layout = null;
		buttomClick = null;
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// 弹出吐司
	protected void toast(String msg) {
		// Uses the application context held in context, so it must not run after onDestroy has
		// nulled that field.
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	// 日志打印
	protected void log(String msg) {
		Logger.i(TAG, msg);
	}

	/**
	 * Handles only the toolbar back image; callBack finishes the screen by default and subclasses
	 * may override it.
	 */
	private class ButtomClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.tbarImgBack:
				callBack(v);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * T is unchecked: BaseHandler passes msg.obj exactly as the request's parser produced it, so
	 * the callback's type must match that parser.
	 */
	public interface DataCallback<T> {
		void processData(T data, boolean loadMore);
	}

	/**
	 * Created in getDataFromServer on the UI thread, so handleMessage runs there and can touch the
	 * dialog and views.
	 */
	class BaseHandler extends Handler {
		private Context context;
		private RequestVO reqVo;
		private DataCallback callBack;

		public BaseHandler(Context c, DataCallback cb, RequestVO vo) {
			this.context = c;
			this.callBack = cb;
			this.reqVo = vo;
		}

		@Override
		public void handleMessage(Message msg) {
			// The dialog closes for every message, including codes not matched below.
			closeProgressDialog();
			if (msg.what == Constant.SUCCESS) {
				// On SUCCESS with a null obj, the server error dialog is shown instead of calling
				// back; NET_FAILED and NET_ERROR show the same network error text.
				if (msg.obj == null) {
					// 到服务器端解析出现问题了
					CommonUtil.showInfoDialog(context,
							getString(R.string.server_error));
				} else {
					// loadMore is always true here.
					callBack.processData(msg.obj, true);
				}
			} else if (msg.what == Constant.NET_FAILED) {
				CommonUtil.showInfoDialog(context,
						getString(R.string.net_error));
			} else if (msg.what == Constant.NET_ERROR) {
				CommonUtil.showInfoDialog(context,
						getString(R.string.net_error));
			}
			Logger.d(TAG, "recordSize:" + (record == null ? 0 : record.size()));
		}

	}

	class BaseTask implements Runnable {
		private Context context;
		private RequestVO reqVo;
		private Handler handler;

		/**
		 * 
		 * 构造函数
		 * 
		 * @param context
		 * @param reqVo
		 * @param handler
		 */
		public BaseTask(Context context, RequestVO reqVo, Handler handler) {
			super();
			this.context = context;
			this.reqVo = reqVo;
			this.handler = handler;
		}

		/**
		 * 
		 * 网络请求
		 * 
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			Message msg = Message.obtain();
			try {

				if (NetUtil.hasNetwork(this.context)) {

					Object obj = NetUtil.post(this.reqVo, isMotoOrNot);
					if (obj != null) {
						Logger.i(TAG, obj.toString());

						// A result of this type sends no message and leaves the task in record.
						if (!(obj instanceof WifiConfiguration.Status)) {
							msg.what = Constant.SUCCESS;
							msg.obj = obj;
							handler.sendMessage(msg);
							record.remove(this);

						}
					} else {
						// obj is null in this branch, so NET_FAILED is sent with no payload, the
						// same as in the no-network branch.
						msg.what = Constant.NET_FAILED;
						msg.obj = obj;
						handler.sendMessage(msg);
						record.remove(this);
					}

				} else {
					msg.what = Constant.NET_FAILED;
					msg.obj = null;
					handler.sendMessage(msg);
					record.remove(this);
				}

			} catch (Exception e) {
				// While the screen lives, the task is removed from record and the handler is told of the network error.
				if (record != null) {
					record.remove(this);
					handler.sendEmptyMessage(Constant.NET_ERROR);
				}
			}
		}
	}

	public BaseUI() {
		super();
	}
}
