package com.garsara.utils;

import android.widget.EditText;

import com.garsara.util.DisplayUtils;

/**
 * 同 {@link DisplayUtils#moveCursorToEnd(EditText)}
 */
public class EditTextUtils {

    public static void moveCursorToEnd(EditText editText) {
        DisplayUtils.moveCursorToEnd(editText);
    }
}
