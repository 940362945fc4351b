package com.norbelor.mylifestyle;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.ImageManager;

public class MYApplication extends Application
{

	/**
	 * This static field is shared by every instance in the process.
	 */
	static String UserId;

	public void setUserId(String userId){
		UserId = userId;
	}

	/**
	 * Returns null until setUserId has been called.
	 */
	public static String getStoredUserId() {

		return UserId;
	}




	@Override
	public void onCreate() {
		super.onCreate();
		// a setting can point the app at another web service (e.g. a local one)
		String serverAddress = System.getProperty("mylifestyle.serverAddress");
		if (serverAddress != null) {
			Constants.serverAddress = serverAddress;
		}
		String storage = System.getProperty("mylifestyle.storageConnectionString");
		if (storage != null) {
			ImageManager.storageConnectionString = storage;
		}
		// and the chat at other XMPP ("host:port") and FTP ("ftp://user:password@host:port") servers
		String chatServer = System.getProperty("mylifestyle.chatServer");
		if (chatServer != null) {
			Constants.chatHost = chatServer.split(":")[0];
			Constants.chatPort = Integer.parseInt(chatServer.split(":")[1]);
		}
		Constants.ftpServer = System.getProperty("mylifestyle.ftpServer", Constants.ftpServer);
		FirebaseApp.initializeApp(this);
	}

}
