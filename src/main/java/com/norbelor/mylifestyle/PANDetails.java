/*
 * Lets a user attach a photo of a PAN card, checks the typed PAN number, uploads the image and
 * sends the details to the server. onCreate binds the views and fills in the id, name and PAN,
 * either from the session or from the extras PANDownline sets. The camera icon opens a
 * Gallery/Camera chooser whose result returns through onActivityResult, which decodes the image
 * into encodedImage and shows the tick. Submit runs isValidate; UploadImage then streams fileUri
 * to ImageManager on a worker thread and hands the returned name to callServer, which posts the
 * form and keeps a copy of the request in a private file. fileUri, encodedImage, bundle and
 * sessionManager are shared across these steps, so an image must be picked before submit.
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
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.ImageManager;
import com.norbelor.mylifestyle.utils.M;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PANDetails extends MyLifeStyleActivity implements View.OnClickListener {

	/**
	 * Request code for the camera intent; the gallery uses 1, and onActivityResult tells the two
	 * results apart by these values.
	 */
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Name of the folder created under the public Pictures directory for captured photos.
	 */
	private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
	public static final int MEDIA_TYPE_IMAGE = 1;

	/**
	 * The image to upload: either a file Uri set by captureImage before the camera starts, or a
	 * content Uri from a gallery result. UploadImage opens whichever was set last.
	 */
	private Uri fileUri;

	Bitmap decodedByte;

	/**
	 * Extras from the starting intent, kept so that callServer can read DownlineID in PANDOWNLINE
	 * mode.
	 */
	Bundle bundle;

	TextView pan_userid;

	TextView pan_name;

	EditText pan_enterpan;

	ImageView pan_camera;

	ImageView pan_tick;

	Button pan_submit;

	LinearLayout textview_layout;
	
	LinearLayout upload_layout;

    TextView pan_textview;

      @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pan_details);
		// Must follow setContentView, since the views are looked up in the layout just set, and
		// setText below needs them filled.
		ButterKnife.inject(this);

		sessionManager = new SessionManager(this);
		// PAN shape of five letters, four digits and one letter, e.g. ABCDE1234F; isValidate
		// matches the whole text against it.
		pattren = Pattern.compile("[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}");

		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());

		setText();

		pan_camera.setOnClickListener(this);
		pan_submit.setOnClickListener(this);
	}

	/**
	 * Expects extras on the intent, since PANNo is read from them in both branches. In PAN mode
	 * the user's own id and name come from the session; any other mode shows the DownlineID and
	 * downName extras that PANDownline passes.
	 */
	private void setText() {
		bundle = getIntent().getExtras();
		String rtnValue = bundle.getString("rtnValue");
		if (sessionManager.getKYC().equals("PAN")) {
			pan_userid.setText(" : "+sessionManager.getUserId());
			pan_name.setText(" : "+sessionManager.getName());
		} else {
			pan_userid.setText(" : "+bundle.getString("DownlineID"));
			pan_name.setText(" : "+bundle.getString("downName"));
		}
		pan_enterpan.setText(bundle.getString("PANNo"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pan_camera:

			popupForSelection();
			break;

		// Upload starts only after isValidate passes, so an empty or malformed PAN, or no chosen
		// image, stops here with a toast.
		case R.id.pan_submit:
			if (isValidate() == true) {
				UploadImage();
			}
			break;

		}
	}

	/**
	 * Opens the stream on the UI thread, uploads on a worker thread and reports back through the
	 * Handler. The length passed is -1, unknown: available() may count fewer bytes than the
	 * image has, so the upload reads the stream to its end.
	 */
	private void UploadImage() {
		try {
			final InputStream imageStream = getContentResolver()
					.openInputStream(fileUri);
			final int imageLength = -1;

			// Shown on the UI thread before the worker starts; both posted runnables dismiss it.
			materialDialog = M.initProgressDialog(this);

			// Created here on the UI thread, so the runnables it posts run there and may touch the
			// dialog, views and toasts.
			final Handler handler = new Handler();
			new Thread(new Runnable() {
				public void run() {
					try {

						// E.g. a session user id of U100 gives PanProof_U100; the session's own id
						// is used even in PANDOWNLINE mode.
						String fileName = "PanProof_"
								+ sessionManager.getUserId();
						final String imageName = ImageManager.UploadImage(imageStream,
								imageLength, fileName);

						handler.post(new Runnable() {

							@Override
							public void run() {
								materialDialog.dismiss();
								Log.e("image Name", imageName);
								// The server record needs the name ImageManager returned, so
								// callServer runs only after the upload has finished.
								callServer(imageName);
							}
						});

					} catch (final Exception e) {
						final String exceptionMessage = e.getMessage();
						handler.post(new Runnable() {

							@Override
							public void run() {
								materialDialog.dismiss();
								Toast.makeText(PANDetails.this,
										exceptionMessage, Toast.LENGTH_SHORT)
										.show();

							}
						});
					}
				}
			}).start();

		} catch (Exception e) {
			// the progress dialog is not created yet if opening the image failed
			if (materialDialog != null) {
				materialDialog.dismiss();
			}
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Builds the request from the session RegID, the uploader's ids, the typed PAN and the
	 * uploaded file name, then posts it to AzureUploadPanDetails. In PAN mode Uid is the user's
	 * own id and Throu is "0"; in PANDOWNLINE mode Uid is the DownlineID extra and Throu is the
	 * downline RegID stored in the session. Any other mode sends neither key.
	 */
	void callServer(String imageName) {
		JSONObject paramObjet = new JSONObject();

		try {
			paramObjet.put("RegID", sessionManager.getRegId());
			if (sessionManager.getKYC().equals("PAN")) {
				paramObjet.put("Uid", sessionManager.getUserId());
				paramObjet.put("Throu", "0");
			} else if (sessionManager.getKYC().equals("PANDOWNLINE")) {
				paramObjet.put("Uid", bundle.getString("DownlineID"));
				paramObjet.put("Throu", sessionManager.getDownRegid());
			}
			paramObjet.put("PanNo", pan_enterpan.getText().toString());
			paramObjet.put("PanDoc", imageName);

			callWebservice(paramObjet, "AzureUploadPanDetails");
			// The file is written whatever the server replies, since the reply is handled only in
			// the Helper callback.
			writeToFile(paramObjet.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Stores data in milifestyle.txt in the app's private files directory. A new FileOutputStream
	 * truncates the file, so each call replaces the previous request rather than adding to it; a
	 * write error is only logged.
	 */
	public void writeToFile(String data) {
		// Get the app's private files directory.

		File root = getFilesDir();
		if (!root.exists()) {
			root.mkdirs();
		}
		File file = new File(root, "milifestyle.txt");
		try {
			file.createNewFile();

			FileOutputStream fileOutputStream = new FileOutputStream(file);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
					fileOutputStream);

			outputStreamWriter.append(data);

			// Closing the writer pushes its buffered characters into fileOutputStream and closes
			// that stream as well.
			outputStreamWriter.close();

			fileOutputStream.flush();

			fileOutputStream.close();
		}

		catch (IOException e) {
			Log.e("Exception", "File write failed: " + e.toString());
		}
	}

	/**
	 * Checks in order and stops at the first failure with its own toast: empty PAN, text not
	 * matching pattren as a whole, then no image decoded yet. E.g. ABCDE1234F passes the second
	 * check, while ABCDE1234FG fails it, because matches needs the entire string to fit.
	 */
	private boolean isValidate() {
		boolean flag = false;
		if (pan_enterpan.getText().toString().equals("")) {
			showToastMsg("Plase Enter PAN Number");
		} else if (!pan_enterpan.getText().toString()
				.matches(pattren.toString())) {
			showToastMsg("Please Enter Valid PAN Number");
		} else if (encodedImage.equals("")) {
			showToastMsg("Please upload PAN Proof");
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * which is the index tapped in items, so the labels here and the comparisons in the listener
	 * must stay in step.
	 */
	private void popupForSelection() {

		final String items[] = { "Gallery", "Camera" };
		showDialogWithItems(items, "Choose a picture",
				new DialogInterface.OnClickListener() {
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (items[which].equals("Gallery")) {
							choosePhoto();
						} else if (items[which].equals("Camera")) {
							captureImage();
						}

					}
				});
	}

	/**
	 * Request code 1 routes the result to the gallery branch of onActivityResult, which sets
	 * fileUri from the returned Uri.
	 */
	public void choosePhoto() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * Capturing Camera Image will lauch camera app requrest image capture
	 */
	private void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The camera writes to this file; previewCapturedImage later decodes from the same path.
		// Null when the picture folder cannot be created; a chosen image is then kept.
		Uri outputUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
		if (outputUri == null) {
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
			return;
		}
		fileUri = outputUri;

		// EXTRA_OUTPUT makes the camera write the full image to fileUri instead of returning a
		// thumbnail in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

		// start the image capture Intent
		startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
	}

	/**
	 * Creating file uri to store image/video
	 */
	public Uri getOutputMediaFileUri(int type) {
		File file = getOutputMediaFile(type);
		// Null passes through when no file could be named, e.g. when the folder could not be made.
		return file == null ? null : Uri.fromFile(file);
	}

	/**
	 * returning image
	 */
	private static File getOutputMediaFile(int type) {

		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// A null result here makes captureImage give up before launching the camera.
			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME,
						"Oops! Failed create " + IMAGE_DIRECTORY_NAME
								+ " directory");
				return null;
			}
		}

		// Create a media file name
		@SuppressWarnings("deprecation")
		String timeStamp = new SimpleDateFormat("yyyy_MMdd_HHmmss",
				Locale.getDefault()).format(new Date(0));
		File mediaFile;
		// Only MEDIA_TYPE_IMAGE (1) yields a file, named IMG_<stamp>.jpg; any other type returns
		// null.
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

		// if the result is capturing Image

		super.onActivityResult(requestCode, resultCode, data);
		// A camera result is matched first, and a camera result that is not OK ends here with no
		// toast; the cancel and failure toasts below come from other request codes, such as a
		// dismissed gallery pick.
		if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// successfully captured the image
				previewCapturedImage();
			}
		} else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
			// The gallery returns a content Uri; it becomes fileUri, which UploadImage later opens
			// through the content resolver.
			fileUri = data.getData();
			// The DATA column holds a file path, which BitmapFactory.decodeFile needs.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Get the cursor
			Cursor cursor = getContentResolver().query(fileUri,
					filePathColumn, null, null, null);
			if (cursor == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
				return;
			}
			// Move to first row
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			String imgDecodableString = cursor.getString(columnIndex);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// Decoded at one eighth, as a captured image is: the bitmap only records the choice,
			// and a large photo at full size may not fit in memory.
			options.inSampleSize = 8;
			Bitmap bitmap = BitmapFactory.decodeFile(imgDecodableString,
					options);
			// No path, or a file that cannot be decoded: the tick is not shown.
			if (bitmap == null) {
				cursor.close();
				Toast.makeText(getApplicationContext(),
						"Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
				return;
			}

			Bitmap.createScaledBitmap(bitmap, 320, 480, true);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();

			// JPEG at quality 50 of 100, then Base64: e.g. 500 bytes of JPEG become 668
			// characters, plus the line breaks Base64.DEFAULT inserts.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

			byte[] byte_arr = stream.toByteArray();

			// A non-empty encodedImage is what lets isValidate pass its image check; the upload
			// itself reads fileUri, not this string.
			encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);

			byte[] byteArray = Base64.decode(encodedImage, Base64.DEFAULT);

			decodedByte = BitmapFactory.decodeByteArray(byteArray, 0,
					byteArray.length);

			// The tick tells the user an image is ready to submit.
			pan_tick.setVisibility(View.VISIBLE);

			cursor.close();

		} else if (resultCode == RESULT_CANCELED) {
			// user cancelled Image capture
			Toast.makeText(getApplicationContext(),
					"User cancelled image capture", Toast.LENGTH_SHORT).show();
		} else {
			// failed to capture image
			Toast.makeText(getApplicationContext(),
					"Sorry! Failed to capture image", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Encodes the captured image and shows the upload tick
	 */
	private void previewCapturedImage() {

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();

			// downsizing image as it throws OutOfMemory Exception for larger
			// images
			options.inSampleSize = 8;

			// With inSampleSize 8, a 4000x3000 photo loads as 500x375. If decoding yields null,
			// the calls below throw NullPointerException, which is caught at the end, leaving
			// encodedImage and the tick unchanged.
			Bitmap bitmap = BitmapFactory
					.decodeFile(fileUri.getPath(), options);
			Bitmap.createScaledBitmap(bitmap, 320, 480, true);
			if (bitmap.getByteCount() > 0) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();

				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);

				byte[] byte_arr = stream.toByteArray();

				encodedImage = Base64
						.encodeToString(byte_arr, Base64.DEFAULT);

				byte[] byteArray = Base64.decode(encodedImage, Base64.DEFAULT);

				decodedByte = BitmapFactory.decodeByteArray(byteArray, 0,
						byteArray.length);

				pan_tick.setVisibility(View.VISIBLE);
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plain list dialog: tapping an item dismisses it and calls onClickListener with that item's
	 * index.
	 */
	public void showDialogWithItems(String[] items, String title,
			DialogInterface.OnClickListener onClickListener) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);
		builder.setTitle(title);
		builder.setItems(items, onClickListener);
		builder.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Listens for ACTION_HOME, the action callWebservice broadcasts after a successful update;
		// myReceiver is inherited from MyLifeStyleActivity.
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}

	/**
	 * Posts jsonObject to the server address plus postMethod. The reply must be JSON with a
	 * Message key: SUCCESS shows a toast and broadcasts ACTION_HOME, any other text is shown as it
	 * is, and a reply that is not JSON or lacks Message is only logged.
	 */
	private void callWebservice(JSONObject jsonObject, final String postMethod) {

		new JsonParser(this).ParseVolleyJsonObject(Constants.serverAddress
				+ postMethod, postMethod, Request.Method.POST, jsonObject,
				new Helper() {

					@Override
					public void backResponse(String response) {
						try {

							JSONObject detailsResponse = new JSONObject(
									response);
							String info = detailsResponse.getString("Message");
							if (info.equals("SUCCESS")) {
								showToastMsg("PAN Details Updated and Send to Admin Verification");
								sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
							} else {
								showToastMsg(info);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Compiled in onCreate; isValidate passes its source text to String.matches.
	 */
	Pattern pattren;

	/**
	 * Progress dialog for the upload, assigned only in UploadImage and null until then.
	 */
	MaterialDialog materialDialog;

	/**
	 * Empty until an image is decoded in onActivityResult or previewCapturedImage.
	 */
	String encodedImage = "";

	/**
	 * Created in onCreate before setText, which reads the KYC mode, user id and name from it.
	 */
	SessionManager sessionManager;

}
