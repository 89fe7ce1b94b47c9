/*
 * Horizontal settings row built in code. A label TextView takes all the spare width through weight
 * 1, and a wrap-content value TextView sits at the right. The label's first text comes from the
 * item_text XML attribute. setText and setValue change the two views later.
 */
package com.garsara.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsara.R;

/**
 * 设置项：左边是文字(item_text)，右边是值
 */
public class ItemView extends LinearLayout {

    private final TextView textView;
    private final TextView valueView;

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding given in dp is turned into pixels with the screen density, so 15 dp at density 3
        // gives 45 px.
        float dp = getResources().getDisplayMetrics().density;
        setPadding((int) (15 * dp), (int) (12 * dp), (int) (15 * dp), (int) (12 * dp));
        textView = new TextView(context);
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 makes the label fill whatever space the value view leaves.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueView = new TextView(context);
        valueView.setTextColor(0xFF999999);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // With no attrs or no item_text, getString returns null and the label starts empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        textView.setText(a.getString(R.styleable.ItemView_item_text));
        // recycle hands the TypedArray back, so it must come after every read.
        a.recycle();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
