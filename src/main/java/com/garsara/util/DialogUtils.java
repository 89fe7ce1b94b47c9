/*
 * Builds and shows Android dialogs: a confirm dialog whose buttons are handled by this package's
 * PositiveClickListener and NegativeClickListener, a progress dialog, and window styling for an
 * existing AlertDialog. Two reflection helpers write the private mShowing flag declared on the
 * dialog's parent class; markDialogShown sets back to true what markDialogHidden set to false. All
 * methods are static and share no state.
 */
package com.garsara.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.view.WindowManager;

import com.garsara.R;

import java.lang.reflect.Field;

/**
 * Dialog工具类
 */
public class DialogUtils {

    /**
     * 设置Dialog的Window参数
     *
     * @param dialog  {@link AlertDialog}
     * @param gravity {@link android.view.Gravity}
     * @param width   宽度
     * @param alpha   背景窗口透明度 0到1
     */
    public static void applyWindowParams(AlertDialog dialog, int gravity, int width, float alpha) {
        // Layout fields are edited on the window's attribute object and take effect only once it
        // is passed back through setAttributes below.
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        // The same animation style is applied whatever gravity is passed.
        window.setWindowAnimations(R.style.xin_dialog_from_bottom_in_out);// 添加动画
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is in pixels or a LayoutParams constant such as MATCH_PARENT; alpha sets the
        // opacity of the dialog window itself, from 0 to 1.
        layoutParams.width = width; // 宽度
        layoutParams.alpha = alpha; // 背景窗口透明度
        window.setAttributes(layoutParams);
    }

    /**
     * 显示对话框
     *
     * @param context 上下文
     * @param title   标题（可为null）
     * @param message 内容信息（可为null）
     * @param gotoWhat 确定按钮按下跳转什么Intent（如果为null则只关闭，不跳转）
     * @param cancelGoto 取消按钮按下跳转什么Intent（为null则不显示取消按钮）
     */
    public static void showConfirmDialog(final Context context, String title, String message, final Intent gotoWhat, final Intent cancelGoto) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        } else {
            // A null title falls back to a default, so the dialog always shows a title.
            builder.setTitle("提示");
        }
        if (message != null) {
            builder.setMessage(message);
        }

        // Without a cancel Intent no negative button is added, leaving only the positive one.
        if (cancelGoto != null) {
            builder.setNegativeButton("取消",  new NegativeClickListener(context, cancelGoto));
        }
        // The positive button is always added; with a null gotoWhat its listener only closes the
        // dialog.
        builder.setPositiveButton("确定", new PositiveClickListener(gotoWhat, context));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 通过反射将父类的mShowing字段设为false
     *
     * @param dialog {@link DialogInterface}
     */
    public static void markDialogHidden(DialogInterface dialog) {
        try {
            // getSuperclass looks one level above the runtime class, which finds mShowing when
            // that parent declares it, as Dialog does for an AlertDialog; otherwise the exception
            // is caught and printed and the flag is left unchanged.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射将父类的mShowing字段设为true
     *
     * @param dialog {@link DialogInterface}
     */
    public static void markDialogShown(DialogInterface dialog) {
        try {
            // Uses the same lookup as markDialogHidden and fails in the same quiet way.
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示进度对话框
     *
     * @return 返回Dialog对象（context为null时返回null）
     */
    public static Dialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = null;
        // A null context returns null without showing anything; otherwise the dialog is already on
        // screen when returned, and the caller must dismiss it.
        if (context != null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("提示");
            progressDialog.setMessage("请稍后..");
            progressDialog.show();
        }
        return progressDialog;
    }

}
