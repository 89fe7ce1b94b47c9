/*
 * Shows a clear button beside an EditText only while the field has focus and holds non-blank text,
 * and empties the field when the button is clicked. The constructor wires the click and focus
 * listeners itself. The caller must still add the instance as a TextWatcher for typing to update
 * the button.
 */
package com.garsara.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * EditText的监听器，处理EditText输入框文本内容变化，以及清除文本内容按钮的监听事件<br>
 * 实现自定义EditText，作为清除(清空)按钮的TextWatcher监听器
 * 
 */
public class ClearButtonWatcher implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

	// EditText对象
	private EditText editText;

	// 清除文本的按钮
	private View clearButton;

	/**
	 * 定义一个EditText类型，需要传递进来，这样为了能获取到EditText里的内容
	 * @param editText EditText对象
	 * @param clearButton 清除按钮
	 */
	public ClearButtonWatcher(EditText editText, View clearButton) {
		this.editText = editText;
		this.clearButton = clearButton;
		if (clearButton != null) {
			clearButton.setOnClickListener(this);
		}
		if (editText != null) {
			editText.setOnFocusChangeListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
		// requestFocus keeps the cursor in the field after it is cleared.
		editText.requestFocus();
		setClearVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		setClearVisibility(hasFocus ? View.VISIBLE : View.GONE);
	}

	/**
	 * Hiding always applies. Showing needs focus plus text that is not empty after trim, so
	 * whitespace-only input, or gaining focus on an empty field, leaves the button hidden.
	 */
	private void setClearVisibility(int status) {
		if (clearButton == null) {
			return;
		}
		if (status == View.GONE) {
			if (clearButton.getVisibility() != View.GONE) {
				clearButton.setVisibility(View.GONE);
			}
		} else {
			if (editText.isFocused() && clearButton.getVisibility() != status) {
				if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
					clearButton.setVisibility(status);
				}
			}
		}
	}
}
