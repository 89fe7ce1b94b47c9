package com.garsara.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextView显示Span字符串工具类
 */
public class TextSpanUtils {

    /**
     * 设置匹配正则的所有子字符串的颜色
     *
     * @param textView  TextView控件
     * @param substring 子字符串（正则表达式）
     * @param color     字体颜色
     */
    public static void setSubstringColors(TextView textView, String substring, int color) {
        // The substring is used as a regular expression and every match is coloured. A null
        // textView is ignored.
        if (textView != null) {
            CharSequence text = textView.getText();
            CharSequence newText = colorMatches(text, substring, color);
            textView.setText(newText);
        }
    }

    /**
     * 设置一段子字符串的字体大小
     *
     * @param textView  TextView控件
     * @param substring 子字符串
     * @param textSize  字体大小（px）
     */
    public static void setSubstringSize(TextView textView, String substring, int textSize) {
        if (textView != null) {
            CharSequence text = textView.getText();
            // Only the first occurrence is styled. The -1 arguments leave style, colour and
            // background unset.
            CharSequence newText = spanSubstring(text, substring, textSize, -1, -1, -1);
            textView.setText(newText == null ? text : newText);
        }
    }

    /**
     * 设置一段子字符串的风格
     *
     * @param textView  TextView控件
     * @param sub       子字符串
     * @param textSize  字体大小（px）
     * @param textStyle 字体风格（正常、粗体、斜体、粗斜体）
     */
    public static void setSubstringStyle(TextView textView, String sub, int textSize, int textStyle) {
        if (textView != null) {
            CharSequence text = textView.getText();
            CharSequence newText = spanSubstring(text, sub, textSize, textStyle, -1, -1);
            textView.setText(newText == null ? text : newText);
        }
    }

    /**
     * 设置一段子字符串的颜色
     *
     * @param textView  TextView控件
     * @param sub       子字符串
     * @param textSize  字体大小（px）
     * @param textStyle 字体风格（正常、粗体、斜体、粗斜体）
     * @param color     字体颜色
     */
    public static void setSubstringColors(TextView textView, String sub, int textSize, int textStyle, int color) {
        if (textView != null) {
            CharSequence text = textView.getText();
            CharSequence newText = spanSubstring(text, sub, textSize, textStyle, color, -1);
            textView.setText(newText == null ? text : newText);
        }
    }

    /**
     * 设置一段子字符串的颜色
     *
     * @param textView        TextView控件
     * @param substring       子字符串
     * @param textSize        字体大小（px）
     * @param textStyle       字体风格（正常、粗体、斜体、粗斜体）
     * @param foregroundColor 字体颜色
     * @param backgroundColor 背景颜色
     */
    public static void setSubstringSpans(TextView textView, String substring, int textSize, int textStyle, int foregroundColor, int backgroundColor) {
        if (textView != null) {
            CharSequence text = textView.getText();
            CharSequence newText = spanSubstring(text, substring, textSize, textStyle, foregroundColor, backgroundColor);
            textView.setText(newText == null ? text : newText);
        }
    }

    /**
     * Sets the span size.
     *
     * @param text     the text
     * @param span     the span
     * @param spanSize the span size, -1 for none
     */
    public static Spannable spanSubstringSize(CharSequence text, CharSequence span, int spanSize) {
        // spanSubstring already returns a Spannable. Its null result for empty or unmatched input
        // passes straight through to the caller.
        return spanSubstring(text, span, spanSize, -1, -1, -1);
    }

    /**
     * Sets the span size and style.
     *
     * @param text      the text
     * @param span      the span
     * @param spanSize  the span size, -1 for none
     * @param spanStyle the span style, -1 for none
     */
    public static Spannable spanSubstringStyle(CharSequence text, CharSequence span, int spanSize, int spanStyle) {
        return spanSubstring(text, span, spanSize, spanStyle, -1, -1);
    }

    /**
     * Sets the span color.
     *
     * @param text      the text
     * @param span      the span
     * @param spanColor the span color, -1 for none
     */
    public static Spannable spanSubstringColor(CharSequence text, CharSequence span, int spanSize, int spanStyle, int spanColor) {
        return spanSubstring(text, span, spanSize, spanStyle, spanColor, -1);
    }

