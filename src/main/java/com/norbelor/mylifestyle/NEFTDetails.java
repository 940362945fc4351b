/*
 * Collects bank details and three proof images (address, ID, bank copy) for an NEFT registration,
 * either for the signed-in user or for a downline member passed in the launching intent. Each
 * camera button sets proofSlot and opens a gallery-or-camera chooser, and onActivityResult stores
 * the chosen image's Uri in that slot and shows its tick. Submit validates the form, then runs a
 * fixed chain: address upload, then ID upload, then bank-copy upload, each started only from the
 * previous one's success. callSubmitServer finally posts the three returned image names with the
 * form fields as JSON. A failed upload shows a toast and ends the chain.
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
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.ImageManager;
import com.norbelor.mylifestyle.utils.M;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MyLifeStyleActivity, whose myReceiver and showToastMsg are used here, and acts as its
 * own click listener for submit and the three camera buttons.
 */
public class NEFTDetails extends MyLifeStyleActivity implements View.OnClickListener {
    /**
     * The *Encode strings hold a Base64 JPEG of each chosen image and serve isValidate as
     * non-empty markers; the upload itself reads the image from the matching Uri. addressname,
     * idname and bankname receive the names ImageManager.UploadImage returns, and all three must
     * be non-empty before callSubmitServer sends anything.
     */
    String proofSlot = "", encodedImage = "", addressEncode = "", idEncode = "", bankEncode = "", name = "";
    String addressname = "", idname = "", bankname = "";
    ImageView address_camera;
    ImageView address_tick;
    ImageView id_camera;
    ImageView id_tick;
    ImageView bank_camera;
    ImageView bank_tick;
    /**
     * fileUri is the camera's target file for the capture in progress. addressUri, idUri and
     * bankUri are each set in the same step as their *Encode string, so once isValidate passes,
     * all three are non-null.
     */
    private Uri fileUri, addressUri, idUri, bankUri;
    Bitmap decodedByte;
    SessionManager sessionManager;
    TextView neft_userid;
    TextView neft_name;
    EditText neft_ifsccode;
    EditText neft_bankname;
    EditText neft_branchname;
    EditText neft_acctno;
    Button neft_submit;
    LinearLayout textview_layout_neft;
    TextView neft_textview;
    LinearLayout uploadlayout_neft;
    private static final String IMAGE_DIRECTORY_NAME = "Hello Camera";
    public static final int MEDIA_TYPE_IMAGE = 1;
    /**
     * 100 marks camera results in onActivityResult; gallery picks use the literal code 1.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    Pattern pattren;
    MaterialDialog materialDialog;
    Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.neft_details);
        ButterKnife.inject(this);
        // Eleven characters: four letters, then seven letters or digits. "ABCD0123456" passes;
        // "ABC01234567" fails because its fourth character is a digit. isValidate passes the
        // pattern's source string to String.matches, which requires the whole input to match.
        pattren = Pattern.compile("^[A-Za-z]{4}[a-zA-Z0-9]{7}$");

        sessionManager = new SessionManager(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The extras are read again in callSubmitServer for the downline case.
        bundle = getIntent().getExtras();
        setText();

        neft_submit.setOnClickListener(this);
        address_camera.setOnClickListener(this);
        id_camera.setOnClickListener(this);
        bank_camera.setOnClickListener(this);
    }

    private void setText() {
        // KYC "NEFT" shows the session's own user; any other value shows the downline ID and name
        // from the intent extras.
        if (SessionManager.getKYC().equals("NEFT")) {
            neft_userid.setText(" : " + sessionManager.getUserId());
            neft_name.setText(" : " + sessionManager.getName());
        } else {
            neft_userid.setText(" : " + bundle.getString("DownlineID"));
            neft_name.setText(" : " + bundle.getString("downName"));
        }
        bundle.getString("rtnValue");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.neft_submit:
                // Starts the upload chain with the address image. The ID and bank-copy uploads and
                // the final submit follow from the success callbacks, not from here.
                if (isValidate()) {
                    addUploadImage(addressUri, "AddProof_");
                }
                break;
            case R.id.id_camera:
                // proofSlot records which proof slot the next picked or captured image belongs to.
                proofSlot = "ID";
                popupForSelection();
                break;
            case R.id.address_camera:
                proofSlot = "Address";
                popupForSelection();
                break;
            case R.id.bank_camera:
                proofSlot = "Bank";
                popupForSelection();
                break;
        }
    }

    /**
     * Runs on the UI thread from bankUploadImage's success callback. It builds the request only
     * when all three upload names are set, and otherwise only shows a toast. Uid and Throu are set
     * only for KYC "NEFT" (session user, Throu "0") and "NEFTDOWNLINE" (downline ID from the
     * extras, Throu from the session). For any other KYC value both keys are left out.
     */
    void callSubmitServer() {
        if (!addressname.equals("") && !idname.equals("") && !bankname.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("RegID", sessionManager.getRegId());
                if (SessionManager.getKYC().equals("NEFT")) {
                    jsonObject.put("Uid", sessionManager.getUserId());
                    jsonObject.put("Throu", "0");
                } else if (SessionManager.getKYC().equals("NEFTDOWNLINE")) {
                    jsonObject.put("Uid", bundle.getString("DownlineID"));
                    jsonObject.put("Throu", SessionManager.getDownRegid());
                }
                jsonObject.put("IFSCode", neft_ifsccode.getText().toString());
                jsonObject.put("BankName", neft_bankname.getText().toString());
                jsonObject.put("BranchName", neft_branchname.getText().toString());
                jsonObject.put("AccNo", neft_acctno.getText().toString());
                jsonObject.put("AddProof", addressname);
                jsonObject.put("IDProof", idname);
                jsonObject.put("BnkCopy", bankname);

                callWebservice(jsonObject, "AzureUploadNeftDetails");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else
            showToastMsg("Please Try Again After Some Time");
    }

    /**
     * First link of the upload chain. The stream is opened on the calling thread and read on a new
     * worker thread by ImageManager.UploadImage. The Handler, created here on the UI thread,
     * brings the result back, so the dialog, the name field and the next call all run on the UI
     * thread. With name "AddProof_" and a RegID of R42, the file is named "AddProof_R42".
     */
    public void addUploadImage(Uri uri, String name) {
        final InputStream imageStream;
        final int imageLength;
        try {
            imageStream = getContentResolver().openInputStream(uri);
            // -1: the length is unknown, as available() may count fewer bytes than the image has,
            // so the uploader reads the stream to its end.
            imageLength = -1;
            materialDialog = M.initProgressDialog(NEFTDetails.this);

            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String fileName = name + sessionManager.getRegId();
                        final String imageName = ImageManager.UploadImage(imageStream, imageLength, fileName);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                materialDialog.dismiss();
                                Log.e("image Name", imageName);
                                // Stored before idUploadImage starts, because callSubmitServer
                                // later checks all three names.
                                addressname = imageName;
                                idUploadImage(idUri, "IDProof_");
                            }
                        });
                    } catch (final Exception e) {
                        // The message is copied on the worker thread so only a String crosses to
                        // the UI thread. The chain stops here, and pressing submit again restarts
                        // it from the address upload.
                        final String message = e.getMessage();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                materialDialog.dismiss();
                                Toast.makeText(NEFTDetails.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            // the progress dialog is not created yet if opening the image failed
            if (materialDialog != null)
                materialDialog.dismiss();
            Toast.makeText(NEFTDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second link, started only after the address upload succeeds. It uses the same threading as
     * addUploadImage, with the file name "IDProof_" plus the RegID.
     */
    public void idUploadImage(Uri uri, String name) {
        final InputStream imageStream;
        final int imageLength;
        try {
            imageStream = getContentResolver().openInputStream(uri);
            imageLength = -1;
            // Replaces the dialog reference from the previous step, which that step already
            // dismissed before calling here.
            materialDialog = M.initProgressDialog(NEFTDetails.this);

            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String fileName = name + sessionManager.getRegId();
                        final String imageName = ImageManager.UploadImage(imageStream, imageLength, fileName);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                materialDialog.dismiss();
                                Log.e("image Name", imageName);
                                idname = imageName;
                                // Continues with the bank copy, so the chain never runs two
                                // uploads at once.
                                bankUploadImage(bankUri, "BnkCopy_");
                            }
                        });
                    } catch (final Exception e) {
                        final String message = e.getMessage();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                materialDialog.dismiss();
                                Toast.makeText(NEFTDetails.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            materialDialog.dismiss();
            Toast.makeText(NEFTDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last upload link. Its success hands control to callSubmitServer, which sends the form only
     * if all three names are set.
     */
    public void bankUploadImage(Uri uri, String name) {
        final InputStream imageStream;
        final int imageLength;
        try {
            imageStream = getContentResolver().openInputStream(uri);
            imageLength = -1;
            materialDialog = M.initProgressDialog(NEFTDetails.this);

            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final String fileName = name + sessionManager.getRegId();
                        final String imageName = ImageManager.UploadImage(imageStream, imageLength, fileName);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                materialDialog.dismiss();
                                Log.e("image Name", imageName);
                                bankname = imageName;
                                callSubmitServer();
                            }
                        });
                    } catch (final Exception e) {
                        final String message = e.getMessage();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                materialDialog.dismiss();
                                Toast.makeText(NEFTDetails.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            materialDialog.dismiss();
            Toast.makeText(NEFTDetails.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    private void popupForSelection() {
        final String[] items = new String[]{"Gallery", "Camera"};
        showDialogWithItems(items, "Choose a picture", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row: 0 opens the gallery and 1 the camera. The
                // result comes back through onActivityResult under request code 1 or 100.
                String itemSelected = items[which];
                if (itemSelected.equals("Gallery")) {
                    choosePhoto();
                } else if (itemSelected.equals("Camera")) {
                    captureImage();
                }
            }
        });
    }

    /**
     * Request code 1 routes the picked image to the gallery branch of onActivityResult.
     */
    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 1);

    }

    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The Uri is kept in fileUri because previewCapturedImage reads the photo back from this
        // path, not from the result Intent.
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
     * Builds a file path Pictures/Hello Camera/IMG_<yyyy_MMdd_HHmmss>.jpg on shared external
     * storage for the camera app to write to; only the folder is created here, not the file. Only
     * type 1 (MEDIA_TYPE_IMAGE) yields a file. Any other type, or a folder that cannot be made,
     * returns null.
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyy_MMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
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
        // A camera result that is not RESULT_OK ends here without a message, because this branch
        // is taken for request 100 whatever the result.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                previewCapturedImage();
            }
        } else if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri imagUri = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(imagUri, filePath, null, null, null);
            if (cursor == null) {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                return;
            }
            cursor.moveToFirst();

            String picturePath = cursor.getString(cursor.getColumnIndex(filePath[0]));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // Decoded at one eighth, as a captured image is: the bitmap only marks the slot, and a
            // large photo at full size may not fit in memory.
            options.inSampleSize = 8;
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
            // No path, or a file that cannot be decoded: the slot stays empty.
            if (bitmap == null) {
                cursor.close();
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                return;
            }
            Bitmap.createScaledBitmap(bitmap, 320, 480, true);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // JPEG at quality 50. The Base64 of these bytes only marks the slot as filled for
            // isValidate; the upload later reads the full image again from imagUri.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] byte_arr = stream.toByteArray();
            // proofSlot was set by the camera button pressed last, so the image goes to that slot only.
            // The labels "Address", "ID" and "Bank" do not contain one another.
            if (proofSlot.contains("Address")) {
                addressUri = imagUri;
                encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                addressEncode = encodedImage;
                byte[] decodedString = Base64.decode(addressEncode, Base64.DEFAULT);
                // decodedByte holds the image decoded last, whatever its slot, and each new pick
                // overwrites it.
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                address_tick.setVisibility(View.VISIBLE);
            } else if (proofSlot.contains("ID")) {
                idUri = imagUri;
                encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                idEncode = encodedImage;
                byte[] decodedString = Base64.decode(idEncode, Base64.DEFAULT);
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                id_tick.setVisibility(View.VISIBLE);
            } else if (proofSlot.contains("Bank")) {
                bankUri = imagUri;
                encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                bankEncode = encodedImage;
                byte[] decodedString = Base64.decode(bankEncode, Base64.DEFAULT);
                decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                bank_tick.setVisibility(View.VISIBLE);
            }
            cursor.close();
        } else if (resultCode == RESULT_CANCELED) {
            // user cancelled Image capture
            Toast.makeText(getApplicationContext(),
                    "User cancelled image capture", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Camera counterpart of the gallery branch: it decodes the file written at fileUri at one
     * eighth size, fills the slot named by proofSlot and shows its tick. The slot's Uri is the
     * file Uri itself, which the upload later opens. If the file cannot be decoded, decodeFile
     * returns null and the following bitmap calls throw NullPointerException; the catch then
     * leaves the slot empty with no message.
     */
    private void previewCapturedImage() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 8;

            Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
            Bitmap.createScaledBitmap(bitmap, 320, 480, true);
            if (bitmap.getByteCount() > 0) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                byte[] byte_arr = stream.toByteArray();
                if (proofSlot.contains("Address")) {
                    addressUri = fileUri;
                    encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    addressEncode = encodedImage;
                    byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                    decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    address_tick.setVisibility(View.VISIBLE);
                } else if (proofSlot.contains("ID")) {
                    idUri = fileUri;
                    encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    idEncode = encodedImage;
                    byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                    decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    id_tick.setVisibility(View.VISIBLE);
                } else if (proofSlot.contains("Bank")) {
                    bankUri = fileUri;
                    encodedImage = Base64.encodeToString(byte_arr, Base64.DEFAULT);
                    bankEncode = encodedImage;
                    byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                    decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    bank_tick.setVisibility(View.VISIBLE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in a fixed order, reports only the first problem and returns true only
     * when every check passes. For IFSC "abcd12", the code is non-empty but only six characters
     * long, so the toast is "Invalid IFSC Code" and the later fields are not checked. The three
     * image checks use the *Encode strings, which are set together with their Uris.
     */
    private boolean isValidate() {
        if (neft_ifsccode.getText().toString().equals(""))
            showToastMsg("Plase Enter IFSC Code");
        else if (!neft_ifsccode.getText().toString().matches(pattren.toString())) {
            showToastMsg("Invalid IFSC Code");
        } else if (neft_bankname.getText().toString().equals(""))
            showToastMsg("Please Enter Bank Name");
        else if (neft_branchname.getText().toString().equals(""))
            showToastMsg("Please Enter Branch Name");
        else if (neft_acctno.getText().toString().equals(""))
            showToastMsg("Please Enter Account Number");
        else if (addressEncode.equals(""))
            showToastMsg("Please upload Address Proof");
        else if (idEncode.equals(""))
            showToastMsg("Please upload ID Proof");
        else if (bankEncode.equals(""))
            showToastMsg("Please upload Bank Copy");
        else
            return true;
        return false;
    }

    public void showDialogWithItems(final String[] items, String title, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setItems(items, listener);
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listens for Constants.ACTION_HOME, the same action callWebservice broadcasts after a
        // successful submit.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onResume.
        unregisterReceiver(myReceiver);
    }

    /**
     * Posts the JSON to Constants.serverAddress followed by the method name, for example
     * serverAddress + "AzureUploadNeftDetails". The reply's "Message" field decides the outcome:
     * "SUCCESS" shows a confirmation toast and broadcasts ACTION_HOME, and any other text is shown
     * to the user as is. A reply that is not JSON or lacks the field only prints a stack trace.
     */
    private void callWebservice(JSONObject jsonObject, String postMethod) {
        JsonParser jsonParser = new JsonParser(this);
        String url = Constants.serverAddress + postMethod;
        jsonParser.ParseVolleyJsonObject(url, postMethod, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                try {
                    String message = new JSONObject(response).getString("Message");
                    if (message.equals("SUCCESS")) {
                        showToastMsg("NEFT Details Updated and Send to Admin Verification");
                        sendBroadcast(new Intent().setAction(Constants.ACTION_HOME));
                    } else
                        showToastMsg(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
