/*
 * Callback through which JsonParser hands a successful response body back to its caller.
 */
package com.norbelor.mylifestyle.Volley;

public interface Helper {
    public void backResponse(String response);
}
