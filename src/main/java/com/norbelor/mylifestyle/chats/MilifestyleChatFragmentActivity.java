package com.norbelor.mylifestyle.chats;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.service.FtpUploadDownLoad;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base activity for chat screens. Request codes are 1 photo pick, 2 video pick, 3 photo capture, 4
 * video capture and 5 audio recording.
 */
public class MilifestyleChatFragmentActivity extends FragmentActivity {

	private ConnectionDetector connectionDetector;

	public static final int FILE_MAX_SIZE = 10;

	public InputMethodManager inputMethodManager;
	public boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		connectionDetector = new ConnectionDetector(getApplicationContext());

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void showToastMessage(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	public void hideSoftKeyboard(EmojiconEditText emojiconEditText) {
		inputMethodManager.hideSoftInputFromWindow(emojiconEditText.getWindowToken(), 0);
	}

	public void showSoftKeyboard(EmojiconEditText emojiconEditText) {
		inputMethodManager.showSoftInput(emojiconEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	public void recordAudio() {
		Intent intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
		try {
			// Without an app to handle the recording intent, startActivityForResult throws; a
			// toast is shown instead.
			startActivityForResult(intent, 5);
		} catch (Exception ex) {
			Toast.makeText(this, "Device not support", Toast.LENGTH_LONG).show();
		}
	}

	public boolean isDeviceSupportCamera() {
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Truncates to whole megabytes. For example, 1,572,864 bytes is 1.5 MB and returns 1.0. A file
	 * under 1 MB, or a missing file, returns 0.0.
	 */
	public double getFileSizeInMb(String sFilePath) {
		double bytes = new File(sFilePath).length();
		double kilobytes = (bytes / 1024);
		double megabytes = (kilobytes / 1024);

		// The decimal text is cut at the point, so the value is never rounded up.
		String fileSizeInString = String.valueOf(megabytes);
		int pointIndex = fileSizeInString.indexOf('.');
		fileSizeInString = fileSizeInString.substring(0, pointIndex);

		return Double.valueOf(fileSizeInString);
	}

	public void choosePhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	public void chooseVideo() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("video/*");
		startActivityForResult(intent, 2);
	}

	public void takeAPhoto() {
		Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			startActivityForResult(captureIntent, 3);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void takeAVideo() {
		Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		try {
			startActivityForResult(takeVideoIntent, 4);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Resolves a picked content Uri to a file path through the DATA column of the first row.
	 */
	public String getSelectedPath(Intent data) {
		Uri selectedImage = data.getData();

		String[] filePathColumn = { MediaStore.Images.Media.DATA };

		Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
		cursor.moveToFirst();

		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		String fullFilePath = cursor.getString(columnIndex);

		cursor.close();

		return fullFilePath;
	}

	public String getCapturedImagePath(Intent data) {

		// Without an output Uri, the camera returns only a small bitmap in the "data" extra. Here
		// it is re-encoded as JPEG at quality 100.
		Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();

		thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		String fullFilePath = null, fileName, timeStamp;

		// Files are named to the second as IMAGE_yyyyMMdd_HHmmss.jpg, so two captures in the same
		// second share a name and the later one overwrites.
		timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

		fileName = "IMAGE_" + timeStamp + ".jpg";
		File capturedImage = new File(Constants.LOCAL_FILE_STORAGE_PATH + File.separator + fileName);

		try {
			FileOutputStream fileOutputStream = new FileOutputStream(capturedImage);
			fileOutputStream.write(bytes.toByteArray());
			fileOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The path is returned whether or not the write succeeded.
		fullFilePath = capturedImage.getPath();

		return fullFilePath;
	}

	public String getCapturedVideoPath(Intent data) {

		String fullFilePath = null, fileName, timeStamp;

		timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

		fileName = "VIDEO_" + timeStamp + ".mp4";
		File capturedVideo = new File(Constants.LOCAL_FILE_STORAGE_PATH + File.separator + fileName);

		try {
			// Copies the captured video from its content Uri into local storage in 1 KB chunks, as
			// VIDEO_yyyyMMdd_HHmmss.mp4.
			AssetFileDescriptor videoAsset = getContentResolver().openAssetFileDescriptor(data.getData(), "r");

			FileInputStream fis = videoAsset.createInputStream();

			FileOutputStream fos = new FileOutputStream(capturedVideo);

			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream; the > 0 test also stops on a zero-length read.
			while ((len = fis.read(buf)) > 0) {
				fos.write(buf, 0, len);
			}
			fis.close();
			fos.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		fullFilePath = capturedVideo.getPath();

		return fullFilePath;
	}

	/**
	 * The upload runs on a new thread, and its result arrives only through the handler. Offline,
	 * no thread starts, the progress bar is hidden and a toast is shown.
	 */
	public void uploadFileToServer(final String typeOfMsg, final String filePath, final Handler handler, final ProgressBar progressBar) {

		final FtpUploadDownLoad ftpUploadDownLoad = new FtpUploadDownLoad(getApplicationContext());
		if (connectionDetector.isConnectingToInternet()) {
			progressBar.setVisibility(ProgressBar.VISIBLE);
			new Thread(new Runnable() {
				public void run() {
					ftpUploadDownLoad.uploadFile(handler, filePath, typeOfMsg);
				}
			}).start();
		} else {
			progressBar.setVisibility(ProgressBar.GONE);
			showToastMessage(Constants.NoInternet);
		}
	}

	/**
	 * Clears ViewConfiguration's sHasPermanentMenuKey through reflection so the action bar shows
	 * its overflow menu on devices with a menu key. If the field is absent, nothing changes.
	 */
	public void getOverflowMenu() {

		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void applyActionBarProperties(String actionBarTitle) {
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.milifestyleColor));
		// The title is wrapped in a font tag to render white; the title text itself is parsed as
		// HTML too.
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + actionBarTitle + "</font>"));
	}

	/**
	 * Back and outside touches cannot dismiss it. No only cancels, and Yes runs the caller's
	 * listener.
	 */
	public void showAlertDialog(String message, DialogInterface.OnClickListener yesListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setCancelable(false);

		builder.setPositiveButton("Yes", yesListener);

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}
}
