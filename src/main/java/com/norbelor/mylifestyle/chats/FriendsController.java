package com.norbelor.mylifestyle.chats;

import java.util.HashMap;

public class FriendsController {

	/**
	 * Static map shared app-wide from friend id to status; lookups of unknown ids return null.
	 */
	static HashMap<String, Boolean> frndList = new HashMap<String, Boolean>();

	static void add(String friend, Boolean status) {
		frndList.put(friend, status);
	}

	public static Boolean getFrndStatus(String jid) {
		return frndList.get(jid);
	}

}
