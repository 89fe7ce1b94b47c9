/*
 * Extends CallDialog with a close control in the title bar, an option to fill the screen width,
 * and a content mode that shows the sub-message above the password field. setShowKeyboard must be
 * called before setContentText, because the flag is read only there.
 */
package com.garsara.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.garsara.R;

/**
 * 带关闭按钮、可占满屏幕宽度的 {@link CallDialog}。
 * setContentText 显示内容文字和交易密码输入框，输入的密码由 {@link #getPassword()} 取得。
 */
public class CommonDialog extends CallDialog {

    private final View closeView;
    private boolean showKeyboard = true;

    public CommonDialog(Context context) {
        super(context);
        // The close control dismisses directly, so the dismiss listener still fires but no button
        // listener runs.
        closeView = findViewById(R.id.dialog_top_right);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 标题栏右边显示关闭按钮 */
    public CommonDialog setShowClose(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** 对话框占满屏幕宽度 */
    public CommonDialog setFullWidth(boolean fullWidth) {
        // Width is set on the window attributes; WRAP_CONTENT sizes the window to its content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        return this;
    }

    /** 显示密码输入框时是否自动弹出软键盘 */
    public CommonDialog setShowKeyboard(boolean show) {
        showKeyboard = show;
        return this;
    }

    /** 显示内容文字和交易密码输入框 */
    public CommonDialog setContentText(String text) {
        // The main message is hidden, so the text appears only in the sub-message line above the
        // input.
        setMessageVisible(false);
        setSubMessage(text);
        setSubMessageVisible(true);
        setInputVisible(true);
        // setInputVisible has just asked for the keyboard; when the flag is false, this overrides
        // the request to hidden.
        if (!showKeyboard) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return this;
    }

    public TextView getContentView() {
        return getSubMessageView();
    }
}
