/*
 * Shows the signed-in user's profile with the avatar read from the user's vCard on the chat
 * server, and lets the user replace it with a gallery pick or a camera shot. Tapping the image
 * opens a chooser dialog that starts one of two picture activities, and their results come back
 * through onActivityResult into saveVcard. saveVcard uploads the new avatar as JPEG, updates the
 * preview and sends a presence packet announcing the change. Every server call goes through
 * imService, which is bound in onResume and unbound in onPause.
 */
package com.norbelor.mylifestyle.chats;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.Constants;

import java.io.ByteArrayOutputStream;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.packet.VCard;

/**
 * MyProfileActivity class is used for create VCard and set to the Server
 * (Profile Image) 
 *
 */

public class MyProfileActivity extends MilifestyleChatFragmentActivity implements View.OnClickListener {
	/**
	 * Name passed in the "user" extra, shown only as the profile title.
	 */
	String userName;
	TextView profileHint;
	/**
	 * Assigned in both branches of onCreate, so onBackPressed can cancel it without a null check.
	 */
	Toast toast;
	ImageView profileImage;
	/**
	 * Stays null until onServiceConnected runs, and any server call made before then ends in the
	 * generic catch branches.
	 */
	IMService imService;
	
    private ServiceConnection mConnection = new ServiceConnection() {
	  public void onServiceConnected(ComponentName className, IBinder binder) {
	      imService = ((IMService.IMBinder) binder).getService();
	  }

	  public void onServiceDisconnected(ComponentName className) {
	  }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_myprofile_activity);
		applyActionBarProperties("Profile");
		Intent intent = getIntent();
		userName = intent.getStringExtra("user");
		TextView name = (TextView)findViewById(R.id.profile_name);
		name.setText(userName);//setting name
		profileImage = (ImageView)findViewById(R.id.profile_image);
		profileHint = (TextView) findViewById(R.id.profilehint);
		profileImage.setOnClickListener(this);
		Bitmap bitmap = null;
		byte[] bytes = null;
		//Loading our image
        VCard card = new VCard();
        try {
        	// Any failure here leaves bytes null, so the default picture and the "set" hint are
        	// used below.
        	card.load(imService.getConnection());
        	bytes = card.getAvatar();
        }catch(XMPPException e){
        	 e.printStackTrace();
        	 showToastMessage("Issue loading the image from the server try again later.");
        }catch(Exception e){
        	e.printStackTrace();
        	showToastMessage("Server not connected");
        }
		// A non-null avatar gets the "change" wording, and a missing one falls back to the bundled
		// placeholder drawable.
		if(bytes != null) {
			profileHint.setText("Tap on image icon to change profile photo.");
			toast = Toast.makeText(this, "Tap on image icon to change profile photo", Toast.LENGTH_LONG);
			toast.show();
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			profileImage.setImageBitmap(bitmap);
		}else {
			profileHint.setText("Tap on image icon to set profile photo.");
			toast = Toast.makeText(this, "Tap on image icon to set profile photo", Toast.LENGTH_LONG);
			toast.show();
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_profile_picture);
			profileImage.setImageBitmap(bitmap);
		}
	}
	
	@Override
	protected void onResume() {
		// Binding on every resume and unbinding on every pause keeps the two calls paired, since
		// unbindService on a connection that is not bound throws.
		super.onResume();
		// Binding to IMService
		bindService(new Intent(MyProfileActivity.this, IMService.class),
			mConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		unbindService(mConnection);
		super.onPause();
	}
	
	/**
	 * onActivityResult()
	 * Activity result handling after action picked from onClick
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Request code 1 is the gallery pick from choosePhoto and 3 the camera capture from
		// takeAPhoto. Both deliver a bitmap in the "data" extra. Results without one, cancelled
		// results and any other code are only passed on to the superclass.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null && extras.get("data") != null) {
						Bitmap photo = extras.getParcelable("data");
						saveVcard(photo);
					}
				}
			}
		}
		if(requestCode == 3) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if(extras != null && extras.get("data") != null){
						Bitmap bitmap = (Bitmap) data.getExtras().get("data");
						saveVcard(bitmap);
					}
				}
			}
		}
		// The superclass gets every result, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * saveVcard()
	 * Saving vCard 
	 * @param bitmap
	 */
	private void saveVcard(Bitmap bitmap) {
		VCard vcard = new VCard();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();    	
    	// Quality 100 keeps the JPEG as close to the bitmap as the format allows, and the bytes
    	// become the vCard avatar.
    	bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    	byte[] byteArray = stream.toByteArray();
    	vcard.setAvatar(byteArray);
    	try {
			// The card sent holds only the avatar set above.
			vcard.save(imService.getConnection());
			// The preview changes only after the save succeeds, so a failed upload leaves the old
			// image on screen.
			profileImage.setImageBitmap(bitmap);
			//Setting notification to our roster list
			Presence presence = new Presence(Presence.Type.available);
			presence.setFrom(imService.getConnection().getUser());
			// The status carries a shared constant rather than readable text, so receivers can
			// tell this update apart from an ordinary status change.
			presence.setStatus(Constants.PROFILE_PICTURE_CHANGED);
			presence.setMode(Presence.Mode.available);
			imService.getConnection().sendPacket(presence);
		}catch(XMPPException e){
		 	 e.printStackTrace();
		 	 showToastMessage("Issue setting the image to the server try again later.");
		 }catch(Exception e){
		 	e.printStackTrace();
		 	showToastMessage("Server not connected");
		 }
	}
	/**
	 * onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The toast from onCreate may still be on screen, so it is cancelled when leaving.
		toast.cancel();
	}
	/**
	 * choosePhoto()
	 * ImageGallery for Selcting profile photo
	 */
	@Override
	public void choosePhoto() {
		Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		i.setType("image/*");
		// Asks the picker for a cropped image with a 1:1 aspect ratio at a 200 by 150 output size.
		i.putExtra("crop", "true");
		i.putExtra("aspectX", 1);
		i.putExtra("aspectY", 1);
		i.putExtra("outputX", 200);
		i.putExtra("outputY", 150);
		try {
			// Makes the picker return the bitmap in the "data" extra, which onActivityResult reads
			// for request code 1.
			i.putExtra("return-data", true);
			startActivityForResult(i, 1);
		} catch (android.content.ActivityNotFoundException ex) {
			// When no app can handle the pick, the error is only logged and nothing else happens.
			ex.printStackTrace();
		}
	}
	/**
	 * takeAPhoto()
	 * Selecting photo from camera action
	 */
	@Override
	public void takeAPhoto() {
		// With no output file given, the camera returns a small thumbnail bitmap in the "data"
		// extra, which is the value saved for request code 3.
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        try {
			startActivityForResult(cameraIntent, 3);
		} catch(Exception e) {
			e.printStackTrace();
		} 
	}
	/**
	 * onClick()
	 * Dialog box showing the actions 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		final String[] items = { "Gallery", "Camera" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose a picture");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The index the dialog passes selects from items, so 0 starts the gallery and 1
				// the camera. The labels are compared as strings, so renaming an entry also needs
				// this check changed.
				if (items[item].equals("Gallery"))
					choosePhoto();
				else if (items[item].equals("Camera"))
					takeAPhoto();
			}
		});
		builder.show();
	}
}
