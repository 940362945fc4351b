/*
 * Turns a list of chat messages into bubble rows whose layout depends on the sender and the
 * message kind. getView checks whether the message is the user's own, then the message type (text,
 * photo, video or audio), and inflates a fresh layout for it. It fills in the body, the timestamp
 * and, for own messages, a sent or delivered icon. Own bubbles get an outgoing background and a
 * left margin and are right-aligned; incoming ones get an incoming background and a right margin.
 * Photo rows and missing-media placeholders are decoded through the same bounds-then-sample
 * helpers.
 */
package com.norbelor.mylifestyle.chat.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.data.FriendsMessageItem;
import com.norbelor.mylifestyle.utils.Constants;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;
import java.util.ArrayList;

public class FriendsMessagingAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<FriendsMessageItem> mMessages;
	/**
	 * Target size, in pixels, for photo thumbnails and for the placeholder image; video thumbnails
	 * do not use it.
	 */
	int reqWidth = 60;
	int reqHeight = 60;
	  
	public FriendsMessagingAdapter(Context context, ArrayList<FriendsMessageItem> friendsMessages) {
	    super();
	    this.mContext = context;
	    this.mMessages = friendsMessages;
	  }
	  
	  @Override
	  public int getCount() {
	    return mMessages.size();
	  }

	  @Override
	  public Object getItem(int position) {
	    // getView reads each message through this method, so the list passed to the constructor is
	    // the only source of rows.
	    return mMessages.get(position);
	  }

	  @Override
	  public long getItemId(int position) {
	    // The position doubles as the id, so ids shift when messages are inserted before a row.
	    return position;
	  }
	  
	  public static Bitmap decodeBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

	    	 /*	First decode with inJustDecodeBounds=true to check dimensions*/
	    	 final BitmapFactory.Options options = new BitmapFactory.Options();
	    	 // The first pass only measures the resource, so calculateInSampleSize can read its
	    	 // raw width and height.
	    	 options.inJustDecodeBounds = true;
	    	 BitmapFactory.decodeResource(res, resId, options);

	    	/* Calculate inSampleSize */
	    	 options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    	 /*Decode bitmap with inSampleSize set*/
	    	 options.inJustDecodeBounds = false;
	    	 return BitmapFactory.decodeResource(res, resId, options);
	     }
	  
	  public static Bitmap decodeBitmapFromPath(String path, int reqWidth, int reqHeight) {
     	         /*	First decode with inJustDecodeBounds=true to check dimensions */
     	         final BitmapFactory.Options options = new BitmapFactory.Options();
     	         // Measures the file without loading pixels; the second decodeFile call then loads
     	         // it downsampled.
     	         options.inJustDecodeBounds = true;
     	         BitmapFactory.decodeFile(path, options);
     	         /*Calculate inSampleSize*/
     	         options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
     	         /* Decode bitmap with inSampleSize set*/
     	         options.inJustDecodeBounds = false;
     	         return BitmapFactory.decodeFile(path, options);
     	     }
  /**
   * Uses the ratio of the smaller side to its requested side. For example, a 400 wide by 300 high
   * photo against 60 by 60 gives round(300/60) = 5, and a 50 by 40 image keeps 1 because neither
   * side exceeds 60.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
 	     /*	Raw height and width of image*/
 	         final int height = options.outHeight;
 	         final int width = options.outWidth;
 	         int inSampleSize = 1;
 	         if (height > reqHeight || width > reqWidth) {
 	             if (width > height) {
 	                 inSampleSize = Math.round((float)height / (float)reqHeight);
 	       	     } else {
 	       	         inSampleSize = Math.round((float)width / (float)reqWidth);
 	       	     }
 	     	 }
 	         return inSampleSize;
 	     }

	  /**
	   * Holds the views of one row while getView fills them. It is created per call and never
	   * stored as a tag, so recycled rows are not reused.
	   */
	  private class ViewHolder {
	    View message;
	    TextView timestamp;
	    RelativeLayout msgInnerRL;
	    RelativeLayout msgOuterRL;
	  }
	  
	  //Formatting message
	  public Spanned getFormatedText(String msg, String timeStamp) {
			// The message and the timestamp are joined as HTML: a line break, then the time in
			// small grey monospace. Html.fromHtml turns the markup into styled text.
			String txt = msg + "<br>" + "<tt><font color='#707070'><small>"
					+ timeStamp + "</small></font></tt>";
			return Html.fromHtml(txt);
		}

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    // v starts as the recycled view, so the catch block and any path that never inflates hand
	    // that view back unchanged.
	    View v = convertView;
	    try {
	    FriendsMessageItem message = (FriendsMessageItem) this.getItem(position);
	    String type = message.getMsg_type();
	    ViewHolder holder = new ViewHolder();
	    
	    // Ownership is a string flag compared with "true"; any other value, including "false",
	    // takes the incoming path. A null flag throws and lands in the catch.
	    if (message.getMsg_isMine().equals("true")) {
	    	if (type.equals(Constants.TYPE_TEXT)) {
	    		v = LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_text, parent, false);
	    		holder.message = (EmojiconTextView) v.findViewById(R.id.message_text);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.msgInnerRL = (RelativeLayout) v.findViewById(R.id.msg_inner_rl);
			    holder.msgOuterRL = (RelativeLayout) v.findViewById(R.id.msg_outer_rl);

			    ((TextView) holder.message).setText(message.getMsg_body());
			    holder.timestamp.setText(message.getMsg_timestamp());
			    // Only "sent" and "delivered" add a trailing status icon. A null or other status
			    // leaves the freshly inflated timestamp without one.
			    if(message.getMsgStatus() != null){
			    	if (message.getMsgStatus().equals("sent"))
			    		holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
			    				R.drawable.ic_msg_sent, 0);
						else if (message.getMsgStatus().equals("delivered"))
							holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				    				R.drawable.ic_msg_delivered, 0);
			    }
			    // Outgoing bubbles are pushed away from the left edge by 48 pixels, with 8 pixels
			    // on top; setMargins takes raw pixels.
			    holder.msgInnerRL.setBackgroundResource(R.drawable.outgoing_msg_bg);
			    ((RelativeLayout.LayoutParams) holder.msgInnerRL.getLayoutParams()).setMargins(48, 8, 0, 0);
	    	} 
	    	else if (type.equals(Constants.TYPE_PHOTO) ) {
	    		v = LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_photo, parent, false);
	    		holder.message = (ImageView) v.findViewById(R.id.msg_photo);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.msgOuterRL = (RelativeLayout) v.findViewById(R.id.msg_outer_rl);

			    holder.timestamp.setText(message.getMsg_timestamp());
			    if(message.getMsgStatus() != null){
			    	if (message.getMsgStatus().equals("sent"))
		    		holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
		    				R.drawable.ic_msg_sent, 0);
					else if (message.getMsgStatus().equals("delivered"))
						holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
			    				R.drawable.ic_msg_delivered, 0);
			    }
			    // For photo messages the body holds a local file path. An existing file is decoded
			    // at about 60 by 60; otherwise a bundled placeholder image is shown.
			    if(new File(message.getMsg_body()).exists()) {
			    	Bitmap bitmapThumb = decodeBitmapFromPath(message.getMsg_body(), reqWidth, reqHeight);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    	}
			    else {
			    	Bitmap bitmapThumb = decodeBitmapFromResource(mContext.getResources(),R.drawable.alternate_image, reqWidth, reqHeight);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    }
	    	} 
	    	else if (type.equals(Constants.TYPE_VIDEO) ) {
	    		v = LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_video, parent, false);
	    		holder.message = (ImageView) v.findViewById(R.id.msg_photo);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.msgOuterRL = (RelativeLayout) v.findViewById(R.id.msg_outer_rl);

			    holder.timestamp.setText(message.getMsg_timestamp());
			    if(message.getMsgStatus() != null){
			    	if (message.getMsgStatus().equals("sent"))
		    		holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
		    				R.drawable.ic_msg_sent, 0);
					else if (message.getMsgStatus().equals("delivered"))
						holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
			    				R.drawable.ic_msg_delivered, 0);
			    }
			    if(new File(message.getMsg_body()).exists()) {
			    	// The thumbnail comes from the platform video thumbnail helper at MINI_KIND
			    	// size rather than from the local sample-size decode.
			    	Bitmap bitmapThumb = ThumbnailUtils.createVideoThumbnail(message.getMsg_body(), Thumbnails.MINI_KIND);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    	}
			    else {
			    	Bitmap bitmapThumb = decodeBitmapFromResource(mContext.getResources(),R.drawable.alternate_image, reqWidth, reqHeight);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    }
	    	} 
	    	else if (type.equals(Constants.TYPE_AUDIO) ) {
	    		// Audio messages reuse the text bubble layout and show a short label with a play
	    		// icon to its left, in place of a player.
	    		v = LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_text, parent, false);
	    		holder.message = (EmojiconTextView) v.findViewById(R.id.message_text);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.msgInnerRL = (RelativeLayout) v.findViewById(R.id.msg_inner_rl);
			    holder.msgOuterRL = (RelativeLayout) v.findViewById(R.id.msg_outer_rl);

			    String audioFilePath = message.getMsg_body();
			    File audioFile = new File(audioFilePath);
			    String audioFileName = audioFile.getName();
			    // The label keeps at most the first 6 characters of the file name. For example,
			    // "voice_note.3gp" becomes "voice_", and a 4-character name is kept whole because
			    // of Math.min.
			    audioFileName = (String) audioFileName.subSequence(0, Math.min(6, audioFileName.length()));
			    ((TextView) holder.message).setText(audioFileName);
			    holder.timestamp.setText(message.getMsg_timestamp());
			    ((TextView) holder.message).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audio_play, 0, 0, 0);
			    if(message.getMsgStatus() != null){
			    	if (message.getMsgStatus().equals("sent"))
			    		holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
			    				R.drawable.ic_msg_sent, 0);
						else if (message.getMsgStatus().equals("delivered"))
							holder.timestamp.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				    				R.drawable.ic_msg_delivered, 0);
			    }
			    holder.msgInnerRL.setBackgroundResource(R.drawable.outgoing_msg_bg);
			    ((RelativeLayout.LayoutParams) holder.msgInnerRL.getLayoutParams()).setMargins(48, 8, 0, 0);
	    	}
	    	// own messages are aligned to the right
	    	holder.msgOuterRL.setGravity(Gravity.RIGHT);
	    	
	    }
	    else {
	    	// Incoming rows never look up msgOuterRL and show no delivery status; the bubble gets
	    	// a 48 pixel right margin instead of a left one.
	    	if (type.equals(Constants.TYPE_TEXT)) {
	    		v =  LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_text, parent, false);
	    		holder.message = (EmojiconTextView) v.findViewById(R.id.message_text);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.msgInnerRL = (RelativeLayout) v.findViewById(R.id.msg_inner_rl);

			    ((TextView) holder.message).setText(message.getMsg_body());
			    holder.timestamp.setText(message.getMsg_timestamp());
			    holder.msgInnerRL.setBackgroundResource(R.drawable.incoming_message_bg);
			    ((RelativeLayout.LayoutParams) holder.msgInnerRL.getLayoutParams()).setMargins(0, 8, 48, 0);
	    	} 
	    	else if (type.equals(Constants.TYPE_PHOTO)) {
	    		v =  LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_photo, parent, false);
	    		holder.message = (ImageView) v.findViewById(R.id.msg_photo);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.timestamp.setText(message.getMsg_timestamp());
			    // The same file-exists check as for own photos decides between the scaled file and
			    // the placeholder.
			    if(new File(message.getMsg_body()).exists()) {
			    	Bitmap bitmapThumb = decodeBitmapFromPath(message.getMsg_body(), reqWidth, reqHeight);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    }
			    else {
			    	Bitmap bitmapThumb = decodeBitmapFromResource(mContext.getResources(),R.drawable.alternate_image, reqWidth, reqHeight);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    }
	    	}
	    	else if (type.equals(Constants.TYPE_VIDEO)) {
	    		v =  LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_video, parent, false);
	    		holder.message = (ImageView) v.findViewById(R.id.msg_photo);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.timestamp.setText(message.getMsg_timestamp());
			    if(new File(message.getMsg_body()).exists()) {
			    	Bitmap bitmapThumb = ThumbnailUtils.createVideoThumbnail(message.getMsg_body(), Thumbnails.MINI_KIND);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    }
			    else {
			    	Bitmap bitmapThumb = decodeBitmapFromResource(mContext.getResources(),R.drawable.alternate_image, reqWidth, reqHeight);
			    	((ImageView) holder.message).setImageBitmap(bitmapThumb);
			    }
	    	}
	    	else if (type.equals(Constants.TYPE_AUDIO)) {
	    		// Same short-label treatment as for own audio: at most 6 characters of the file
	    		// name, with a play icon.
	    		v =  LayoutInflater.from(mContext).inflate(R.layout.chat_msgadapter_text, parent, false);
	    		holder.message = (EmojiconTextView) v.findViewById(R.id.message_text);
			    holder.timestamp = (TextView) v.findViewById(R.id.timestamp);
			    holder.msgInnerRL = (RelativeLayout) v.findViewById(R.id.msg_inner_rl);

			    String audioFilePath = message.getMsg_body();
			    File audioFile = new File(audioFilePath);
			    String audioFileName = audioFile.getName();
			    audioFileName = (String) audioFileName.subSequence(0, Math.min(6, audioFileName.length()));
			    ((TextView) holder.message).setText(audioFileName);
			    holder.timestamp.setText(message.getMsg_timestamp());
			    ((TextView) holder.message).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_audio_play, 0, 0, 0);
			    holder.msgInnerRL.setBackgroundResource(R.drawable.incoming_message_bg);
			    ((RelativeLayout.LayoutParams) holder.msgInnerRL.getLayoutParams()).setMargins(0, 8, 48, 0);
	    	}
	    	else
	    		return convertView ;
}
	    return v;
	   
	    }
	    catch (Exception e) {
	    	// Any failure while binding, such as a missing view or a null field, is printed. The
	    	// row then shows whatever v holds at that point.
	    	e.printStackTrace();
	    	return v;
		}
	  }

	  
	}
