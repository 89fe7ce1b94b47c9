/*
 * Shows a fixed layout whose image holds a frame animation. The animation starts when the dialog
 * starts and stops when it stops, so frames run only while the dialog is shown.
 */
package com.garsara.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.garsara.R;

/**
 * 加载中对话框：转动的加载动画
 */
public class LoadingDialog extends Dialog {

    private final AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.xin_loading_dialog);
        setContentView(R.layout.xin_dialog_loading);
        // The cast requires the layout image to hold an AnimationDrawable.
        animation = (AnimationDrawable) ((ImageView) findViewById(R.id.df_loading_image)).getDrawable();
    }

    @Override
    protected void onStart() {
        super.onStart();
        animation.start();
    }

    @Override
    protected void onStop() {
        animation.stop();
        super.onStop();
    }
}
