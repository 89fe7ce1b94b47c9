/*
 * Wraps an activity whose content view already holds the main, body, error and action bar views,
 * finding them by ID and switching their visibility, backgrounds and text. ContentLayout owns the
 * page area: callers inflate their own layout into the body and can swap the body for the error
 * view and back. The inner ActionBar, created lazily by getActionBar, binds the bar's views once
 * and sets their starting visibility. It then fits the bar to the status bar by SDK level and
 * exposes setters for title, search, right-side menus, loading animation and color styles. The two
 * share the activity and the Resources that ActionBar reads from the outer instance.
 */
package com.telnovan.financing.ui.gesture;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.garsara.util.AppUtils;
import com.garsara.util.DisplayUtils;
import com.garsara.widget.ClearButtonWatcher;

/**
 * 类描述：通用Activity，自定义界面显示
 * 可以指定是否显示ActionBar、是否显示错误布局(网络错误)、自定义ActionBar样式等
 */
public class ContentLayout {
	/** Activity */
	private Activity activity;
	/** 主布局 */
	private RelativeLayout mainLayout;
	/** body布局 */
	private RelativeLayout bodyLayout;
	/** 错误布局 */
	private LinearLayout errorLayout;
	private TextView errorCauseText;
	/**
	 * Created only on the first getActionBar call and kept afterwards; null until then.
	 */
	private ActionBar actionBar;
	/**
	 * Set in initViews and read by the inner ActionBar for colors, drawables and dimensions, so it
	 * must be set before any ActionBar exists.
	 */
	private Resources resources;

	public ContentLayout(Activity activityContext){
		this.activity = activityContext;
		// Views are looked up right away, so the activity must already have called setContentView
		// with a layout holding these IDs; findViewById returns null otherwise and the
		// setVisibility calls below throw NullPointerException.
		initViews();
	}

	private void initViews() {
		resources = activity.getResources();
		mainLayout = (RelativeLayout) activity.findViewById(R.id.main_layout);
		bodyLayout = (RelativeLayout) activity.findViewById(R.id.body_layout);
		errorLayout = (LinearLayout) activity.findViewById(R.id.error_layout);
		errorCauseText = (TextView) activity.findViewById(R.id.body_load_error_cause_text);
		// Starts with the body shown and the error area removed from layout (GONE), the same state
		// as setErrorShown(false).
		bodyLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}

	/** 填充body布局 */
	public void inflateBody(int layoutResID) {
		// Passing bodyLayout as root attaches the inflated views to it, so each call appends
		// another child rather than replacing earlier content.
		LayoutInflater.from(activity).inflate(layoutResID, bodyLayout);
	}

	/** 设置主布局背景资源 */
	public void setBackgroundRes(int resid) {
		mainLayout.setBackgroundResource(resid);
	}

	/** 设置主布局背景 */
	public void setBackgroundDrawable(Drawable drawable) {
		mainLayout.setBackgroundDrawable(drawable);
	}

	/** 设置主布局背景 */
	public void setBackgroundColor(int color) {
		mainLayout.setBackgroundColor(color);
	}

	/** 获取错误布局 */
	public LinearLayout getErrorLayout() {
		return errorLayout;
	}

	/** 设置错误布局是否显示 */
	public void setErrorShown(boolean isError) {
		// Body and error area are set opposite to each other: true gives error VISIBLE and body
		// GONE, false the reverse.
		errorLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
		bodyLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
	}

	/** 设置错误布局点击监听 */
	public void setErrorClickListener(OnClickListener listener) {
		errorLayout.setOnClickListener(listener);
	}

