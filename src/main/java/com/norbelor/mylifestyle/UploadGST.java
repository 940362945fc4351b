/*
 * Collects a GST number and a proof image, then posts both to the server. On create it shows the
 * PAN from the "Result" extra and requests the state list; the reply fills the spinner and a
 * name-to-code map. Preview builds the number from state code, PAN, the two typed parts and a
 * fixed "Z", and reveals the upload area when the entries pass previewValidate. The camera icon
 * leads to gallery or camera, and onActivityResult stores the chosen picture as Base64 JPEG in
 * encodedImage. Submit previews again and, if the upload area shows and an image exists, posts the
 * data; every server reply is handled in the one callback in callWebservice, keyed by method name.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadGST extends MyLifeStyleActivity implements View.OnClickListener {

    @InjectView(R.id.gst_statelist)
    Spinner gst_statelist;
    @InjectView(R.id.gst_pan)
    TextView gst_pan;
    @InjectView(R.id.gst_firstet)
    EditText gst_firstet;
    @InjectView(R.id.gst_secondet)
    EditText gst_secondet;
    @InjectView(R.id.gst_preview)
    Button gst_preview;
    @InjectView(R.id.gst_gstnum)
    TextView gst_gstnum;
    @InjectView(R.id.gst_camera)
    ImageView gst_camera;
    @InjectView(R.id.gst_tick)
    ImageView gst_tick;
    @InjectView(R.id.gst_submit)
    Button gst_submit;
    @InjectView(R.id.uploadlayout)
    LinearLayout uploadlayout;
    @InjectView(R.id.gst_layout)
    LinearLayout gst_layout;
    @InjectView(R.id.msg_layout)
    LinearLayout msg_layout;
    @InjectView(R.id.condition_tv)
    TextView condition_tv;

    /**
     * Sub-folder of the public Pictures directory that receives camera captures; it is also the
     * log tag when that folder cannot be made.
     */
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * Camera results come back with 100 and gallery results with the literal 1, which is how
     * onActivityResult tells them apart.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Spinner entries: the placeholder at index 0, then state names in the order the server sent
     * them.
     */
    ArrayList<String> gstStateList;
    String gstStateCode;
    Bitmap decodedByte;

    /**
     * State name to state code; the placeholder has no entry, and a repeated name keeps the code
     * that arrived last.
     */
    Map<String, String> gstStateParams;
    /**
     * Base64 of the attached JPEG; the empty string means no image yet, which is what isValidate
     * checks.
     */
    String encodedImage = "", DownlineID;
    /**
     * Rebuilt on every preview, so a submit always sends the number from the current fields.
     */
    String GSTNUM;
    SessionManager sessionManager;
    /**
     * Set in captureImage before the camera starts and read back in previewCapturedImage once it
     * returns.
     */
    private Uri fileUri; // file url to store image

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_gst);
        // Must run before any annotated field is used below.
        ButterKnife.inject(this);
        sessionManager = new SessionManager(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        gstStateList = new ArrayList<String>();
        // This text must match the literal that previewValidate rejects.
        gstStateList.add("..Select One..");
        gstStateParams = new HashMap<String, String>();

        conditions();
        // The list arrives later in the callback; until then the spinner has no adapter and no
        // selection.
        stateAPICall();
        gst_preview.setOnClickListener(this);
        gst_camera.setOnClickListener(this);
        gst_submit.setOnClickListener(this);
    }

    /**
     * The "Result" extra must be a JSON object holding both PANNo and rtnVal.
     */
    private void conditions() {
        String Result = getIntent().getStringExtra("Result");
        DownlineID = getIntent().getStringExtra("DownlineID");
        try {
            JSONObject jsonObject = new JSONObject(Result);
            String PANNo = jsonObject.getString("PANNo");
            // rtnVal is read only to require it: when it is absent getString throws, and the PAN
            // is never shown.
            jsonObject.getString("rtnVal");
            gst_pan.setText(PANNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The request body is an empty object; the reply is handled in the "GSTStates" branch of
     * callWebservice.
     */
    private void stateAPICall() {
        JSONObject mainJSONObject = new JSONObject();
        callWebservice(mainJSONObject, "GSTStates");
    }

    @Override
    public void onClick(View v) {
        JSONObject mainJSONObject;
        switch (v.getId()) {
            // Opens the Gallery/Camera chooser; the picture comes back through onActivityResult.
            case R.id.gst_camera:
                popupForSelection();
                break;
            case R.id.gst_preview:
                // GSTNUM is built and shown before previewValidate runs. The placeholder, or no
                // state before the list has come, has no key in gstStateParams, so the lookup then
                // gives null and the text starts with "null".
                String selectedState = String.valueOf(gst_statelist.getSelectedItem());
                gstStateCode = gstStateParams.get(selectedState);
                // Example: state code "29", PAN "ABCDE1234F", first field "1" and second field "5"
                // give "29ABCDE1234F1Z5".
                GSTNUM = gstStateCode + gst_pan.getText().toString() + gst_firstet.getText().toString() +
                        "Z" + gst_secondet.getText().toString();
                gst_gstnum.setText(": " + GSTNUM);
                if (previewValidate()) {
                    uploadlayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.gst_submit:
                // Previews again, so GSTNUM and gstStateCode are built from the fields as they are
                // now; sent only when they are complete and an image is attached.
                uploadlayout.setVisibility(View.GONE);
                onClick(gst_preview);
                // isValidate runs only when the preview passed, so one attempt shows at most one
                // toast.
                if (uploadlayout.getVisibility() == View.VISIBLE && isValidate()) {
                    mainJSONObject = new JSONObject();
                    try {
                        mainJSONObject.put("RegID", sessionManager.getRegId());
                        // With a KYC value other than "GST" or "GSTDOWNLINE", the request goes out
                        // without Uid and Throu.
                        if (SessionManager.getKYC().equals("GST")) {
                            mainJSONObject.put("Uid", sessionManager.getUserId());
                            mainJSONObject.put("Throu", "0");
                        } else if (SessionManager.getKYC().equals("GSTDOWNLINE")) {
                            mainJSONObject.put("Uid", DownlineID);
                            mainJSONObject.put("Throu", SessionManager.getDownRegid());
                        }
                        mainJSONObject.put("GSTNo", GSTNUM);
                        mainJSONObject.put("GSTDoc", encodedImage);
                        mainJSONObject.put("StateValue", gstStateCode);
                        callWebservice(mainJSONObject, "GSTUpload");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Writes gstnum to milifestyleGST.txt in the public DCIM folder, creating the folder if needed
     * and replacing earlier contents; an IOException is only logged.
     */
    public void writeToFile(String gstnum) {
        File root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM);
        if (!root.exists()) {
            root.mkdirs(); // this will create folder.
        }
        File filepath = new File(root, "milifestyleGST.txt");  // file path to save
        try {
            filepath.createNewFile();
            FileOutputStream fOut = new FileOutputStream(filepath);
            OutputStreamWriter myOutWriter =
                    new OutputStreamWriter(fOut);
            myOutWriter.append(gstnum);
            myOutWriter.close();
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Only checks that an image is attached; the number itself is checked in previewValidate.
     */
    private boolean isValidate() {
        boolean valid = true;
        if (encodedImage.equals("")) {
            valid = false;
            showToastMsg("Please upload GST Proof");
        }
        return valid;
    }

    /**
     * Checks state, then the first part, then the check digit, and stops at the first failure with
     * a single toast. containsKey also rejects a selection made before the state list has arrived,
     * because the text of a missing item is "null".
     */
    private boolean previewValidate() {
        boolean valid = true;
        String state = String.valueOf(gst_statelist.getSelectedItem());
        if (state.equals("..Select One..") || !gstStateParams.containsKey(state)) {
            valid = false;
            showToastMsg("Pls Select State");
        } else if (gst_firstet.getText().toString().equals("")) {
            valid = false;
            showToastMsg("Entity number of the same PAN holder in a State is required.");
        } else if (gst_secondet.getText().toString().equals("")) {
            valid = false;
            showToastMsg("Check Sum digit is required.");
        }
        return valid;
    }

    private void popupForSelection() {
        final String[] items = new String[]{"Gallery", "Camera"};
        showDialogWithItems(items, "Choose a picture", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Branches on the item text, so renaming an entry in items must change these
                // literals too.
                if (items[item].equals("Gallery")) {
                    choosePhoto();
                } else if (items[item].equals("Camera")) {
                    captureImage();
                }
            }
        });
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Request code 1 selects the gallery branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full-size picture to this file; without a file the capture is not
        // started.
        fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
        if (fileUri == null) {
            Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // start the image capture Intent
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    /**
     * Null when the picture folder cannot be created.
     */
    public Uri getOutputMediaFileUri(int type) {
        File file = getOutputMediaFile(type);
        return file == null ? null : Uri.fromFile(file);
    }


    /**
     * Gives the capture file for MEDIA_TYPE_IMAGE and null for any other type or when the folder
     * cannot be created.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create " + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }
        // new Date(0) is the epoch, so each call yields the same name, for example
        // IMG_1970_0101_000000.jpg in UTC, and each capture replaces the previous file.
        String timeStamp = new SimpleDateFormat("yyyy_MMdd_HHmmss", Locale.getDefault()).format(new Date(0));
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result other than RESULT_OK is dropped here with no toast; only gallery results
        // reach the cancel and failure toasts below.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                previewCapturedImage();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Asks the provider for the file path in the DATA column; the path is then decoded
            // straight from disk.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                return;
            }
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String filePath = cursor.getString(columnIndex);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap originalBitmap = BitmapFactory.decodeFile(filePath, options);
            // No path, or a file that cannot be decoded: nothing is attached.
            if (originalBitmap == null) {
                cursor.close();
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap.createScaledBitmap(originalBitmap, 320, 480, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // JPEG at quality 50; Base64.DEFAULT breaks the encoded text into lines.
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
            // decodedByte keeps the bitmap rebuilt from the encoded text, and the tick marks an
            // image as attached.
            decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            gst_tick.setVisibility(View.VISIBLE);
            cursor.close();
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
        }
    }

    private void previewCapturedImage() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of the width and height, for example 4000x3000 to 500x375,
            // which is 1/64 of the pixels.
            options.inSampleSize = 8;
            // When decoding fails the bitmap is null, the next call throws NullPointerException,
            // and the catch leaves encodedImage as it was.
            final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),
                    options);
            Bitmap.createScaledBitmap(bitmap, 320, 480, true);
            if (bitmap.getByteCount() > 0) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
                byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                gst_tick.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener receives the index of the tapped entry in items.
     */
    public void showDialogWithItems(String[] items, String title, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, listener);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for ACTION_HOME, which the upload reply broadcasts.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    /**
     * postMethod both ends the URL and chooses the branch that handles the reply.
     */
    private void callWebservice(JSONObject mainJSONObject, final String postMethod) {
        JsonParser parse = new JsonParser(this);
        parse.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, mainJSONObject, new Helper() {

            @Override
            public void backResponse(String result) {
                if (postMethod.equals("GSTStates")) {
                    try {
                        // Each element needs GSTSTATES and GstStatCode; a parse error stops the
                        // loop but keeps the states added before it.
                        JSONArray jsonArray = new JSONArray(result);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String state = jsonObject.getString("GSTSTATES");
                            String stateCode = jsonObject.getString("GstStatCode");
                            gstStateList.add(state);
                            gstStateParams.put(state, stateCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Built after the try, so the spinner still gets the placeholder and any
                    // states parsed before an error.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(UploadGST.this, android.R.layout.simple_spinner_item, gstStateList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    gst_statelist.setAdapter(adapter);
                } else if (postMethod.equals("GSTUpload")) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(result);
                        String msg = obj.getString("Message");
                        // Message "0" means the state does not match and "1" means the update was
                        // sent for verification; both broadcast ACTION_HOME, and any other value
                        // does nothing.
                        if (msg.equals("0")) {
                            showToastMsg("Your State is not matching with GST number entered by you and as per address in our records. Please verify again (or)" +
                                    " do contact our Customer Support Team\n");
                            sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
                        } else if (msg.equals("1")) {
                            showToastMsg("GST Details Updated and Send to Admin Verification\n");
                            sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
