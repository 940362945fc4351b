/*
 * Supplies list rows that show each friend's name and a small avatar bitmap, reading from a list
 * of friend items that the caller passes in and keeps. getView reuses recycled row views through a
 * tag-held ViewHolder and decodes the avatar on every bind. The decode helpers read the image
 * bounds first, pick a power-reducing sample factor with calculateInSampleSize, then decode again
 * at that reduced size.
 */
package com.norbelor.mylifestyle.chat.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.data.FriendsItem;

import java.util.ArrayList;

public class FriendsListAdapter extends BaseAdapter{

	
	Context context;
	/**
	 * Held by reference, so changes the caller makes to this list show up in getCount and getView
	 * after the list view next asks for rows.
	 */
	ArrayList<FriendsItem> friendsItemList;

	public FriendsListAdapter(Context context,
			ArrayList<FriendsItem> friendsItem) {
		/*********** Take passed values **********/
		this.context = context;
		this.friendsItemList = friendsItem;
	}
	         @Override
	         public int getCount() {
	             return friendsItemList.size();   
	         }
	         @Override
	         public Object getItem(int position) {
	             // No item object is exposed; callers must read from their own list.
	             return null;
	         }
	         @Override
	         public long getItemId(int position) {
	             // Every position gets the same id, the current list size.
	             return friendsItemList.size();   
	         }
	         public static Bitmap decodeBitmapFromPath(String path, int reqWidth, int reqHeight) {
       	         /*	First decode with inJustDecodeBounds=true to check dimensions */
       	         final BitmapFactory.Options options = new BitmapFactory.Options();
       	         // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
       	         // the sample size can be chosen before the real decode.
       	         options.inJustDecodeBounds = true;
       	         BitmapFactory.decodeFile(path, options);
       	         /*Calculate inSampleSize*/
       	         options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
       	         /* Decode bitmap with inSampleSize set*/
       	         options.inJustDecodeBounds = false;
       	         return BitmapFactory.decodeFile(path, options);
       	     }
	     /**
	      * Divides the smaller image side by its matching requested side and rounds. For example,
	      * a 200 wide by 100 high image with a 48 by 48 request takes the width>height branch and
	      * gets round(100/48) = 2. An image within the request on both sides keeps 1, and rounding
	      * can give 0, which BitmapFactory treats like 1.
	      */
	     public static int calculateInSampleSize(
       	         BitmapFactory.Options options, int reqWidth, int reqHeight) {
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
	     public static Bitmap decodeBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

	    	 /*	First decode with inJustDecodeBounds=true to check dimensions*/
	    	 final BitmapFactory.Options options = new BitmapFactory.Options();
	    	 // Same two-pass scheme as decodeBitmapFromPath, but it reads a packaged drawable
	    	 // resource instead of a file.
	    	 options.inJustDecodeBounds = true;
	    	 BitmapFactory.decodeResource(res, resId, options);

	    	/* Calculate inSampleSize */
	    	 options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

	    	 /*Decode bitmap with inSampleSize set*/
	    	 options.inJustDecodeBounds = false;
	    	 return BitmapFactory.decodeResource(res, resId, options);
	     } 


	         @SuppressWarnings("static-access")
	         @Override
	         public View getView(int position, View convertView, ViewGroup parent) {
	             
	             ViewHolder holder; 
	             // Fetched before view reuse so that both the new-row and the recycled-row paths
	             // bind the same item.
	             FriendsItem friendsItemObj = friendsItemList.get(position);
	             // A row is inflated and its child views are looked up only when no recycled view
	             // is offered. The holder stored as the tag lets later binds skip findViewById.
	             if (convertView == null) {
	                 LayoutInflater inflater = (LayoutInflater)context
	        			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                 convertView = inflater.inflate(R.layout.chat_friendlist_adapter, null);
	                 holder = new ViewHolder();
	                 holder.frnd_userId = (TextView) convertView.findViewById(R.id.frnd_userId);
	                 holder.frnd_img = (ImageView) convertView.findViewById(R.id.frnd_img);
	                 convertView.setTag(holder);
	             } else {
	                 holder = (ViewHolder) convertView.getTag();
	             }
	             String userName = friendsItemObj.getFriendName();
	             holder.frnd_userId.setText(userName);
	             // A friend with an avatar path gets that file scaled toward 48 by 48. Without
	             // one, the bundled user icon is decoded at the same target size. Either decode
	             // runs on every bind.
	             if (friendsItemObj.getFriendAvatarPath()!= null){
	            	 int reqWidth = 48;
				     int reqHeight = 48;
	            	 Bitmap bitmapThumb = decodeBitmapFromPath(friendsItemObj.getFriendAvatarPath(), reqWidth, reqHeight);
	            	 holder.frnd_img.setImageBitmap(bitmapThumb);
	             }
	             else {
	            	 int reqWidth = 48;
				     int reqHeight = 48;
	            	 Bitmap bitmapThumb = decodeBitmapFromResource(context.getResources(),R.drawable.ic_user, reqWidth, reqHeight);
	            	 holder.frnd_img.setImageBitmap(bitmapThumb); 
	             }
	             return convertView;
	         }
	         /**
	          * Caches the name and avatar views of one inflated row. It is attached to the row
	          * with setTag.
	          */
	         class ViewHolder {
	             TextView frnd_userId;
	             ImageView frnd_img;
	         }
}