	/** 设置body是否可见 */
	public void setBodyVisible(boolean isVisible) {
		// Touches only the body; the error area keeps whatever visibility it had, so both can end
		// up hidden or both shown.
		bodyLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public ActionBar getActionBar() {
		// The first call binds the bar's views and listeners; later calls return the same
		// instance, so style and listener changes persist.
		if (actionBar == null) {
			actionBar = new ActionBar(activity);
		}
		return actionBar;
	}

	public void setActionBarShown(boolean enable) {
		// Does nothing before getActionBar has been called, since no ActionBar exists yet to hide
		// or show.
		if (actionBar != null) {
			actionBar.setActionBarVisible(enable);
		}
	}

	public TextView getErrorCauseText() {
		return errorCauseText;
	}

	public int getActionBarHeight() {
		// Reads the dimension resource directly; it does not reflect the 20dp reduction
		// adjustStatusBar may apply to the bar's layout height.
		return resources.getDimensionPixelSize(R.dimen.xin_actionbar_height);
	}

	/**
	 * Values handled by ActionBar.setStyle; any other value is stored but skips every color change
	 * in setStyle's switch.
	 */
	public interface BarStyle {
		/** ActionBar透明样式 */
		int STYLE_TRANSPARENT = 0;
		/** ActionBar普通样式 */
		int STYLE_NORMAL = 1;
		/** ActionBar橙色样式 */
		int STYLE_ORANGE = 2;
	}

	/** ActionBar类，用来设置ActionBar的样式变化、显示Loading动画等 */
	public class ActionBar {
		/** actionbar的高度 */
		public final int defaultHeight = 50;
		/** Activity */
		Activity activity;
		/** actionbar */
		private RelativeLayout actionBarLayout;
		/** actionbar底部的分割线 */
		private View divider;
		/** 状态栏布局 */
		private RelativeLayout statusBarLayout;
		/** actionbar左边布局，和装有返回键文本框 */
		private RelativeLayout leftLayout;
		/** actionbar左边的返回键文本框 */
		private TextView leftBackText;
		/** actionbar中间，和装有标题和加载ImageView */
		private RelativeLayout centerLayout;
		/** actionbar的标题布局 */
		private RelativeLayout titleLayout;
		/** actionbar的标题文本框 */
		private TextView titleText;
		/** actionbar加载图标 */
		private ImageView loadView;
		/** actionbar上的箭头图标 */
		private ImageView arrowView;
		/** actionbar的搜索布局 */
		private RelativeLayout searchLayout;
		/** actionbar的搜索框 */
		private AutoCompleteTextView searchEdit;
		/** actionbar的搜索按钮 */
		private ImageView searchButton;
		/** actionbar的删除搜索内容按钮 */
		private ImageView searchClear;
		/** actionbar的右边布局，用来放右边区域的ImageView或TextView */
		private LinearLayout rightLayout;
		/** actionbar的右边的文本框 */
		private TextView rightSettingText;
		/** actionbar的右边的菜单按钮 */
		private ImageView rightMenu;
		/** actionbar的右边的菜单按钮 */
		private ImageView rightMenu2;
		/** 黑色的返回键 */
		private Drawable backDrawableBlack;
		/** 白色的返回键 */
		private Drawable backDrawableWhite;
		/** 调试信息 */
		private TextView debugMsgText;
		/** 左边滑入的动画 */
		private Animation debugInAnim;
		/** 加载动画 */
		private AnimationDrawable loadAnimation;
		/** actionbar的样式状态 */
		private int barStyle = BarStyle.STYLE_NORMAL;
		/** actionbar的高度是否已经减去20dp */
		private boolean barHeightReduced;

		public ActionBar(Activity activity) {
			this.activity = activity;
			// Views must be bound before bindListeners, which attaches listeners to searchEdit and
			// leftBackText found here.
			bindViews();
			bindListeners();
		}

		/**
		 * Called from the constructor; a repeat call re-finds the views and resets their
		 * visibility, while the height cut in adjustStatusBar is guarded so it is not applied
		 * twice.
		 */
		public void bindViews() {
			actionBarLayout = (RelativeLayout) activity.findViewById(R.id.actionbar_layout);
			statusBarLayout = (RelativeLayout) activity.findViewById(R.id.statusbar_layout);
			divider = activity.findViewById(R.id.actionbar_divider);
			leftLayout = (RelativeLayout) activity.findViewById(R.id.actionbar_left_layout);
			debugMsgText = (TextView) activity.findViewById(R.id.actionbar_debug_msg);
			leftBackText = (TextView) activity.findViewById(R.id.actionbar_left_back);
			centerLayout = (RelativeLayout) activity.findViewById(R.id.actionbar_center_layout);
			titleLayout = (RelativeLayout) activity.findViewById(R.id.actionbar_title_layout);
			titleText = (TextView) activity.findViewById(R.id.actionbar_title_textview);
			loadView = (ImageView) activity.findViewById(R.id.actionbar_load_view);
			arrowView = (ImageView) activity.findViewById(R.id.actionbar_arrow_view);
			searchLayout = (RelativeLayout) activity.findViewById(R.id.actionbar_search_layout);
			searchEdit = (AutoCompleteTextView) activity.findViewById(R.id.actionbar_search_edittext);
			searchButton = (ImageView) activity.findViewById(R.id.actionbar_search_button);
			searchClear = (ImageView) activity.findViewById(R.id.actionbar_search_clear);
			rightLayout = (LinearLayout) activity.findViewById(R.id.actionbar_right_layout);
			rightSettingText = (TextView) activity.findViewById(R.id.actionbar_right_setting_textview);
			rightMenu = (ImageView) activity.findViewById(R.id.actionbar_right_menu);
			rightMenu2 = (ImageView) activity.findViewById(R.id.actionbar_right_menu2);

			// Loaded once so showDebugMessage reuses the same animation on every call.
			debugInAnim = AnimationUtils.loadAnimation(activity, R.anim.xin_anim_debugview_left_in);
			loadView.setImageResource(R.drawable.xin_loading_anim);
			// The cast requires xin_loading_anim to resolve to an AnimationDrawable (an
			// animation-list); any other drawable type throws ClassCastException here.
			loadAnimation = (AnimationDrawable) loadView.getDrawable();

			// Starting state: back text, title area and right area shown; status bar, debug text,
			// loading icon, search area, clear button, right text and both right menus hidden.
			// adjustStatusBar below may show the status bar again on KitKat and later.
			statusBarLayout.setVisibility(View.GONE);
			leftLayout.setVisibility(View.VISIBLE);
			leftBackText.setVisibility(View.VISIBLE);
			debugMsgText.setVisibility(View.GONE);
			centerLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			loadView.setVisibility(View.GONE);
			searchLayout.setVisibility(View.GONE);
			searchClear.setVisibility(View.GONE);
			rightLayout.setVisibility(View.VISIBLE);
			rightSettingText.setVisibility(View.GONE);
			rightMenu.setVisibility(View.GONE);
			rightMenu2.setVisibility(View.GONE);

			// resources is the outer ContentLayout's field, readable here because ActionBar is an
			// inner class.
			backDrawableWhite = resources.getDrawable(R.drawable.xin_title_back_white);
			backDrawableBlack = resources.getDrawable(R.drawable.xin_title_back_black);
			// setCompoundDrawables, used by setStyle, draws a drawable only within bounds already
			// set, so both back arrows get bounds equal to their minimum size here.
			backDrawableWhite.setBounds(0, 0, backDrawableWhite.getMinimumWidth(), backDrawableWhite.getMinimumHeight());
			backDrawableBlack.setBounds(0, 0, backDrawableBlack.getMinimumWidth(), backDrawableBlack.getMinimumHeight());
			// Runs with barStyle still STYLE_NORMAL, so on KitKat the status bar spacer gets the
			// full status bar height.
			adjustStatusBar();
		}

		private void adjustStatusBar() {
			// The flag makes the 20dp cut happen only once, though setStyle calls this method
			// again on every style change; e.g. if 20dp converts to 60 px, a 210 px bar becomes
			// 150 px the first time and stays there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !barHeightReduced) {
				barHeightReduced = true;
				ViewGroup.LayoutParams params = actionBarLayout.getLayoutParams();
				params.height -= DisplayUtils.dpToPx(activity, 20.0F);
				actionBarLayout.setLayoutParams(params);
			}
			// Exactly KitKat: the spacer view is shown and, for the normal style, sized to the
			// status bar height; for other styles its background is cleared instead and its height
			// is left as it was.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
				int statusBarHeight = AppUtils.getStatusBarHeight(activity);
				statusBarLayout.setVisibility(View.VISIBLE);
				if (barStyle == BarStyle.STYLE_NORMAL) {
					ViewGroup.LayoutParams params = statusBarLayout.getLayoutParams();
					params.height = statusBarHeight;
					statusBarLayout.setLayoutParams(params);
				} else {
					statusBarLayout.setBackgroundResource(0);
				}
			} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				statusBarLayout.setVisibility(View.VISIBLE);
			}
		}

		private void bindListeners() {
			// ClearButtonWatcher is handed the search field and its clear button and is registered
			// for every text change in the field.
			searchEdit.addTextChangedListener(new ClearButtonWatcher(searchEdit, searchClear));
			// Default back behavior; setBackClickListener replaces it, since a view holds a single
			// click listener.
			leftBackText.setOnClickListener(new BackClickListener(this));
		}

		/**
		 * 设置ActionBar的样式
		 * @param barStyle
		 * 			STYLE_NORMAL 普通ActionBar
		 * 			STYLE_TRANSPARENT 透明ActionBar
		 * 			STYLE_ORANGE
		 */
		public void setStyle(int barStyle) {
			// Stored before the switch because adjustStatusBar reads it to decide how the KitKat
			// status bar spacer is drawn.
			this.barStyle = barStyle;
			switch (barStyle) {
				case BarStyle.STYLE_TRANSPARENT:
					setDividerVisible(false);
					setBackgroundColor(resources.getColor(R.color.transparent));
					rightSettingText.setTextColor(resources.getColor(R.color.x333333));
					titleText.setTextColor(resources.getColor(R.color.x333333));
					leftBackText.setTextColor(resources.getColor(R.color.x333333));
					leftBackText.setCompoundDrawables(backDrawableBlack, null, null, null);
					break;
				// Only the normal style shows the divider and uses R.color.title for the
				// background.
				case BarStyle.STYLE_NORMAL:
					setDividerVisible(true);
					setBackgroundColor(resources.getColor(R.color.title));
					rightSettingText.setTextColor(resources.getColor(R.color.x333333));
					titleText.setTextColor(resources.getColor(R.color.x333333));
					leftBackText.setTextColor(resources.getColor(R.color.x333333));
					leftBackText.setCompoundDrawables(backDrawableBlack, null, null, null);
					break;
				// The orange style is the only case that switches text and back arrow to the white
				// set.
				case BarStyle.STYLE_ORANGE:
					setDividerVisible(false);
					setBackgroundColor(resources.getColor(R.color.title_orange));
					rightSettingText.setTextColor(resources.getColor(R.color.white));
					titleText.setTextColor(resources.getColor(R.color.white));
					leftBackText.setTextColor(resources.getColor(R.color.white));
					leftBackText.setCompoundDrawables(backDrawableWhite, null, null, null);
					break;
			}
			// Runs after every style change; on KitKat a non-normal style clears the spacer's
			// background, and the height cut is not repeated because barHeightReduced is already
			// true.
			adjustStatusBar();
		}

		/**
		 * 设置ActionBar是否显示
		 * @param visible 是否显示
		 */
		public void setActionBarVisible(boolean visible) {
			// Hiding uses GONE, so the bar takes no space in the layout.
			setViewVisible(actionBarLayout, visible);
		}

		public void setBackgroundColorString(String color) {
			// Only strings starting with "#" reach Color.parseColor: "#FF8800" is applied, while
			// null or a name such as "red" is ignored; a malformed value like "#12" still makes
			// parseColor throw IllegalArgumentException.
			if(color != null && color.startsWith("#")){
				setBackgroundColor(Color.parseColor(color));
			}
		}

		/** 设置ActionBar背景色 */
		public void setBackgroundColor(int color) {
			// setStyle uses this same method, so a later setStyle call overwrites a color set
			// here.
			actionBarLayout.setBackgroundColor(color);
		}

		/** 设置ActionBar背景图 */
		public void setBackgroundRes(int resid) {
			actionBarLayout.setBackgroundResource(resid);
		}

		/** 设置是否显示底部的分隔线 */
		public void setDividerVisible(boolean enabled) {
			setViewVisible(divider, enabled);
		}

		/** 设置分隔线的颜色 */
		public void setDividerColor(int color) {
			divider.setBackgroundColor(color);
		}

		/** 设置分隔线的高度 */
		public void setDividerHeight(int height) {
			divider.getLayoutParams().height = height;
		}

		/** 获取ActionBar的搜索输入框 */
		public AutoCompleteTextView getSearchEdit() {
			return searchEdit;
		}

		/** 获取ActionBar的搜索清除按钮 */
		public ImageView getSearchClear() {
			return searchClear;
		}

		/** 获取ActionBar的搜索按钮 */
		public ImageView getSearchButton() {
			return searchButton;
		}

		/**
		 * Title mode and search mode share the center area: showing the title and right side hides
		 * search, while passing false only hides title and right side and leaves search as it was.
		 */
		private void switchToTitleMode(boolean show) {
			setViewVisible(titleLayout, show);
			setViewVisible(rightLayout, show);
			if (show) {
				setViewVisible(searchLayout, false);
			}
		}

		/**
		 * Mirror of switchToTitleMode: enabling search hides title and right side; false hides
		 * only the search area.
		 */
		private void switchToSearchMode(boolean enable) {
			setViewVisible(searchLayout, enable);
			if (enable) {
				setViewVisible(titleLayout, false);
				setViewVisible(rightLayout, false);
			}
		}

		/** 设置ActionBar中间的标题，传入文字的资源ID */
		public void setTitleRes(int resid) {
			titleText.setText(resid);
			// Setting a title always leaves search mode.
			switchToTitleMode(true);
		}

		/** 设置ActionBar中间的标题，传入CharSequence */
		public void setTitle(CharSequence text) {
			titleText.setText(text);
			switchToTitleMode(true);
		}

		/** 设置ActionBar右边的文字，传入文字的资源ID */
		public void setRightTextRes(int resid) {
			rightSettingText.setText(resid);
			rightSettingText.setVisibility(View.VISIBLE);
		}

		/** 设置ActionBar右边的文字，传入CharSequence */
		public void setRightText(CharSequence text) {
			rightSettingText.setText(text);
			rightSettingText.setVisibility(View.VISIBLE);
		}

		/** 设置ActionBar中间的标题下的箭头是否显示 */
		public void setArrowVisible(boolean enabled) {
			setViewVisible(arrowView, enabled);
		}

		/** 设置ActionBar右边的菜单按钮是否显示，默认不显示 */
		public void setRightMenuVisible(boolean enabled) {
			setViewVisible(rightMenu, enabled);
		}

		/** 设置ActionBar右边的菜单按钮是否显示，默认不显示 */
		public void setRightMenu2Visible(boolean enabled) {
			setViewVisible(rightMenu2, enabled);
		}

		/** 设置ActionBar右边的文字是否显示，默认不显示 */
		public void setRightTextVisible(boolean enabled) {
			setViewVisible(rightSettingText, enabled);
		}

		/** 设置ActionBar左边的返回键文字是否显示 */
		public void setBackVisible(boolean enabled) {
			setViewVisible(leftBackText, enabled);
		}

		/**
		 * The only setter here that tolerates a null view; it uses GONE, never INVISIBLE, so
		 * hidden views take no space.
		 */
		private void setViewVisible(View v, boolean enabled) {
			if (v != null) {
				v.setVisibility(enabled ? View.VISIBLE : View.GONE);
			}
		}

		/** 切换到搜索模式，并设置搜索按钮的点击监听 */
		public void setSearchClickListener(OnClickListener click) {
			// Switching to search mode hides the title and right areas; a later setTitle or
			// setTitleRes switches back.
			switchToSearchMode(true);
			searchButton.setOnClickListener(click);
		}

		/** 设置ActionBar右边点击监听 */
		public void setRightTextClickListener(OnClickListener click) {
			rightSettingText.setOnClickListener(click);
		}

		/** 设置ActionBar右边文字和点击监听 */
		public void setRightTextWithListener(CharSequence text, OnClickListener click) {
			rightSettingText.setText(text);
			rightSettingText.setVisibility(View.VISIBLE);
			rightSettingText.setOnClickListener(click);
		}

		/** 设置ActionBar右边的菜单点击事件 */
		public void setRightMenuClickListener(OnClickListener click) {
			// -1 tells setRightMenu to keep the icon already on the view and only attach the
			// listener.
			setRightMenu(-1, click);
		}

		/** 设置ActionBar右边的菜单图标和点击事件 */
		public void setRightMenu(int resid, OnClickListener click) {
			// Any value other than -1 is loaded as a drawable resource ID; in every case the menu
			// is made visible.
			if (resid != -1) {
				rightMenu.setImageResource(resid);
			}
			rightMenu.setOnClickListener(click);
			rightMenu.setVisibility(View.VISIBLE);
		}

		/** 设置ActionBar右边的第二个菜单图标和点击事件 */
		public void setRightMenu2(int resid, OnClickListener click) {
			// Same -1 rule as setRightMenu, applied to the second menu button.
			if (resid != -1) {
				rightMenu2.setImageResource(resid);
			}
			rightMenu2.setOnClickListener(click);
			rightMenu2.setVisibility(View.VISIBLE);
		}

		/** 设置ActionBar右边的菜单图标 */
		public void setRightMenuIcon(int resid) {
			rightMenu.setImageResource(resid);
			rightMenu.setVisibility(View.VISIBLE);
		}

		/** 设置ActionBar右边的第二个菜单图标 */
		public void setRightMenu2Icon(int resid) {
			rightMenu2.setImageResource(resid);
			rightMenu2.setVisibility(View.VISIBLE);
		}

		/** 设置ActionBar点击返回键的点击事件 */
		public void setBackClickListener(OnClickListener click) {
			// Replaces the default BackClickListener, so the activity is no longer finished on
			// click unless the new listener does it.
			leftBackText.setOnClickListener(click);
		}

		/** 显示ActionBar中间的loading */
		public void showLoading() {
			loadView.setVisibility(View.VISIBLE);
			// The isRunning check keeps a repeated showLoading from restarting the animation; with
			// a null animation only the icon is shown.
			if (loadAnimation != null && !loadAnimation.isRunning()) {
				loadAnimation.start();
			}
		}

		/** 隐藏ActionBar中间的loading */
		public void hideLoading() {
			loadView.setVisibility(View.GONE);
			// Stops only a running animation; when nothing runs, the call just hides the icon.
			if (loadAnimation != null && loadAnimation.isRunning()) {
				loadAnimation.stop();
			}
		}

		/** 显示ActionBar中间的调试信息 */
		public void showDebugMessage(CharSequence msg) {
			// The text stays visible after the animation ends; callers hide it through
			// getDebugMsgText.
			debugMsgText.setText(msg);
			debugMsgText.setVisibility(View.VISIBLE);
			debugMsgText.startAnimation(debugInAnim);
		}

		/** 获取ActionBar中间的loading动画 */
		public AnimationDrawable getLoadingAnimation() {
			return loadAnimation;
		}

		/** 设置ActionBar中间的loading动画，设置自定义的动画 */
		public void setLoadingAnimation(AnimationDrawable loadAnimation) {
			// Only the reference used by showLoading and hideLoading changes; loadView keeps the
			// image set in bindViews unless the caller sets it too. Null is accepted and turns
			// both into visibility-only changes.
			this.loadAnimation = loadAnimation;
		}

		public RelativeLayout getActionBarLayout() {
			return actionBarLayout;
		}

		public ImageView getLoadView() {
			return loadView;
		}

		public ImageView getArrowView() {
			return arrowView;
		}

		public ImageView getRightMenu() {
			return rightMenu;
		}

		public ImageView getRightMenu2() {
			return rightMenu2;
		}

		public TextView getDebugMsgText() {
			return debugMsgText;
		}

		public TextView getTitleText() {
			return titleText;
		}

		public RelativeLayout getTitleLayout() {
			return titleLayout;
		}

		public TextView getRightSettingText() {
			return rightSettingText;
		}

		public TextView getLeftBackText() {
			return leftBackText;
		}

		public View getDivider() {
			return divider;
		}
	}

}
