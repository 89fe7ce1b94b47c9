/*
 * Keeps shared animation objects and the state for staggered list-item entry animations, all in
 * static fields used by every screen. The static initializer loads each named animation once from
 * App.appContext. The getters reload an animation only if its field has become null, while the
 * show, hide and play helpers read the fields directly and set visibility before starting. For
 * lists, setTargetView creates the shown-position list and hooks a pre-draw listener to the
 * container; animateItem records a position and hooks another listener on the item; and
 * animateListItem staggers start offsets from listHeight and itemHeight.
 */
package com.telnovan.financing.util;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.telnovan.financing.App;
import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.garsara.util.LogUtils;
import com.garsara.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

	/**
	 * Package-visible and never assigned within this class; both start at 0, and animateListItem
	 * staggers only once both are positive.
	 */
	static int listHeight, itemHeight;
	/**
	 * Duration in milliseconds for the slide, fade and rotate animations built in code.
	 */
	private static final long animationDuration = 500;
	/**
	 * Set from App.appContext by the static block; setAppContext changes only what later lazy
	 * reloads use, not animations already loaded.
	 */
	private static Context appContext;
	/**
	 * Simple class name of the context passed to the last animateItem call, compared in
	 * listenItemHeight.
	 */
	private static String lastContextName;
	private static Vibrator vibrator;
	/**
	 * One cached instance each, handed to every caller. shakeAnimation is the exception and is
	 * reloaded on every showInputError call.
	 */
	private static Animation shakeAnimation, 
			leftInAnimation, 
			leftOutAnimation, 
			topInAnimation, 
			topOutAnimation, 
			rightInAnimation, 
			rightOutAnimation, 
			bottomInAnimation, 
			bottomOutAnimation, 
			zoomOutAnimation,
			fadeInAnimation,
			fadeOutAnimation,
			rotate20Animation,
			rotate360Animation,
			layerFadeInAnimation,
			layerFadeOutAnimation,
			shakeViewAnimation;
	private static AnimationSet itemAnimationSet;
	private static TranslateAnimation slideAnimation;
	private static RotateAnimation rotateAnimation;
	private static AlphaAnimation alphaAnimation;
	private static ViewTreeObserver treeObserver;
	/**
	 * Positions already animated. It stays null until setTargetView (with animations usable) or
	 * initShownItems runs, and animateItem adds to it, so one of those must come first.
	 */
	private static List<Integer> shownItems;
	static View targetView;
	/**
	 * Nothing in this class sets it to false, so animateItem never consults shownItems and
	 * animates on every call.
	 */
	private static boolean allowRepeat = true; // 是否允许已经显示过的条目再次显示动画
	/**
	 * Counts static-initializer runs; the block runs once per class loading, so the log normally
	 * shows 1.
	 */
	private static int initCount = 0;
	
	public static void setAppContext(Context context) {
		appContext = context;
	}
	
	/**
	 * Each lazy getter loads from appContext only when its field is null. The static block fills
	 * every field first, so this load runs only after a field is cleared, as
	 * setZoomOutAnimation(null) can do.
	 */
	public static Animation getLeftInAnimation() {
		if (leftInAnimation == null) {
			leftInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_left_in);
		}
		return leftInAnimation;
	}

	public static Animation getLeftOutAnimation() {
		if (leftOutAnimation == null) {
			leftOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_left_out);
		}
		return leftOutAnimation;
	}

	public static Animation getTopInAnimation() {
		if (topInAnimation == null) {
			topInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_top_in);
		}
		return topInAnimation;
	}

	public static Animation getTopOutAnimation() {
		if (topOutAnimation == null) {
			topOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_top_out);
		}
		return topOutAnimation;
	}

	public static Animation getRightInAnimation() {
		if (rightInAnimation == null) {
			rightInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_right_in);
		}
		return rightInAnimation;
	}

	public static Animation getRightOutAnimation() {
		if (rightOutAnimation == null) {
			rightOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_right_out);
		}
		return rightOutAnimation;
	}

	public static Animation getBottomInAnimation() {
		if (bottomInAnimation == null) {
			bottomInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_bottom_in);
		}
		return bottomInAnimation;
	}

	public static Animation getBottomOutAnimation() {
		if (bottomOutAnimation == null) {
			bottomOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_bottom_out);
		}
		return bottomOutAnimation;
	}
	
	public static Animation getFadeInAnimation() {
		if (fadeInAnimation == null) {
			fadeInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_fade_in);
		}
		return fadeInAnimation;
	}
	
	public static Animation getFadeOutAnimation() {
		if (fadeOutAnimation == null) {
			fadeOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_fade_out);
		}
		return fadeOutAnimation;
	}
	
	public static Animation getLayerFadeInAnimation() {
		if (layerFadeInAnimation == null) {
			layerFadeInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_layer_fade_in);
		}
		return layerFadeInAnimation;
	}
	
	public static Animation getLayerFadeOutAnimation() {
		if (layerFadeOutAnimation == null) {
			layerFadeOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_layer_fade_out);
		}
		return layerFadeOutAnimation;
	}
	
	public static Animation getRotate20Animation() {
		if (rotate20Animation == null) {
			rotate20Animation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_rotate_20);
		}
		return rotate20Animation;
	}
	
	public static Animation getRotate360Animation() {
		if (rotate360Animation == null) {
			rotate360Animation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_rotate_360);
		}
		return rotate360Animation;
	}
	
	public static Animation getZoomOutAnimation() {
		if (zoomOutAnimation == null) {
			zoomOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_zoomout);
		}
		return zoomOutAnimation;
	}
	
	public static Animation getShakeViewAnimation() {
		if (shakeViewAnimation == null) {
			shakeViewAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_shake_view);
		}
		return shakeViewAnimation;
	}
	
	/**
	 * Replaces the shared instance returned by getZoomOutAnimation; null makes the next call to
	 * the getter reload it from resources.
	 */
	public static void setZoomOutAnimation(Animation animation) {
		zoomOutAnimation = animation;
	}

	static {
		// Runs when the class is first initialized. App.appContext must already hold a context,
		// since every loadAnimation call below resolves resources through it.
		initCount ++;
		System.out.println("ViewUtils被第"+initCount+"次初始化");
		appContext = App.appContext;
		leftInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_left_in);
		leftOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_left_out);
		topInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_top_in);
		topOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_top_out);
		rightInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_right_in);
		rightOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_right_out);
		bottomInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_bottom_in);
		bottomOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_bottom_out);
		zoomOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_zoomout);
		fadeInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_fade_out);
		rotate20Animation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_rotate_20);
		rotate360Animation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_rotate_360);
		layerFadeInAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_layer_fade_in);
		layerFadeOutAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_layer_fade_out);
		shakeViewAnimation = AnimationUtils.loadAnimation(appContext, R.anim.xin_anim_shake_view);
	}
	
	public static void setTargetView(View targetView) {
		// When animations are turned off nothing is stored, and shownItems keeps whatever it held
		// before, which may be null.
		if (GestureSettings.isAnimUsable()) {
			ViewUtils.targetView = targetView;
			initShownItems();
			listenTargetHeight();
		}
	}
	
	public static void initShownItems() {
			shownItems = new ArrayList<Integer>();
	}
	
	public static void releaseShownItems() {
		shownItems = null;
	}
	
	public static void listenTargetHeight() {
		if (targetView != null) {
			treeObserver = targetView.getViewTreeObserver();
			treeObserver.addOnPreDrawListener(new ContainerHeightListener());
		}
	}
	
	/** 获取列表子项的高度 */
	public static void listenItemHeight(Context context, View itemView) {
		// Registers a height listener when no screen has been recorded, when the context's class
		// name differs from the last one, or when itemHeight is not positive. For example, once
		// itemHeight is 48 and the same screen calls again, nothing is registered.
		if (lastContextName == null || !lastContextName.equals(context.getClass().getSimpleName()) || itemHeight <= 0) {
			if (itemView != null) {
				treeObserver = itemView.getViewTreeObserver();
				treeObserver.addOnPreDrawListener(new ViewHeightListener(itemView));
			}
		}
	}
	
	public static void shakeWithMessage(Context context, View sourceView, String message) {
		showInputError(context, null, sourceView, message);
	}
	
	/** 摇晃输入框，弹出吐丝提示，恢复确认按钮 */
	public static void showInputError(Context context, View confirmBtn, View sourceView, String message){
		if (confirmBtn != null) {
			confirmBtn.setEnabled(true);
		}
		if (sourceView != null) {
			// Vibrates for 100 ms; on Android this needs the VIBRATE permission, or the call
			// throws a SecurityException.
			vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(100);
			// Loaded fresh from the caller's context each time rather than taken from the cached
			// shakeViewAnimation.
			shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.xin_anim_shake_view);
			sourceView.startAnimation(shakeAnimation);
			if(sourceView instanceof EditText){
				// Only an EditText is made focusable, enabled and focused, with the cursor put
				// after its last character; e.g. text "12345" gives a selection at 5.
				sourceView.setFocusable(true);
				sourceView.setEnabled(true);
				sourceView.setFocusableInTouchMode(true);
				if(sourceView instanceof EditText){
					final EditText et = (EditText) sourceView;
					et.requestFocus();
					Editable ea = et.getText();
					Selection.setSelection(ea, ea.length());
				}
			}
		}
		// A null message skips the toast, while the shake and the button reset still happen.
		if (message != null) {
			ToastUtils.show(context, message);
		}
	}
	
	public static void animateItem(Context context, int position, View view) {
		if (GestureSettings.isAnimUsable()) {
			// The position is recorded before the animation starts.
			if (allowRepeat || !shownItems.contains(position)) {
				shownItems.add(position);
				listenItemHeight(context, view);
				// Updated after listenItemHeight, so that check compares against the screen of the
				// previous call.
				lastContextName = context.getClass().getSimpleName();
				animateListItem(context, position, view);
			}
		}
	}
	
	/** 动画显示子项 */
	public static void animateListItem(Context context, int position, View view) {
		// A new set on each call; true makes its child animations share the set's interpolator.
		itemAnimationSet = new AnimationSet(true);
		// Slides the view up from one of its own heights below its place (fromY 1f) to its place
		// (toY 0f), with no horizontal move.
		slideAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		slideAnimation.setDuration(animationDuration);
		alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(animationDuration);
		if (listHeight > 0 && itemHeight > 0) {
			// Integer division: listHeight 1000 and itemHeight 120 give 8, so positions 0 to 8
			// start after position*50 ms (0 to 400 ms) and later positions start at once.
			long canSeeItemCount = listHeight / itemHeight;
			LogUtils.log(context, "canSeeItemCount = " + canSeeItemCount);
			if (position < (canSeeItemCount + 1)) {
				itemAnimationSet.setStartOffset(position * 50);
			}
		}
		itemAnimationSet.addAnimation(slideAnimation);
		itemAnimationSet.addAnimation(alphaAnimation);
		// Keeps the final position and full opacity after the set ends.
		itemAnimationSet.setFillAfter(true);
		view.startAnimation(itemAnimationSet);
	}

	/** 列表中逐个旋转 */
	public static void rotateView(int position, View view) {
		// Spins from 0 to 350 degrees about the view's centre over 500 ms; a new object is built
		// on each call and the field is cleared after starting.
		rotateAnimation = new RotateAnimation(
				0,
				350 * 1, 
				Animation.RELATIVE_TO_SELF, 0.5f, 
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setDuration(animationDuration);
		view.startAnimation(rotateAnimation);
		rotateAnimation = null;
	}

	/** 从左边滑入指定对象 */
	public static void showFromLeft(View v) {
		// The show, hide and play helpers read the animation fields, not the getters, so a cleared
		// field gives only the visibility change.
		setVisibilityAnimated(v, View.VISIBLE, leftInAnimation);
	}

	/** 从顶部滑入指定对象 */
	public static void showFromTop(View v) {
		setVisibilityAnimated(v, View.VISIBLE, topInAnimation);
	}

	/** 从右边滑入指定对象 */
	public static void showFromRight(View v) {
		setVisibilityAnimated(v, View.VISIBLE, rightInAnimation);
	}

	/** 从底部滑入指定对象 */
	public static void showFromBottom(View v) {
		setVisibilityAnimated(v, View.VISIBLE, bottomInAnimation);
	}

	/** 滑动隐藏指定对象到左边 */
	public static void hideToLeft(View v) {
		setVisibilityAnimated(v, View.GONE, leftOutAnimation);
	}

	/** 滑动隐藏指定对象到顶部 */
	public static void hideToTop(View v) {
		setVisibilityAnimated(v, View.GONE, topOutAnimation);
	}

	/** 滑动隐藏指定对象到右边 */
	public static void hideToRight(View v) {
		setVisibilityAnimated(v, View.GONE, rightOutAnimation);
	}

	/** 滑动隐藏指定对象到底部 */
	public static void hideToBottom(View v) {
		setVisibilityAnimated(v, View.GONE, bottomOutAnimation);
	}
	
	public static void fadeIn(View v) {
		setVisibilityAnimated(v, View.VISIBLE, fadeInAnimation);
	}
	
	public static void fadeOut(View v) {
		setVisibilityAnimated(v, View.GONE, fadeOutAnimation);
	}
	
	public static void fadeInLayer(View v) {
		setVisibilityAnimated(v, View.VISIBLE, layerFadeInAnimation);
	}
	
	public static void fadeOutLayer(View v) {
		setVisibilityAnimated(v, View.GONE, layerFadeOutAnimation);
	}

	public static void playRotate20(View v) {
		setVisibilityAnimated(v, View.VISIBLE, rotate20Animation);
	}
	
	public static void playRotate360(View v) {
		setVisibilityAnimated(v, View.VISIBLE, rotate360Animation);
	}

	private static void setVisibilityAnimated(View v, int visibility, Animation animation) {
		// A null view is ignored; visibility is set first, and then the animation, if any, is
		// started.
		if (v != null) {
			v.setVisibility(visibility);
			if (animation != null) {
				v.startAnimation(animation);
			}
		}
	}

}
