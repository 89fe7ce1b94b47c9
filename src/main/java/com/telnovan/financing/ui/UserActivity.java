/*
 * Lets the user view and change an avatar through a bottom popup menu: pick from the gallery, take
 * a photo, view the image large, or close the menu. Gallery and camera both first create a temp
 * file in the icon directory, and its Uri receives the cropped PNG. A camera shot goes through a
 * second crop request, while a gallery pick crops in one step. applyAvatarImage then loads the
 * bitmap from that Uri, shows and saves it, and deletes the temp file. imageUri and tempImagePath
 * carry this state from the launched intent to onActivityResult.
 */
package com.telnovan.financing.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.util.FileUtils;
import com.garsara.util.AppUtils;
import com.garsara.util.DisplayUtils;
import com.garsara.util.ImageConverter;
import com.garsara.view.CircleImageView;

import java.io.File;
import java.io.IOException;

public class UserActivity extends BaseActivity implements View.OnClickListener {
	private static final int REQUEST_PICK_IMAGE = 1;
	/**
	 * A camera result is followed by a REQUEST_CROP request on the same file.
	 */
	private static final int REQUEST_CAMERA = 2;
	private static final int REQUEST_CROP = 3;
	private static final String IMAGE_MIME_TYPE = "image/png";
	private CircleImageView avatarView;
	private TextView avatarSettingText;
	private PopupWindow menuPopup;
	private Uri imageUri;
	private String tempImagePath;

	@Override
	protected void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_user);
		setTitle("设置头像");
		avatarView = (CircleImageView) findViewById(R.id.user_usericon);
		avatarSettingText = (TextView) findViewById(R.id.user_usericon_setting);
	}

	@Override
	protected void loadData() {
		// Loads the stored icon into the avatar view through initListeners.
		initListeners();
	}

	@Override
	protected void initListeners() {
		Bitmap bitmap = UserStore.getUserIcon();
		if (bitmap != null) {
			avatarView.setImageBitmap(bitmap);
		}
	}

	@Override
	protected void initViews() {
		avatarSettingText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == avatarSettingText) {
			showAvatarMenu();
		}
	}

	/**
	 * 显示头像菜单
	 * */
	private void showAvatarMenu() {
		// The popup is built once and reused; the background drawable lets outside touches dismiss
		// it.
		if (menuPopup == null) {
			View v = View.inflate(appContext, R.layout.xin_usericon_set_dialog_layout, null);
			MenuClickListener listener = new MenuClickListener();
			v.findViewById(R.id.user_openPhtots).setOnClickListener(listener);
			v.findViewById(R.id.user_openCamera).setOnClickListener(listener);
			v.findViewById(R.id.user_openBigimg).setOnClickListener(listener);
			v.findViewById(R.id.user_hideMenu).setOnClickListener(listener);

			menuPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			menuPopup.setAnimationStyle(R.style.xin_dialog_from_bottom_in_out);
			menuPopup.setBackgroundDrawable(new BitmapDrawable());
			menuPopup.setOutsideTouchable(true);
			menuPopup.setFocusable(true);
		}
		menuPopup.showAtLocation(getTitleBar().getActionBarLayout(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 使用摄像机
	 * */
	protected void openCamera() {
		// 209715200 bytes is 200 MB; below that free space the low-memory dialog is shown instead.
		if (AppUtils.getAvailableSpace(appContext) < 209715200L) {
			showLowMemoryDialog();
		} else {
			File tempFile = createTempImageFile();
			if (tempFile == null) {
				showShortToast("头像路径创建失败");
			} else {
				imageUri = Uri.fromFile(tempFile);
				Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full photo to the temp file, so the result intent's data
				// is not needed.
				i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				startActivityForResult(i, REQUEST_CAMERA);
			}
		}
	}

	/**
	 * 打开相册
	 * */
	protected void openGallery() {
		if (AppUtils.getAvailableSpace(appContext) < 209715200L) {
			showLowMemoryDialog();
		} else {
			File tempFile = createTempImageFile();
			// A failed temp file gives a null Uri, and startCrop then does nothing.
			imageUri = tempFile == null ? null : Uri.fromFile(tempFile);
			startCrop(imageUri, REQUEST_PICK_IMAGE);
		}
	}

	private void startCrop(Uri imageUri, int requestType) {
		if (AppUtils.getAvailableSpace(appContext) < 209715200L) {
			showLowMemoryDialog();
		} else if (imageUri != null) {
			Intent i;
			// Picking uses a GET_CONTENT chooser with crop extras; any other request crops the
			// existing image at imageUri in place.
			if (requestType == REQUEST_PICK_IMAGE) {
				i = new Intent(Intent.ACTION_GET_CONTENT, null);
				i.setType("image/*");
			} else {
				i = new Intent("com.android.camera.action.CROP");
				i.setDataAndType(imageUri, IMAGE_MIME_TYPE);
			}

			i.putExtra("crop", "true");
			// Square 1:1 crop, output 100 dp on each side converted to pixels.
			i.putExtra("aspectX", 1);
			i.putExtra("aspectY", 1);
			int width = DisplayUtils.dpToPx(appContext, 100);
			i.putExtra("outputX", width);
			i.putExtra("outputY", width);
			i.putExtra("scale", true);
			// The crop is written to imageUri rather than returned in the intent, which is why
			// applyAvatarImage reads imageUri.
			i.putExtra("return-data", false);
			i.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
			i.putExtra("noFaceDetection", true);
			i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

			startActivityForResult(i, requestType);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are ignored, and imageUri keeps pointing at the temp file.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_PICK_IMAGE :
				applyAvatarImage(imageUri);
				break;

			case REQUEST_CAMERA :
				// The camera output is cropped into the same file it was written to.
				startCrop(imageUri, REQUEST_CROP);
				break;

			case REQUEST_CROP :

				applyAvatarImage(imageUri);
				break;
		}
	}

	private void applyAvatarImage(Uri cropUri) {
		if (cropUri != null) {
			Bitmap bitmap = ImageConverter.getInstance().loadBitmapFromUri(appContext, cropUri);
			// A bitmap of zero width is treated as a failed decode.
			if (bitmap == null || bitmap.getWidth() <= 0) {
				showMessage("图片解析失败");
			} else {
				avatarView.setImageBitmap(bitmap);
				UserStore.saveUserIcon(bitmap);
			}
			// The temp file is deleted on both success and failure; the saved icon is stored
			// separately by saveUserIcon.
			if (!TextUtils.isEmpty(tempImagePath)) {
				File f = UserStore.getIconFile(tempImagePath);
				if (null != f && f.exists()) {
					f.delete();
				}
			}
		}
	}

	private File createTempImageFile() {
		// Each call replaces tempImagePath, so only the latest temp file is tracked for deletion.
		tempImagePath = FileUtils.generateImageName();
		File tempFile = UserStore.getIconFile(tempImagePath);
		try {
			// createNewFile returns false if the file already exists, which is not treated as an
			// error; only an IOException yields null.
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return tempFile;
	}

	class MenuClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// The popup closes before any action, so the hide button needs no case of its own.
			menuPopup.dismiss();
			switch (v.getId()) {
				case R.id.user_openPhtots :
					openGallery();
					break;

				case R.id.user_openCamera :
					openCamera();
					break;

				case R.id.user_openBigimg :
					// The large view opens only when a stored icon exists.
					if (UserStore.getUserIcon() != null) {
						openActivity(ImageShowActivity.class);
					}
					break;

			}
		}

	}
}
