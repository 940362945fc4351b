package com.norbelor.mylifestyle;

import android.app.Application;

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
	public static String getUserId_2() {

		return UserId;
	}




	@Override
	public void onCreate() {
		super.onCreate();

	}

}
