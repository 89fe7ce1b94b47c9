/*
 * Alias that passes a TextView, substring, text size and style unchanged to
 * TextSpanUtils.setSubstringStyle.
 */
package com.garsara.util;

import android.widget.TextView;

/**
 * 同 {@link TextSpanUtils#setSubstringStyle(TextView, String, int, int)}
 */
public class TextStyleUtils {

    public static void setSubTextStyle(TextView textView, String sub, int textSize, int textStyle) {
        TextSpanUtils.setSubstringStyle(textView, sub, textSize, textStyle);
    }
}
