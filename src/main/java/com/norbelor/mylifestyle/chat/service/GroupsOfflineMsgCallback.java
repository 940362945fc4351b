package com.norbelor.mylifestyle.chat.service;

import org.json.JSONArray;

/**
 * Receives offline group messages together as one JSON array.
 */
public interface GroupsOfflineMsgCallback {
	void groupOfflineMsgs(JSONArray msgs);
}
