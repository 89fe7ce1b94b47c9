/*
 * Reformats a card-number EditText as the user types, stripping spaces and re-inserting one after
 * every shortLen digits while keeping the cursor beside the same digit. beforeTextChanged resets
 * the buffer and counts the old spaces, onTextChanged copies the new text and decides whether to
 * reformat, and afterTextChanged rewrites the field. Writing the field from afterTextChanged
 * re-enters all three callbacks, and the isChanged flag makes that nested pass do nothing.
 */
package com.welmebex.mp.lib.views;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class CardNoWatch implements TextWatcher {
	/** 改变前的字符串长度 */
	private int beforeTextLength = 0;
	/** 改变后的字符串长度 */
	private int onTextLength = 0;
	private boolean isChanged = false;
	/** 位置 */
	private int location = 0;
	/** 存储改变后的字符串 */
	private char[] tempChars;
	private StringBuffer buffer = new StringBuffer();

	private int spaceCount = 0;
	private int shortLen;

	private EditText editText;

	public CardNoWatch(EditText text, int shortLen) {
		editText = text;
		this.shortLen = shortLen;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		beforeTextLength = s.length();
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		spaceCount = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				spaceCount++;
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		onTextLength = s.length();
		buffer.append(s.toString());
		// The !isChanged test means the nested callbacks fired by setText in afterTextChanged find
		// isChanged true and reset it to false, so reformatting never recurses; texts of three
		// characters or fewer are left alone.
		if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
			isChanged = true;
		} else {
			isChanged = false;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (isChanged) {
			if (!s.toString().contains("*")) {
				location = editText.getSelectionEnd();
				int index = 0;
				while (index < buffer.length()) {
					if (buffer.charAt(index) == ' ') {
						buffer.deleteCharAt(index);
					} else {
						index++;
					}
				}

				index = 0;
				int spaceNum = 0;
				while (index < buffer.length()) {
					// With shortLen 4, "12345678" gets a space at index 4, giving "1234 5678"; no
					// trailing space appears because the loop stops at the grown length.
					if ((index % (shortLen + 1)) == shortLen) {
						buffer.insert(index, ' ');
						spaceNum++;
					}
					index++;
				}

				// The cursor moves right by the spaces gained: typing a fifth digit after "1234"
				// with shortLen 4 adds one space and moves the cursor from 5 to 6.
				if (spaceNum > spaceCount) {
					location += (spaceNum - spaceCount);
				}

				tempChars = new char[buffer.length()];
				buffer.getChars(0, buffer.length(), tempChars, 0);
				String str = buffer.toString();
				if (location > str.length()) {
					location = str.length();
				} else if (location < 0) {
					location = 0;
				}

				editText.setText(str);

				Selection.setSelection(editText.getText(), location);
			} else {
				// Text containing an asterisk is cleared instead of formatted.
				editText.setText(null);
			}
			isChanged = false;
		}

	}
}
