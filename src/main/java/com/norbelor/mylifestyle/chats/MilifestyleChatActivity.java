package com.norbelor.mylifestyle.chats;

import android.app.ActionBar;
import android.app.Activity;
import android.text.Html;
import android.widget.Toast;

import com.norbelor.mylifestyle.R;

/** Base of the chat's plain screens: the framework action bar in the app's colour, and toasts. */
public class MilifestyleChatActivity extends Activity {

	public void applyActionBarProperties(String actionBarTitle) {
		ActionBar actionBar = getActionBar();
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.milifestyleColor));
		actionBar.setTitle(Html.fromHtml("<font color='#ffffff'>" + actionBarTitle + "</font>"));
	}

	public void showToastMessage(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
}
