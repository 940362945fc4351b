package com.norbelor.mylifestyle.chats;

import java.util.HashMap;

public class GroupsController {

	/**
	 * Static map shared app-wide from group id to status; lookups of unknown ids return null.
	 */
	static HashMap<String, Boolean> groupList = new HashMap<String, Boolean>();

	static void add(String group, Boolean status) {
		groupList.put(group, status);
	}

	public static Boolean getGroupStatus(String jid) {
		return groupList.get(jid);
	}

}
