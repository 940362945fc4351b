package com.norbelor.mylifestyle.chat.service;

import java.util.ArrayList;

public interface UplineDownlineCallback {
	void posttaskResult(ArrayList<String> memberList);
}
