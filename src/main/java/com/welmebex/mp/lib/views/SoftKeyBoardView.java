/*
 * Shows a bottom popup keypad of ten digit keys for entering a PIN of up to six digits and copies
 * the result into a caller's TextView. Key labels come from KeyboradUtils.getNewStr(), and each
 * key appends the same list entry it displays. The typed value lives in buffer while ssString
 * holds one asterisk per press for the masked field inside the popup; OK writes buffer to the
 * TextView and dismisses, clear empties both. The popup appears as soon as the object is
 * constructed.
 */
package com.welmebex.mp.lib.views;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmebex.mp.lib.utils.KeyboradUtils;
import com.welmebex.mp.pay.R;

import java.util.List;

public class SoftKeyBoardView {
	
	/**
	 * Holds the real entered digits; clear and OK replace it with a new empty buffer.
	 */
	private StringBuffer buffer;
	private PopupWindow popupWindow;
	private View popupWindowView;
	private EditText et_password;
	private TextView btn_one,btn_two,btn_three,btn_four,btn_five;
	private TextView btn_six,btn_seven,btn_eight,btn_night,btn_zero;
	private TextView textView,btn_ok;
	private ImageView btn_clear;
	private List<String> keyboardList;
	private PopupWindowViewsListener popupWindowViewsListener;
	private TextView tv_keyTitle;
	/**
	 * ssString is the masked echo shown in et_password and also the counter for the six-digit cap.
	 */
	private String title,ssString;

	public SoftKeyBoardView(final Context context ,final TextView textView,String title) {
		this.textView = textView ;
		this.title = title ;
		buffer = new StringBuffer();
		LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupWindowView = inflater.inflate(R.layout.keyboardpopup,null);
		popupWindow = new PopupWindow(popupWindowView,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);//取得焦点
		// A non-null background together with focusability lets the popup close on a touch outside
		// it or on the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Views must be looked up before listeners are attached, since setPopupWindowViewsListener
		// dereferences every button field.
		setPopupWindowViews();
		setPopupWindowViewsListener();
		popupWindow.showAtLocation(this.textView,Gravity.BOTTOM,0,0);
	}
	
	private void setPopupWindowViewsListener(){
		popupWindowViewsListener = new PopupWindowViewsListener();
		et_password.setOnClickListener(popupWindowViewsListener);
		// This TYPE_NULL setting replaces the password input type set in setPopupWindowViews, so
		// tapping the field raises no system keyboard and input comes only from the popup keys.
		et_password.setInputType(InputType.TYPE_NULL);
		
		btn_one.setOnClickListener(popupWindowViewsListener);
		btn_two.setOnClickListener(popupWindowViewsListener);
		btn_three.setOnClickListener(popupWindowViewsListener);
		btn_four.setOnClickListener(popupWindowViewsListener);
		btn_five.setOnClickListener(popupWindowViewsListener);	
		
		btn_six.setOnClickListener(popupWindowViewsListener);	
		btn_seven.setOnClickListener(popupWindowViewsListener);	
		btn_eight.setOnClickListener(popupWindowViewsListener);
		btn_night.setOnClickListener(popupWindowViewsListener);	
		btn_zero.setOnClickListener(popupWindowViewsListener);	
		btn_ok.setOnClickListener(popupWindowViewsListener);	
		btn_clear.setOnClickListener(popupWindowViewsListener);
		// ssString must be non-null before the first click, because onClick reads its length.
		ssString = "" ;
	}
	
	  /**
     * 加载popupWindow各个控件
     */
    private void setPopupWindowViews(){
    	et_password = (EditText)popupWindowView.findViewById(R.id.et_password);
    	tv_keyTitle = (TextView)popupWindowView.findViewById(R.id.tv_keyTitle);
    	tv_keyTitle.setText(title);
    	et_password.setInputType(InputType.TYPE_CLASS_TEXT |InputType.TYPE_TEXT_VARIATION_PASSWORD);
    	
    	btn_one = (TextView) popupWindowView.findViewById(R.id.btn_one);
    	btn_two = (TextView) popupWindowView.findViewById(R.id.btn_two);
    	btn_three = (TextView) popupWindowView.findViewById(R.id.btn_three);
    	btn_four = (TextView) popupWindowView.findViewById(R.id.btn_four);
    	btn_five = (TextView) popupWindowView.findViewById(R.id.btn_five);
    	
    	btn_six = (TextView) popupWindowView.findViewById(R.id.btn_six);
    	btn_seven = (TextView) popupWindowView.findViewById(R.id.btn_seven);
    	btn_eight = (TextView) popupWindowView.findViewById(R.id.btn_eight);
    	btn_night = (TextView) popupWindowView.findViewById(R.id.btn_night);
    	btn_zero = (TextView) popupWindowView.findViewById(R.id.btn_zero);
    	
    	btn_ok = (TextView) popupWindowView.findViewById(R.id.btn_ok);
    	btn_clear = (ImageView) popupWindowView.findViewById(R.id.btn_clear);
    	
    	// The list needs at least ten entries; entry i labels key i here and is also what onClick
    	// appends for that key.
    	keyboardList = KeyboradUtils.getNewStr();
    	btn_one.setText(keyboardList.get(0));
    	btn_two.setText(keyboardList.get(1));
    	btn_three.setText(keyboardList.get(2));
    	btn_four.setText(keyboardList.get(3));
    	btn_five.setText(keyboardList.get(4));
    	
    	btn_six.setText(keyboardList.get(5));
    	btn_seven.setText(keyboardList.get(6));
    	btn_eight.setText(keyboardList.get(7));
    	btn_night.setText(keyboardList.get(8));
    	btn_zero.setText(keyboardList.get(9));
    }
    
    private class PopupWindowViewsListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Clear and OK do not return: they fall through to the masked-field update below,
			// which repaints et_password from the reset or unchanged ssString.
			if (v.getId() == R.id.btn_clear) {
				buffer = new StringBuffer();
				ssString ="" ;
			} else if (v.getId() == R.id.btn_ok) {
				popupWindow.dismiss();
				// OK publishes the digits and resets buffer but keeps ssString, so the masked
				// field still holds the old stars.
				textView.setText(buffer.toString());
				buffer = new StringBuffer() ;
			}
			// Digits are accepted only while ssString has at most five stars, so the sixth press
			// brings it to six and every later press is ignored until clear.
			if(ssString.length()<=5){
				if(v.getId() == R.id.et_password){
					textView.requestFocus();
					textView.setCursorVisible(true);
				}else if (v.getId() == R.id.btn_one) {
					buffer.append(keyboardList.get(0));
					//最多6位密码
					ssString = ssString + "*";
				} else if (v.getId() == R.id.btn_two) {
					buffer.append(keyboardList.get(1));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_three) {
					buffer.append(keyboardList.get(2));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_four) {
					buffer.append(keyboardList.get(3));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_five) {
					buffer.append(keyboardList.get(4));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_six) {
					buffer.append(keyboardList.get(5));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_seven) {
					buffer.append(keyboardList.get(6));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_eight) {
					buffer.append(keyboardList.get(7));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_night) {
					buffer.append(keyboardList.get(8));
					ssString = ssString + "*";
				}else if (v.getId() == R.id.btn_zero) {
					buffer.append(keyboardList.get(9));
					ssString = ssString + "*";
				}
				et_password.setText(ssString);
				// The cursor goes to the buffer's length, which matches the star count as long as
				// each key entry is one character.
				et_password.setSelection(buffer.length());
			}
		}
	}

}
