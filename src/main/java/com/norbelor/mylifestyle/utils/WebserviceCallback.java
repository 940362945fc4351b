package com.norbelor.mylifestyle.utils;

public interface WebserviceCallback {
    public void postResult(String flag, String result);
}
