/*
 * Screen that uploads a GST acknowledgement. The user enters an acknowledgement number and
 * attaches an image, either picked from the gallery or taken with the camera. The image is
 * decoded, compressed to JPEG at quality 50 and Base64-encoded into encodedImage, and a tick
 * appears. Submit requires both the number and an encoded image. It then posts PayNo,
 * AcknowledgementNo, Uid, Regid and GSTDoc to GSTDocumentUpload. A reply whose Msg equals
 * Constants.Success shows its Message and broadcasts ACTION_HOME; any other reply only shows the
 * Message.
 */
package com.norbelor.mylifestyle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GSTAckUpload extends MyLifeStyleActivity implements
		View.OnClickListener, WebserviceCallback {

	/**
	 * The only type getOutputMediaFile accepts; any other value yields no file.
	 */
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * The camera uses request code 100; the gallery uses the literal 1 in choosePhoto and in
	 * onActivityResult.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Name of the subfolder under the public Pictures directory, and also the log tag.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	/**
	 * Set in captureImage and read back in previewCapturedImage, because the camera writes the
	 * photo to this path.
	 */
	private Uri fileUri;

	EditText gstack_acknnownumber;

	ImageView gstack_camera;

	ImageView gstack_tick;

	Button gstack_submit;

	SessionManager sessionManager;
	/**
	 * Stays empty until an image is attached; isValidate treats the empty string as no document.
	 */
	String encodedImage = "";
	Bitmap decodedByte;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gstackupload);
		ButterKnife.inject(this);
		sessionManager = new SessionManager(GSTAckUpload.this);
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		gstack_camera.setOnClickListener(this);
		gstack_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gstack_camera:
			popupForSelection();
			break;
		case R.id.gstack_submit:
			if (isValidate()) {
				JSONObject json = new JSONObject();
				try {
					// PayNo comes from the launching intent's "Payno" extra; if it is absent, put
					// with a null value removes the key, so no PayNo is sent.
					json.put("PayNo", getIntent().getStringExtra("Payno"));
					json.put("AcknowledgementNo", gstack_acknnownumber.getText()
							.toString());
					json.put("Uid", sessionManager.getUserId());
					json.put("Regid", sessionManager.getRegId());
					json.put("GSTDoc", encodedImage);
					callWebService(json, "GSTDocumentUpload");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Checks the number first, so only one toast appears, for the first missing input.
	 */
	private boolean isValidate() {
		boolean status = false;
		if (gstack_acknnownumber.getText().toString().equals("")) {
			showToastMsg("Plase Enter Acknowledge Number");
		} else if (encodedImage.equals("")) {
			showToastMsg("Please upload GST Document");
		} else {
			status = true;
		}
		return status;
	}

	private void popupForSelection() {
		final String[] items = { "Gallery", "Camera" };
		showDialogWithItems(items, "Choose a picture",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes items, so 0 opens the gallery and 1 the camera.
						if (items[which].equals("Gallery")) {
							choosePhoto();
						} else if (items[which].equals("Camera")) {
							captureImage();
						}
					}
				});
	}

	public void choosePhoto() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		photoPickerIntent.setType("image/*");
		startActivityForResult(photoPickerIntent, 1);

	}

	private void captureImage() {
		Intent intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// Null when the folder cannot be created; the toast below is then shown and no camera is
		// started.
		fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		if (fileUri == null) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			return;
		}
		// With EXTRA_OUTPUT set, the camera writes to this file, so the result is read from the
		// file rather than from the returned intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	/**
	 * Null when the picture folder cannot be created.
	 */
	public Uri getOutputMediaFileUri(int type) {
		File file = getOutputMediaFile(type);
		return file == null ? null : Uri.fromFile(file);
	}

	private static File getOutputMediaFile(int type) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}
		String timeStamp = new SimpleDateFormat("yyyy_MMdd_HHmmss",
				Locale.getDefault()).format(new Date(0));
		File mediaFile;
		// Any type other than MEDIA_TYPE_IMAGE returns null here, and the caller then reports a
		// failed capture.
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {
			return null;
		}
		return mediaFile;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// if the result is capturing Image
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			// For the camera, only RESULT_OK is acted on; any other result ends here without a
			// toast, because the branches below are not reached.
			if (resultCode == RESULT_OK) {
				previewCapturedImage();
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
				return;
			}
			cursor.moveToFirst();
			int columnIndex = cursor
					.getColumnIndex(filePathColumn[0]);

			String picturePath = cursor.getString(columnIndex);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at full resolution with no sampling, unlike the camera path, so large
			// gallery images give a larger encoded string.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			Bitmap bm = BitmapFactory.decodeFile(picturePath, options);
			// No path, or a file that cannot be decoded: nothing is attached.
			if (bm == null) {
				cursor.close();
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
				return;
			}

			Bitmap.createScaledBitmap(bm, 320, 480, true);
			// convert the decoded bitmap to stream
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// Compress the decoded bitmap as JPEG at quality 50
			bm.compress(Bitmap.CompressFormat.JPEG, 50,
					byteArrayOutputStream);
			// Initialize the byte array
			byte[] b = byteArrayOutputStream.toByteArray();
			// Base64.DEFAULT wraps lines every 76 characters, so the sent GSTDoc string contains
			// newlines.
			encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

			byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
			decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
					decodedString.length);

			// The tick is the only on-screen sign that an image is attached.
			gstack_tick.setVisibility(View.VISIBLE);

			cursor.close();

		} else if (resultCode == RESULT_CANCELED) {
			Toast.makeText(getApplicationContext(),
					"User cancelled image capture", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
					.show();
		}
	}

	private void previewCapturedImage() {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at one eighth of the width and height, so a 4000x3000 photo becomes 500x375.
			options.inSampleSize = 8;

			// If the file cannot be decoded, bitmap is null; the next calls then throw a
			// NullPointerException, which is caught below, leaving encodedImage unchanged.
			Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);

			Bitmap.createScaledBitmap(bitmap, 320, 480, true);

			// Only a bitmap with pixels is encoded, using the same JPEG-50 and Base64 steps as the
			// gallery path.
			if (bitmap.getByteCount() > 0) {
				// convert the decoded bitmap to stream
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				// Compress the decoded bitmap as JPEG at quality 50
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
						byteArrayOutputStream);
				// Initialize the byte array
				byte[] b = byteArrayOutputStream.toByteArray();
				encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

				byte[] decodedString = Base64.decode(encodedImage,
						Base64.DEFAULT);
				decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
						decodedString.length);

				gstack_tick.setVisibility(View.VISIBLE);
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public void showDialogWithItems(String[] items, String title,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				GSTAckUpload.this);
		builder.setTitle(title);
		builder.setItems(items, listener);
		// Builds and displays the list dialog in one step; tapping an item passes its index to the
		// listener.
		builder.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	@Override
	public void postResult(String result, String requestType) {
		// Same handling as the request callback; a reply missing either Msg or Message throws, is
		// caught, and shows no toast.
		try {
			JSONObject json = new JSONObject(result);
			String Msg = json.getString("Msg");
			String Message = json.getString("Message");
			if (Msg.equals(Constants.Success)) {
				showToastMsg(Message);
				// Broadcasts the same action that onResume registers myReceiver for.
				sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
			} else {
				showToastMsg(Message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void callWebService(JSONObject json, final String PostMethod) {
		JsonParser jsonParser = new JsonParser(this);
		jsonParser.ParseVolleyJsonObject(Constants.serverAddress + PostMethod,
				PostMethod, 1, json, new Helper() {
					@Override
					public void backResponse(String response) {
						// Only replies to GSTDocumentUpload are handled here.
						if (PostMethod.equals("GSTDocumentUpload")) {
							try {
								JSONObject json = new JSONObject(response);
								String Msg = json.getString("Msg");
								String Message = json.getString("Message");
								if (Msg.equals(Constants.Success)) {
									showToastMsg(Message);
									sendBroadcast(new Intent()
											.setAction(Constants.ACTION_HOME));
								} else {
									showToastMsg(Message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

}