    /**
     * 设置一段子字符串的样式
     *
     * @param text            要处理的整个字符串
     * @param substring       要处理的字符串
     * @param textSize        字体大小，-1表示不设置
     * @param textStyle       风格（粗体/正常/斜体/粗斜体），-1表示不设置
     * @param foregroundColor 字体颜色，-1表示不设置
     * @param backgroundColor 背景颜色，-1表示不设置
     */
    public static Spannable spanSubstring(CharSequence text, CharSequence substring, int textSize, int textStyle, int foregroundColor, int backgroundColor) {
        // Returns null for empty text or substring, and when there is no match. The TextView
        // setters then leave the text as it is.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(substring)) {
            return null;
        }
        // indexOf runs on the plain string, so only the first occurrence is styled.
        // SpannableString(text) keeps any spans already on the text.
        int start = text.toString().indexOf(substring.toString());
        if (start != -1 && !TextUtils.isEmpty(substring)) {
            int end = start + substring.length();
            SpannableString spannable = new SpannableString(text);
            // -1 is the "not set" marker. As a colour int, -1 is 0xFFFFFFFF (opaque white), so
            // white can't be applied as a foreground or background colour through this method.
            if (textSize != -1) {
                // The true flag makes AbsoluteSizeSpan read textSize as dp, not px. For example,
                // 16 renders as 16dp.
                spannable.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (textStyle != -1) {
                spannable.setSpan(new StyleSpan(textStyle), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (foregroundColor != -1) {
                // SPAN_INCLUSIVE_INCLUSIVE means text inserted later at either edge of the range
                // also takes the span.
                spannable.setSpan(new ForegroundColorSpan(foregroundColor), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if (backgroundColor != -1) {
                spannable.setSpan(new BackgroundColorSpan(backgroundColor), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return spannable;
        }
        return null;
    }

    /**
     * 匹配一段子字符串的颜色
     *
     * @param text              要处理的整个字符串
     * @param substringToColor  要处理的字符串（正则表达式）
     * @param color             字体颜色
     * @return CharSequence对象
     */
    public static CharSequence colorMatches(CharSequence text, String substringToColor, int color) {
        if (!TextUtils.isEmpty(text)) {
            // The pattern is compiled as a regex, so characters such as "." or "(" must be escaped
            // to match literally. A null pattern makes Pattern.compile throw. Empty text is
            // returned unchanged.
            Matcher matcher = Pattern.compile(substringToColor).matcher(text);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // Each match gets its own span object. One span instance can't cover several
                // ranges.
                style.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return style;
        }
        return text;
    }

    /**
     * 设置指定控件的Typeface
     *
     * @param activity  Activity
     * @param viewId    控件的资源ID
     * @param fontAsset Typeface的资源文件名，放在Assets下（例如：actionman.ttf）
     */
    public static void setFontAssetForView(Activity activity, int viewId, String fontAsset) {
        // viewId must resolve to a TextView in this activity, because setFontAsset and setTypeface
        // call methods on it directly.
        TextView textView = activity.findViewById(viewId);
        setFontAsset(textView, fontAsset);
    }

    /**
     * 设置指定控件的Typeface（通过字体资源路径）
     *
     * @param textView  控件
     * @param fontAsset Typeface的资源文件名，放在Assets下（例如：actionman.ttf）
     */
    public static void setFontAsset(TextView textView, String fontAsset) {
        if (!TextUtils.isEmpty(fontAsset)) {
            // The name is relative to the assets root, for example "actionman.ttf". A null or
            // empty name skips the call and leaves the current typeface.
            Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), fontAsset);
            setTypeface(textView, typeface);
        }
    }

    /**
     * 设置指定控件的Typeface
     *
     * @param activity Activity
     * @param viewId   控件的资源ID
     * @param typeface Typeface字体
     */
    public static void setTypefaceForView(Activity activity, int viewId, Typeface typeface) {
        TextView textView = activity.findViewById(viewId);
        setTypeface(textView, typeface);
    }

    /**
     * 设置指定控件的Typeface
     *
     * @param textView 控件
     * @param typeface Typeface字体
     */
    public static void setTypeface(TextView textView, Typeface typeface) {
        // A null typeface leaves the view's current typeface in place.
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
