/*
 * Shows the settings screen: eight switches backed by GestureSettings, and a clear-cache row
 * showing the total size of three app folders. initData loads each stored value into its switch
 * and row colors through applySwitchStyle, and initViews attaches this activity as the switch
 * listener. Each change writes the new value back and restyles the row. Clearing goes through
 * ClearCacheClickListener, then showClearCacheDialog, then ClearCacheConfirmListener, which uses
 * the package-private cacheSize, the folder fields and calcCacheSize.
 */
package com.telnovan.financing.ui.more;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.GestureSettings;
import com.telnovan.financing.util.FileUtils;
import com.garsara.dialog.CallDialog;

import java.io.File;

/**
 * @title 设置Activity
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Each switch pairs with a title. Only tactile, animation and Wi-Fi update also have a
	 * description; the other rows pass null in its place to applySwitchStyle.
	 */
	private CheckBox tactileSwitch;
	private TextView tactileTitle;
	private TextView tactileDesc;

	private CheckBox animSwitch;
	private TextView animTitle;
	private TextView animDesc;

	private CheckBox wifiUpdateSwitch;
	private TextView wifiUpdateTitle;
	private TextView wifiUpdateDesc;

	private CheckBox saveKeySwitch;
	private TextView saveKeyTitle;

	private CheckBox receiverMsgSwitch;
	private TextView receiverMsgTitle;

	private CheckBox audioSwitch;
	private TextView audioTitle;

	private CheckBox shakeSwitch;
	private TextView shakeTitle;

	private CheckBox useInWifiSwitch;
	private TextView useInWifiTitle;

	private LinearLayout clearCacheView;
	/**
	 * Package-private so ClearCacheConfirmListener can refresh the label after deleting.
	 */
	TextView cacheSize;
	/**
	 * Used for both title and description when a switch is off.
	 */
	private static final int colorDisabled = Color.parseColor("#999999");
	private static final int colorEnabled = Color.parseColor("#000000");
	/**
	 * Description color while a switch is on; titles use colorEnabled then.
	 */
	private static final int colorSecondary = Color.parseColor("#666666");
	/**
	 * Package-private cache folders, set in initData, summed by calcCacheSize and deleted by
	 * ClearCacheConfirmListener.
	 */
	File imageDir;
	File dataDir;
	File voiceDir;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting);
		setTitle("设置");

		// Each folder sits under FileUtils.getAppDir(); File joins the leading-slash child onto
		// that parent rather than treating it as a root path.
		imageDir = new File(FileUtils.getAppDir(), "/image");
		dataDir = new File(FileUtils.getAppDir(), "/data");
		voiceDir = new File(FileUtils.getAppDir(), "/voice");

		tactileSwitch = (CheckBox) findViewById(R.id.setting_tactile_switch);
		tactileTitle = (TextView) findViewById(R.id.setting_tactile_title);
		tactileDesc = (TextView) findViewById(R.id.setting_tactile_dexc);

		animTitle = (TextView) findViewById(R.id.setting_anim_title);
		animDesc = (TextView) findViewById(R.id.setting_anim_desc);
		animSwitch = (CheckBox) findViewById(R.id.setting_anim_switch);

		receiverMsgSwitch = (CheckBox) findViewById(R.id.setting_receiver_msg_switch);
		receiverMsgTitle = (TextView) findViewById(R.id.setting_receiver_msg_title);

		audioSwitch = (CheckBox) findViewById(R.id.setting_audio_switch);
		audioTitle = (TextView) findViewById(R.id.setting_audio_title);

		shakeSwitch = (CheckBox) findViewById(R.id.setting_shake_switch);
		shakeTitle = (TextView) findViewById(R.id.setting_shake_title);

		useInWifiSwitch = (CheckBox) findViewById(R.id.setting_useInWifi_switch);
		useInWifiTitle = (TextView) findViewById(R.id.setting_useInWifi_title);

		wifiUpdateSwitch = (CheckBox) findViewById(R.id.setting_wifi_update_switch);
		wifiUpdateTitle = (TextView) findViewById(R.id.setting_wifi_update_title);
		wifiUpdateDesc = (TextView) findViewById(R.id.setting_wifi_update_desc);

		saveKeySwitch = (CheckBox) findViewById(R.id.setting_savekey_switch);
		saveKeyTitle = (TextView) findViewById(R.id.setting_savekey_title);

		clearCacheView = (LinearLayout) findViewById(R.id.setting_clearcache);
		cacheSize = (TextView) findViewById(R.id.setting_cachesize);

		// Rows without a description pass null, which applySwitchStyle skips.
		applySwitchStyle(tactileSwitch, tactileTitle, tactileDesc, GestureSettings.isTactileFeedback());
		applySwitchStyle(animSwitch, animTitle, animDesc, GestureSettings.isAnimUsable());
		applySwitchStyle(receiverMsgSwitch, receiverMsgTitle, null, GestureSettings.isPushCanable());
		applySwitchStyle(audioSwitch, audioTitle, null, GestureSettings.isAudioUsable());
		applySwitchStyle(shakeSwitch, shakeTitle, null, GestureSettings.isShakeUsable());
		applySwitchStyle(useInWifiSwitch, useInWifiTitle, null, GestureSettings.isUseInWifi());
		applySwitchStyle(wifiUpdateSwitch, wifiUpdateTitle, wifiUpdateDesc, GestureSettings.isWifiAutoUpdate());
		applySwitchStyle(saveKeySwitch, saveKeyTitle, null, GestureSettings.isSaveSearchKey());
		// Shows the current combined size of the three folders.
		cacheSize.setText(calcCacheSize());
	}

	@Override
	protected void loadData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initViews() {
		tactileSwitch.setOnCheckedChangeListener(this);
		animSwitch.setOnCheckedChangeListener(this);
		receiverMsgSwitch.setOnCheckedChangeListener(this);
		audioSwitch.setOnCheckedChangeListener(this);
		shakeSwitch.setOnCheckedChangeListener(this);
		useInWifiSwitch.setOnCheckedChangeListener(this);
		wifiUpdateSwitch.setOnCheckedChangeListener(this);
		saveKeySwitch.setOnCheckedChangeListener(this);

		clearCacheView.setOnClickListener(new ClearCacheClickListener(this));
	}

	/**
	 * Identity checks route each switch to its own GestureSettings setter, then restyle that row.
	 * Calling setChecked with the value just set does not fire this listener again, because
	 * CompoundButton notifies only on a real change.
	 */
	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (button == tactileSwitch) { // 是否触动反馈
			GestureSettings.setTactileFeedback(isChecked);
			applySwitchStyle(tactileSwitch, tactileTitle, tactileDesc, isChecked);
		} else if (button == animSwitch) {
			GestureSettings.setAnimUsable(isChecked);
			applySwitchStyle(animSwitch, animTitle, animDesc, isChecked);
		} else if (button == receiverMsgSwitch) {
			GestureSettings.setPushCanable(isChecked);
			applySwitchStyle(receiverMsgSwitch, receiverMsgTitle, null, isChecked);
		} else if (button == audioSwitch) {
			GestureSettings.setAudioUsable(isChecked);
			applySwitchStyle(audioSwitch, audioTitle, null, isChecked);
		} else if (button == shakeSwitch) {
			GestureSettings.setShakeUsable(isChecked);
			applySwitchStyle(shakeSwitch, shakeTitle, null, isChecked);
		} else if (button == useInWifiSwitch) {
			GestureSettings.setUseInWifi(isChecked);
			applySwitchStyle(useInWifiSwitch, useInWifiTitle, null, isChecked);
		} else if (button == wifiUpdateSwitch) {
			GestureSettings.setWifiAutoUpdate(isChecked);
			applySwitchStyle(wifiUpdateSwitch, wifiUpdateTitle, wifiUpdateDesc, isChecked);
		} else if (button == saveKeySwitch) {
			GestureSettings.setSaveSearchKey(isChecked);
			applySwitchStyle(saveKeySwitch, saveKeyTitle, null, isChecked);
		}
	}

	/**
	 * Sets the check state and colors: on gives a black title and a gray description, while off
	 * grays both. A null title or desc is skipped, so for checked=false with desc null only the
	 * title becomes colorDisabled.
	 */
	private void applySwitchStyle(CheckBox checkBox, TextView title, TextView desc, boolean checked) {
		checkBox.setChecked(checked);
		if (checked) {
			if (title != null) title.setTextColor(colorEnabled);
			if (desc != null) desc.setTextColor(colorSecondary);
		} else {
			if (title != null) title.setTextColor(colorDisabled);
			if (desc != null) desc.setTextColor(colorDisabled);
		}
	}

	/**
	 * Sums the three folder sizes and formats the total. If one folder throws, the sizes already
	 * added are kept, so a failing data folder leaves the label showing the image size alone.
	 */
	final CharSequence calcCacheSize() {
		long size = 0;
		try {
			size += FileUtils.getFolderSize(imageDir);
			size += FileUtils.getFolderSize(dataDir);
			size += FileUtils.getFolderSize(voiceDir);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return FileUtils.formatFileSize(size);
	}

	// 显示清除缓存确认对话框
	protected void showClearCacheDialog() {
		// Dismisses any dialog still held in the shared field before replacing it.
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new CallDialog(appContext).setTitle("提示").setMessage("清除缓存数据！");
		dialog.setNegativeButton("取消", null);
		// Cancel only closes the dialog; the confirm listener deletes the folders and refreshes
		// cacheSize.
		dialog.setPositiveButton("确认", new ClearCacheConfirmListener(this)).show();
	}
}
