/*
 * Formats EditText input as it is typed and drives a fading clear button. The constructor hooks
 * the button click and the field's focus changes, but the caller must register the instance as a
 * TextWatcher. inputType picks the rule: PHONE spaces digits 3-4-4, BANK_CARD spaces them in
 * groups of four, DECIMAL trims leading zeros and extra decimal places, and other values only
 * toggle the button. Formatting uses setText or Editable edits inside the watcher callbacks, and
 * these re-enter the same callbacks with the new text.
 */
package com.garsara.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.garsara.util.StringUtils;

/**
 * 文本内容变化监听，以及文本内容变化时，右边清除按钮是否可见<br>
 * 手机号码自动加空格格式化输入，每4位数自动添加空格，空格按回也能删除一位非空格字符<br>
 *
 */
public class InputFormatWatcher implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

	private Context context;

	// EditText对象
	private EditText editText;

	// 清除按钮（可以是InputFormatWatcher一样可以改变显示状态的View）
	private View clearButton;

	// 每隔groupSize个数字，自动添加一个空格
	private int groupSize = 4;

	// 输入文本内容格式化监听器
	private TextFormatCallback formatListener;

	// 输入格式模式
	private int inputType = InputType.TYPE_NONE;

	// 渐隐动画
	private Animation fadeOutAnimation;

	// 渐显动画
	private Animation fadeInAnimation;

	/**
	 * 文本内容变化监听器
	 */
	public interface TextFormatCallback {

		/**
		 * 文本内容回调
		 * @param text 当前文本内容
		 */
		void onTextFormatted(String text);
	}

	/** 输入类型常量（0=默认，1=带小数点，2=原手机号码格式，3=银行卡格式） */
	public static class InputType {

		/** 无特殊 */
		public static int TYPE_NONE = 0;

		/** 有小数点 */
		public static int TYPE_DECIMAL = 1;

		/** 手机号格式3-4-4 */
		public static int TYPE_PHONE = 2;

		/** 银行卡格式4-4-4... */
		public static int TYPE_BANK_CARD = 3;

		public static int TYPE_OTHER = 4;
	}

	/**
	 * 输入文本监听器
	 * @param editText EditText对象
	 * @param id 清除按钮的id
	 * @param inputType 输入格式模式
	 */
	public InputFormatWatcher(EditText editText, int id, int inputType) {
		// The id is looked up in the EditText's context, which must be an Activity.
		this(editText, findActivityView(editText.getContext(), id), inputType, null);
	}

	/**
	 * 输入文本监听器
	 * @param editText EditText对象
	 * @param id 清除按钮的id
	 */
	public InputFormatWatcher(EditText editText, int id) {
		this(editText, findActivityView(editText.getContext(), id), InputType.TYPE_NONE);
	}

	/**
	 * 输入文本监听器
	 * @param editText EditText对象
	 * @param clearButton 清除按钮
	 * @param inputType 输入格式模式
	 */
	public InputFormatWatcher(EditText editText, View clearButton, int inputType) {
		this(editText, clearButton, inputType, null);
	}

	/**
	 * 输入文本监听器
	 * @param editText EditText对象
	 * @param clearButton 清除按钮
	 * @param inputType 输入格式模式
	 * @param formatListener 文本格式化监听器
	 */
	public InputFormatWatcher(EditText editText, View clearButton, int inputType, TextFormatCallback formatListener) {
		this.context = editText.getContext();
		this.editText = editText;
		this.clearButton = clearButton;
		this.inputType = inputType;
		this.formatListener = formatListener;
		// The click listener is attached only if the field is enabled at construction; enabling
		// the field later does not attach it.
		if (clearButton != null && editText.isEnabled()) {
			clearButton.setOnClickListener(this);
		}
		if (editText != null) {
			editText.setOnFocusChangeListener(this);
		}
		if (inputType < 0) {
			inputType = InputType.TYPE_NONE;
		}
		// Runs after the fields are set, because it reads inputType to choose a maximum length.
		initAnimations();
	}

	/**
	 * 初始化动画
	 */
	private void initAnimations() {
		// 加载透明度渐变类动画。这种动画是android.R.anim框架自带的
		fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);

		// 统一设置输入框最大长度
		if (inputType == InputType.TYPE_PHONE) {
			// 自动添加手机号空格后的最大长度
			setMaxLength(13);
		} else if (inputType == InputType.TYPE_BANK_CARD) {
			// 自动添加银行卡号空格后的最大长度
			setMaxLength(22);
		}
	}

	/**
	 * 设置输入框最大长度
	 * @param maxLength 输入框最大长度
	 */
	public void setMaxLength(int maxLength) {
		// Replaces every existing input filter, including any length limit set in the layout.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
		editText.requestFocus();
		setClearVisibility(View.GONE);
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (tempBuffer != null) {
			tempBuffer.delete(0, tempBuffer.length() - 1);
			tempBuffer = null;
		}
		// Edits to the Editable inside afterTextChanged call this method again, so formatDecimal
		// keeps running until the text stops changing.
		if (inputType == InputType.TYPE_DECIMAL) {
			formatDecimal(editable);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 判断文本内容是否为空，决定清除按钮是否可见
		setClearVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
		if (inputType == InputType.TYPE_PHONE) {
			formatPhoneInput(s, start, count);
		} else if (inputType == InputType.TYPE_BANK_CARD) {
			formatGroupInput(s, start, count);
		}
		// 将文本传递给输入文本内容格式化监听器
		if (formatListener != null) {
			// The formatting above may already have re-entered this method with the rewritten
			// text, so this callback can fire more than once for one keystroke.
			formatListener.onTextFormatted(s.toString());
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		setClearVisibility(hasFocus ? View.VISIBLE : View.GONE);
		// Leaving a DECIMAL field writes the trimmed text back. Text ending in a dot first passes
		// through StringUtils.removeTrailingDot. That setText runs the watcher again.
		if (!hasFocus && inputType == InputType.TYPE_DECIMAL && editText != null) {
			String text = editText.getText().toString().trim();
			if (!TextUtils.isEmpty(text)) {
				if (text.endsWith(".")) {
					// 去掉金额尾部的小数点
					editText.setText(StringUtils.removeTrailingDot(text));
				} else {
					editText.setText(text);
				}
			}
		}
	}

	/**
	 * 设置清除按钮是否可见
	 * @param status VISIBLE | GONE
	 */
	private void setClearVisibility(int status) {
		// Same rule as the plain clear-button watcher, with a fade animation started on each
		// actual change.
		if (clearButton != null) {
			if (status == View.GONE) {
				if (clearButton.getVisibility() != View.GONE) {
					clearButton.setVisibility(View.GONE);
					clearButton.startAnimation(fadeOutAnimation);
				}
			} else {
				if (editText.isFocused() && clearButton.getVisibility() != status) {
					if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
						clearButton.setVisibility(status);
						clearButton.startAnimation(fadeInAnimation);
					}
				}
			}
		}
	}

	/**
	 * 暂存输入的内容
	 */
	private StringBuffer tempBuffer;

	/**
	 * 格式化输入手机号码（3-4-4）
	 */
	private void formatPhoneInput(CharSequence s, int start, int count) {
		// count == 1 means exactly one character was inserted. A reformat runs only when it lands
		// at index 3 or 8, where a space belongs: typing 0 after "138" gives "1380", which is
		// rewritten to "138 0". Other changes, such as deletes and pastes, reformat only when the
		// text ends in a space.
		if (count == 1) { // add one char
			tempBuffer = new StringBuffer(s);
			if (start == 3 || start == 8) {
				setTextAndCursor(addSpaces(s.toString()));
			}
		} else { // delete one char
			if (s.toString().endsWith(" ")) {
				// 字符删除一格后，删除前一位数字
				setTextAndCursor(addSpaces(s.toString().trim()));
			}
		}
	}

	/**
	 * 格式化小数点（仅限于金额输入框）
	 * @param editable 输入框内容
	 */
	private void formatDecimal(Editable editable) {
		if (editable != null) {
			String temp = editable.toString();
			if (!TextUtils.isEmpty(temp)) {
				int posDot = temp.indexOf(".");
				if (posDot == 0) {
					// A leading dot is removed, so ".5" becomes "5".
					editable.delete(0, 1);
				}
				if (posDot > 0) {
					// More than two digits after the dot are cut, so "1.234" becomes "1.23".
					if (temp.subSequence(posDot + 1, temp.length()).toString().length() > 2) {
						// 如果小数点后面数字大于两位，删除第三位
						editable.delete(posDot + 3, temp.length());
					}
				}
				if (temp.length() >= 2) {
					// A two-character text starting with 0 loses the zero unless it is "0.", so
					// "05" becomes "5" and "0." is kept.
					if (temp.length() == 2 && temp.subSequence(0, 1).equals("0") && !"0.".equals(temp)) {
						// 00.
						editable.delete(0, 1);
					} else if (temp.subSequence(0, 2).equals("00")) {
						// 00
						editable.delete(1, 2);
					} else if (temp.subSequence(0, 1).toString().contains("0") && !temp.subSequence(1, 2).toString().contains(".")) {
						// 0X
						editable.delete(1, 2);
					}
				}
			}
		}
	}

	/**
	 * 暂存新格式化的输入文本
	 */
	private StringBuffer formatBuffer;

	/**
	 * 添加空格的输入内容
	 * @param orgContent 原始输入内容
	 * @return 格式化（自动添加空格）后的内容
	 */
	private String addSpaces(String orgContent) {
		// Removes spaces, then re-inserts one at index 3 and one at index 8 while the loop,
		// bounded by the original length with its spaces, reaches them: "138 12345" becomes "138
		// 1234 5".
		String spaceContent = orgContent.replaceAll(" ", "");
		formatBuffer = new StringBuffer(spaceContent);
		for (int i = 0; i < orgContent.length(); i++) {
			if (i == 3 || i == 8) {
				formatBuffer.insert(i, " ");
			}
		}
		return formatBuffer.toString();
	}

	/**
	 * 格式化诸如：银行卡，车牌等自动添加空格的输入形式
	 */
	private void formatGroupInput(CharSequence s, int start, int count) {
		if (count == 1) { // add one char
			tempBuffer = new StringBuffer(s.toString().replaceAll(" ", ""));
			// A char typed where a separator belongs (index 4, 9, 14...) regroups the digits by
			// groupSize: typing the fifth digit turns "12345" into "1234 5".
			if (start % (groupSize + 1) == groupSize) {
				for (int i = 0; i < tempBuffer.length(); i++) {
					if (i % (groupSize + 1) == groupSize) {
						tempBuffer.insert(i, " ");
					}
				}
				setTextAndCursor(tempBuffer.toString());
			}
		} else { // delete one char
			if (s.toString().endsWith(" ")) {
				// 字符删除一格后，删除前一位数字
				setTextAndCursor(s.toString().trim());
			}
		}
	}

	/**
	 * The cursor always moves to the end, so after a reformat an edit in the middle sends the
	 * caret to the end.
	 */
	private void setTextAndCursor(String content) {
		editText.setText(content);
		editText.setSelection(editText.getText().toString().length());
	}

	/**
	 * 从Activity根布局中查找View
	 */
	private static View findActivityView(Context context, int id) {
		// Throws ClassCastException when the context is not an Activity.
		Activity activity = (Activity) context;
		return activity.findViewById(id);
	}
}
