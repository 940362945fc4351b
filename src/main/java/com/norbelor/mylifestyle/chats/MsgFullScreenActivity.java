package com.norbelor.mylifestyle.chats;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.utils.Constants;

import java.io.File;

public class MsgFullScreenActivity extends MilifestyleChatActivity {

	int reqWidth = 144;
	int reqHeight = 144;

	/**
	 * Decode a downsampled Bitmap for the requested width and height
	 */
	public static Bitmap decodeBitmapFromPath(String filePath, int reqWidth,
			int reqHeight) {
		final Options options = new Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * Scales by the shorter side. A 1440x960 image with 144x144 requested gives round(960/144) =
	 * 7. Images already within bounds keep 1. BitmapFactory may round the value down to a power of
	 * two.
	 */
	public static int calculateInSampleSize(Options options, int reqWidth,
			int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			if (width > height)
				inSampleSize = Math.round((float) height / (float) reqHeight);
			else
				inSampleSize = Math.round((float) width / (float) reqWidth);
		}
		return inSampleSize;
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			Bundle extras = getIntent().getExtras();
			// Expects msg_type and msg_body extras, with msg_body a local file path. Only photos
			// are checked for existence. Video and audio play in a VideoView. Any other type
			// leaves no layout set.
			if (extras != null) {

				String messageType = extras.getString("msg_type");
				String messageBody = extras.getString("msg_body");

				if (messageType.equals(Constants.TYPE_PHOTO)) {
					File image = new File(messageBody);
					if (image.exists()) {
						setContentView(R.layout.chat_msg_photo_fullscreen_activity);
						ImageView imageView = (ImageView) findViewById(R.id.msg_photo);
						imageView.setImageBitmap(decodeBitmapFromPath(
								messageBody, reqWidth, reqHeight));
					} else {
						showToastMessage("Sorry,this media file doesn't exist on Your SD card.");
					}
				} else if (messageType.equals(Constants.TYPE_VIDEO)) {
					setContentView(R.layout.chat_msg_video_fullscreen_activity);
					VideoView videoView = (VideoView) findViewById(R.id.msg_video);
					videoView.setVideoPath(messageBody);
					videoView.setMediaController(new MediaController(this));
					videoView.start();
				}

				else if (messageType.equals(Constants.TYPE_AUDIO)) {
					setContentView(R.layout.chat_msg_audio_fullscreen_activity);
					VideoView videoView = (VideoView) findViewById(R.id.msg_video);
					videoView.setVideoPath(messageBody);
					videoView.setMediaController(new MediaController(this));
					videoView.start();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
