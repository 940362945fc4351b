package com.norbelor.mylifestyle.chat.service;

import org.json.JSONArray;

/**
 * Receives group names and group members as separate JSON arrays.
 */
public interface GroupsCallback {
	void groupNames(JSONArray groupNames);

	void groupMembers(JSONArray groupMembers);

}
