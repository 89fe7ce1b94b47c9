/*
 * Builds a dialog from one fixed layout and exposes its parts through chainable setters. Each
 * setter writes to a view looked up once in the constructor, and most setters also make that view
 * visible. Every button setter goes through bind, which installs a click handler that either
 * dismisses the dialog or hands the click to the caller's listener. Dismissal is reported through
 * one platform listener set in the constructor, which reads a replaceable field. show uses the
 * optional anchor to place the window at the bottom, above the anchor, before displaying it.
 */
package com.garsara.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garsara.R;

/**
 * 通用对话框：标题、消息、列表、自定义View、交易密码输入框，以及左右两个按钮。
 * 所有设置方法都返回自身，可以链式调用。按钮的监听为null时，点击按钮只关闭对话框；
 * 有监听时由监听决定是否关闭。
 */
public class CallDialog extends Dialog {

    /** 按钮点击监听，view为被点击的按钮 */
    public interface OnButtonClickListener {
        void onClick(View view, CallDialog dialog);
    }

    /** 同 {@link OnButtonClickListener} */
    public interface ButtonClickListener extends OnButtonClickListener {
    }

    /** 同 {@link OnButtonClickListener} */
    public interface OnDialogClickListener extends OnButtonClickListener {
    }

    /** 同 {@link OnButtonClickListener} */
    public interface ButtonListener extends OnButtonClickListener {
    }

    /** 确认按钮监听，点击时调用onConfirm */
    public interface ConfirmListener extends OnButtonClickListener {
        /**
         * An implementation only has to supply onConfirm, because the default onClick forwards to
         * it; bind can then call every listener through onClick alone.
         */
        void onConfirm(View view, CallDialog dialog);

        @Override
        default void onClick(View view, CallDialog dialog) {
            onConfirm(view, dialog);
        }
    }

    /** 对话框关闭时的通知 */
    public interface OnDismissListener {
        void onDismiss();
    }

    /** 同 {@link OnDismissListener}，关闭时调用onNotify */
    public interface NotifyListener extends OnDismissListener {
        void onNotify();

        /**
         * The constructor's dismiss hook calls onDismiss, which here forwards to onNotify.
         */
        @Override
        default void onDismiss() {
            onNotify();
        }
    }

    private final View titleLayout;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView subMessageView;
    private final EditText inputView;
    private final ListView listView;
    private final FrameLayout userLayout;
    private final Button negativeButton;
    private final Button positiveButton;
    /**
     * Null unless setAnchorView was called. It is read only in show, so it must be set before show
     * to take effect.
     */
    private View anchorView;
    /**
     * Null means nothing is notified. The field is read at dismiss time, so replacing it after
     * show still takes effect.
     */
    private OnDismissListener dismissListener;

