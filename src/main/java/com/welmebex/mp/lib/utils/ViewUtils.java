/*
 * Static Android UI helpers that share no state: a progress dialog that callers open and close
 * themselves, toasts in long or short duration, and field error messages whose whole text is
 * tinted one color.
 */
package com.welmebex.mp.lib.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 画面效果的工具类
 */
public class ViewUtils {

	/**
	 * 进度条
	 * @param context
	 * @param title
	 * @param message
	 * @param indeterminate  是否显示进度
	 * @param flag
	 */
	public static ProgressDialog showProgress(Context context,
			CharSequence title, CharSequence message, boolean indeterminate, boolean flag) {
		ProgressDialog dialog = new ProgressDialog(context);
		
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		// The user cannot cancel the dialog, so the caller must keep the returned dialog and pass
		// it to dismissDia when the work ends.
		dialog.setCancelable(false);
		dialog.show();
		
		return dialog;
	}
	
	public static void dismissDia(ProgressDialog dialog){
		// Null is accepted, so callers can dismiss a dialog field that was never assigned.
		if(dialog!=null){
			dialog.dismiss();
		}
	}
	
	/**
	 * 信息输出（空实现）
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg){
	}
	
	/**
	 * 显示Toast，long_flag为true时长时间显示
	 */
	public static void showToast(Context context, String text, boolean long_flag){
		Toast.makeText(context, text, long_flag ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	/**
	 * 
	 * targetContext 这里填写参数，this就可以
	 */
	public static void toast(Context targetContext, String text, boolean duration) {
		Toast.makeText(targetContext, text, duration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
	
	public static void showToast(Context context, String text, int short_flag){
		// The int is passed straight through as the Toast duration, so it should be
		// Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		Toast.makeText(context, text, short_flag).show();
	}
	
	/**
	 * 在指定的TextView中弹出提示信息
	 * @param editText
	 * @param textColor 错误信息颜色
	 * @param txt       错误信息
	 * @param drawable  在右侧显示的图片
	 */
	public static void getTextViewErrorMsg(TextView editText, int textColor, String txt, Drawable drawable){
		SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
		// The span runs from 0 to txt.length(), so the whole message gets the color.
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end from taking the color.
		ssb.setSpan(new ForegroundColorSpan(textColor), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// With no drawable, the one-argument setError is used, which shows the platform's default
		// error icon.
		if(drawable == null){
			editText.setError(ssb);
		}else{
			editText.setError(ssb, drawable);
		}
	}

	public static void getEditTextErrorMsg(EditText et, int errorColor, String txt, Drawable icon){
		SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
		//改变颜色
		ssb.setSpan(new ForegroundColorSpan(errorColor), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// This applies the same tinting and icon choice as getTextViewErrorMsg to an EditText.
		if(icon == null){
			et.setError(ssb);
		}else{
			et.setError(ssb, icon);
		}
	}

}
