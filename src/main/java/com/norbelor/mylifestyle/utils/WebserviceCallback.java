/*
 * Receives a web service response string together with its method name.
 */
package com.norbelor.mylifestyle.utils;

public interface WebserviceCallback {
    public void postResult(String result, String method);
}
