package com.norbelor.mylifestyle.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RestMethods {

    // Synchronous POST of the JSON body to the web service; the reply is read as a JSON array.
    public static JSONArray reportsPOST(JSONObject params, String method) throws IOException, JSONException {
        return new JSONArray(post(params, method));
    }

    // POST Constants.serverAddress + method with the JSON body; returns the reply text.
    public static String post(JSONObject params, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(Constants.serverAddress + method).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(90000);
            connection.setReadTimeout(90000);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(params.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