    public CallDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, so the platform title is turned
        // off first and the layout's own title row is used instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xin_dialog_layout);
        // Every reference comes from the fixed layout, and all setters below assume these ids
        // exist in it.
        titleLayout = findViewById(R.id.df_dialog_title_layout);
        iconView = (ImageView) findViewById(R.id.dialog_top_animimg);
        titleView = (TextView) findViewById(R.id.dialog_top_title);
        messageView = (TextView) findViewById(R.id.df_dialog_message);
        subMessageView = (TextView) findViewById(R.id.xin_dialog_password_desc);
        inputView = (EditText) findViewById(R.id.xin_dialog_password_edittext);
        listView = (ListView) findViewById(R.id.df_dialog_listview_default);
        userLayout = (FrameLayout) findViewById(R.id.df_dialog_body_user_layout);
        negativeButton = (Button) findViewById(R.id.df_dialog_button_negative);
        positiveButton = (Button) findViewById(R.id.df_dialog_button_positive);
        // This platform hook is installed once and calls through dismissListener, so the
        // OnDismissListener setters only swap that field.
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
    }

    public CallDialog(Context context, String title) {
        this(context);
        setTitle(title);
    }

    public CallDialog(Context context, String title, String message) {
        this(context, title);
        setMessage(message);
    }

    public CallDialog setTitle(String title) {
        titleView.setText(title);
        titleLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CallDialog setTitleText(String title) {
        return setTitle(title);
    }

    public CallDialog setTitleVisibility(int visibility) {
        titleLayout.setVisibility(visibility);
        return this;
    }

    public CallDialog setIconVisibility(int visibility) {
        iconView.setVisibility(visibility);
        return this;
    }

    public CallDialog setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public CallDialog setMessageText(String message) {
        return setMessage(message);
    }

    public CallDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    /** @param size 字号(sp) */
    public CallDialog setMessageTextSize(int size) {
        // The unit is fixed to sp, so passing 16 matches 16sp in XML and follows the user's font
        // scale.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public CallDialog setMessageVisible(boolean visible) {
        messageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextView getMessageView() {
        return messageView;
    }

    /**
     * Unlike setMessage, this only sets the text; the line stays hidden until
     * setSubMessageVisible(true).
     */
    public CallDialog setSubMessage(String message) {
        subMessageView.setText(message);
        return this;
    }

    public CallDialog setSubMessageVisible(boolean visible) {
        subMessageView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextView getSubMessageView() {
        return subMessageView;
    }

    /** 显示交易密码输入框，显示时弹出软键盘 */
    public CallDialog setInputVisible(boolean visible) {
        inputView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            inputView.requestFocus();
            // The window is asked to show the keyboard when the dialog appears. Hiding the field
            // later does not reset this mode.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return this;
    }

    public String getInputText() {
        return inputView.getText().toString();
    }

    public String getPassword() {
        return getInputText();
    }

    /** 对话框关闭时通知listener */
    public CallDialog setInputListener(OnDismissListener listener) {
        // Only one listener is kept, so a later call replaces the earlier one. Passing null stops
        // notification.
        dismissListener = listener;
        return this;
    }

    /** 对话框关闭时通知listener */
    public CallDialog setOnDismissListener(OnDismissListener listener) {
        return setInputListener(listener);
    }

    /** 列表，默认隐藏，调用者设为VISIBLE后使用 */
    public ListView getListView() {
        return listView;
    }

    public CallDialog setSelection(int position) {
        listView.setSelection(position);
        return this;
    }

    public CallDialog setView(View view) {
        // Earlier content is removed first, so repeated calls replace the custom view instead of
        // stacking views.
        userLayout.removeAllViews();
        userLayout.addView(view);
        userLayout.setVisibility(View.VISIBLE);
        return this;
    }

    public CallDialog setCustomView(View view) {
        return setView(view);
    }

    /** 对话框从底部弹出，停在anchor的上方 */
    public CallDialog setAnchorView(View anchor) {
        anchorView = anchor;
        return this;
    }

    /**
     * The left and negative setters bind the same button, as do the right, positive and confirm
     * setters below.
     */
    public CallDialog setLeftButton(String text, OnButtonClickListener listener) {
        return bind(negativeButton, text, listener);
    }

    public CallDialog setNegativeButton(String text, OnButtonClickListener listener) {
        return bind(negativeButton, text, listener);
    }

    public CallDialog setRightButton(String text, OnButtonClickListener listener) {
        return bind(positiveButton, text, listener);
    }

    public CallDialog setPositiveButton(String text, OnButtonClickListener listener) {
        return bind(positiveButton, text, listener);
    }

    public CallDialog setConfirmButton(String text, OnButtonClickListener listener) {
        return bind(positiveButton, text, listener);
    }

    /** 只有一个按钮 */
    public CallDialog setButton(String text, OnButtonClickListener listener) {
        // The negative button is hidden and the positive one stands alone. A later negative setter
        // shows it again, because bind sets VISIBLE.
        negativeButton.setVisibility(View.GONE);
        return bind(positiveButton, text, listener);
    }

    /**
     * 只关闭对话框的按钮
     *
     * @param visible 是否显示
     */
    public CallDialog setNegativeButton(String text, boolean visible) {
        // Binding with null makes a click only dismiss. Visibility is applied after bind because
        // bind always sets VISIBLE.
        bind(negativeButton, text, null);
        negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 只关闭对话框的按钮
     *
     * @param visible 是否显示
     */
    public CallDialog setPositiveButton(String text, boolean visible) {
        bind(positiveButton, text, null);
        positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** 同 {@link #setNegativeButton(String, boolean)} */
    public CallDialog setCancelButton(String text, boolean visible) {
        return setNegativeButton(text, visible);
    }

    /**
     * 只有一个只关闭对话框的按钮
     *
     * @param center true居中显示，false占满底部
     */
    public CallDialog setButton(String text, boolean center) {
        // Delegates with no listener, so the single button only dismisses; its layout weight is
        // then adjusted.
        setButton(text, (OnButtonClickListener) null);
        // Expects LinearLayout params. Centered means wrap width with weight 0; otherwise width 0
        // with weight 1 lets the button take all free space in the row.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
        params.width = center ? LinearLayout.LayoutParams.WRAP_CONTENT : 0;
        params.weight = center ? 0 : 1;
        positiveButton.setLayoutParams(params);
        return this;
    }

    public CallDialog setButtonsEnabled(boolean enabled) {
        negativeButton.setEnabled(enabled);
        positiveButton.setEnabled(enabled);
        return this;
    }

    /**
     * Each call replaces the button's earlier click handler. With a null listener the click
     * dismisses; otherwise the listener receives this dialog and decides whether to read input or
     * dismiss.
     */
    private CallDialog bind(Button button, String text, final OnButtonClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dismiss();
                } else {
                    listener.onClick(v, CallDialog.this);
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        // Positioning runs before super.show, so the attributes are already in place when the
        // window first appears.
        if (anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.xin_dialog_from_bottom_in_out);
            WindowManager.LayoutParams params = window.getAttributes();
            // With bottom gravity, y is the offset up from the bottom. For example, a root height
            // of 1920 and an anchor top at 1800 give y = 120, so the dialog ends at the anchor's
            // top; a negative result is clamped to 0.
            params.y = Math.max(0, anchorView.getRootView().getHeight() - location[1]);
            window.setAttributes(params);
        }
        super.show();
    }
}
