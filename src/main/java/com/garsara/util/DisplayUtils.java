/*
 * Stateless helpers for two-finger gestures, dp conversion, version parsing, name masking,
 * keyboard focus, the clipboard and random picks. Only one Random instance is kept and shared
 * across calls.
 */
package com.garsara.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Random;

/**
 * 显示、输入和触摸相关工具类
 */
public class DisplayUtils {

    private static final Random RANDOM = new Random();

    /** 两个触点间的距离 */
    public static float spacing(MotionEvent event) {
        // Needs at least two pointers in the event; index 1 is the second finger.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** 两个触点的中点 */
    public static PointF midPoint(MotionEvent event) {
        return new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /** dp转px（四舍五入） */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** 版本名转为可比较的数字，"1.2.3" 为 10203；无法解析时为0 */
    public static int parseVersionCode(String versionName) {
        if (versionName == null) {
            return 0;
        }
        // For example, "1.2" splits into 1 and 2, and the missing third part counts as 0, so code
        // goes 1, 102, 10200.
        String[] parts = versionName.trim().split("\\.");
        if (parts.length > 3) {
            return 0;
        }
        int code = 0;
        try {
            for (int i = 0; i < 3; i++) {
                int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
                // Each part must fit in two digits so parts don't overlap; "1.100.0" returns 0, as
                // does any negative part.
                if (part < 0 || part > 99) {
                    return 0;
                }
                code = code * 100 + part;
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return code;
    }

    /** 姓名只显示最后一个字，如 "*三" */
    public static String formatName(String name) {
        // Null and one-character names are returned unchanged.
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        // Every character except the last becomes a star, so a three-character name becomes two
        // stars followed by its last character.
        for (int i = 0; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /** 光标移到末尾 */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    public static void setCursorToEnd(EditText editText) {
        moveCursorToEnd(editText);
    }

    /** 获取焦点并弹出软键盘 */
    public static void focusInput(EditText editText) {
        editText.requestFocus();
        moveCursorToEnd(editText);
        // SHOW_IMPLICIT is a soft request. Focus and cursor are set first so that typing lands at
        // the end of this field.
        getInputManager(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(EditText editText) {
        // Uses the field's window token, which exists only while the field is attached to a
        // window.
        getInputManager(editText.getContext()).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private static InputMethodManager getInputManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** 复制文本到剪贴板 */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label, and the text replaces the current primary clip.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void copyText(Context context, String text) {
        copyToClipboard(context, text);
    }

    /** min到max之间的随机数（含max） */
    public static int randomInt(int min, int max) {
        // The bound is max - min + 1, so both ends are included: min 3 and max 5 give 3, 4 or 5.
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static String randomItem(String[] items) {
        // Each element is equally likely; the array must not be empty.
        return items[RANDOM.nextInt(items.length)];
    }
}
