/*
 * Robolectric tests for the app's dialogs. They cover CallDialog's title, message and button
 * wiring, close-only buttons toggled by a flag, CommonDialog handing its password input to a
 * ConfirmListener and notifying on dismiss, and LoadingDialog's animation tied to being shown.
 * Clicks go through a helper that idles the main looper after performClick, so posted work such as
 * a dismissal has run before each assertion.
 */
package com.garsara.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsara.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DialogTest {

    private Activity activity;
    /**
     * Holds the dialog passed to the positive listener; it is an array so the anonymous listener
     * can write to it, and JUnit's new instance per test method keeps it fresh.
     */
    private final CallDialog[] clicked = new CallDialog[1];

    @Before
    public void setUp() {
        // setup drives the activity to resumed, giving the dialogs a window to attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void click(CallDialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        // Idling runs queued main-thread messages, so a dismissal posted by the click has finished
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageDialogWithTwoButtons() {
        CallDialog dialog = new CallDialog(activity, "提示", "确定退出吗？");
        // The setters chain and return the dialog; the negative button gets a null listener.
        dialog.setNegativeButton("取消", null).setPositiveButton("退出", new CallDialog.ButtonClickListener() {
            @Override
            public void onClick(View view, CallDialog d) {
                clicked[0] = d;
            }
        });
        dialog.show();
        // Title and message land in separate views, read by id and through getMessageView.
        assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_top_title)).getText().toString());
        assertEquals("确定退出吗？", dialog.getMessageView().getText().toString());
        assertEquals("退出", ((Button) dialog.findViewById(R.id.df_dialog_button_positive)).getText().toString());

        // A listener decides itself whether the dialog closes.
        click(dialog, R.id.df_dialog_button_positive);
        // assertSame checks that the listener received this very dialog, and since the listener
        // did not dismiss, the dialog is still showing.
        assertSame(dialog, clicked[0]);
        assertTrue(dialog.isShowing());
        // A null listener only closes the dialog.
        click(dialog, R.id.df_dialog_button_negative);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeOnlyButtonsShowByFlag() {
        // The boolean overloads take a flag instead of a listener, and false hides the negative
        // button at once, even before show.
        CallDialog dialog = new CallDialog(activity).setNegativeButton("取消", false).setRightButton("登录", null);
        assertEquals(View.GONE, dialog.findViewById(R.id.df_dialog_button_negative).getVisibility());
        // setCancelButton drives the same negative button view, so true makes it visible again.
        dialog.setCancelButton("以后再说", true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.df_dialog_button_negative).getVisibility());
        // setButton leaves a single button.
        dialog.setButton("确定", true);
        // setButton hides the negative button again even though it had just been made visible.
        assertEquals(View.GONE, dialog.findViewById(R.id.df_dialog_button_negative).getVisibility());
        dialog.show();
        click(dialog, R.id.df_dialog_button_positive);
        // A button set with true only closes the dialog when clicked.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void passwordDialogHandsOverTheInputAndNotifiesOnDismiss() {
        final String[] password = new String[1];
        // Arrays let the anonymous listeners record results that the assertions can read.
        final int[] notified = new int[1];
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("输入交易密码");
        dialog.setContentText("实际支付金额 100.00元");
        dialog.setPositiveButton("确认", new CallDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view, CallDialog d) {
                // getPassword reads the password field that the test filled before clicking.
                password[0] = d.getPassword();
                // The listener closes the dialog itself; without this call the dialog would stay
                // open, as in the first test.
                d.dismiss();
            }
        }).setOnDismissListener(new CallDialog.NotifyListener() {
            @Override
            public void onNotify() {
                notified[0]++;
            }
        });
        dialog.show();
        // In CommonDialog the password field is visible once the dialog is shown.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.xin_dialog_password_edittext).getVisibility());
        assertEquals("实际支付金额 100.00元", dialog.getContentView().getText().toString());
        ((EditText) dialog.findViewById(R.id.xin_dialog_password_edittext)).setText("123456");
        click(dialog, R.id.df_dialog_button_positive);
        assertEquals("123456", password[0]);
        assertFalse(dialog.isShowing());
        // Exactly one notification: a single dismissal fires the listener once.
        assertEquals(1, notified[0]);
    }

    @Test
    public void loadingDialogAnimatesWhileShown() {
        LoadingDialog dialog = new LoadingDialog(activity);
        // Not cancelable, so the back key cannot close it; the test dismisses it explicitly.
        dialog.setCancelable(false);
        dialog.show();
        // The image's drawable is a frame animation; the cast fails the test if the layout uses
        // another drawable type.
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) dialog.findViewById(R.id.df_loading_image)).getDrawable();
        assertTrue(dialog.isShowing());
        // The animation is already running right after show, without idling the looper.
        assertTrue(anim.isRunning());
        dialog.dismiss();
        // Idle so that any stop posted by the dismissal runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(anim.isRunning());
    }
}
