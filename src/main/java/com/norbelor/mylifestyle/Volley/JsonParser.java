/*
 * Sends a JSON object as the body of a POST through Volley and passes the raw response string to a
 * Helper callback. ParseVolleyJsonObject first checks connectivity with NetworkUtil and may show a
 * progress dialog. It then builds a StringRequest whose body and content type are overridden to
 * carry the serialized params. Each call queues that request on a new RequestQueue. The dialog and
 * the body live in instance fields, so a second call on the same instance replaces them.
 */
package com.norbelor.mylifestyle.Volley;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.Logger;
import com.norbelor.mylifestyle.utils.M;

import org.json.JSONObject;

public class JsonParser {

    private Context context;
    MaterialDialog materialDialog;

    public JsonParser(Context context) {
        this.context = context;
    }

    public String requestBody;
    /**
     * params must be non-null, because toString is called on it at once. Only successful responses
     * reach postResponse; errors end in the error listener.
     */
    public void ParseVolleyJsonObject(String url, final String tag , final int from , JSONObject params, final Helper postResponse){
        Logger.log("zzz:::url::"+url);
        Logger.log("zzz:::params::"+params);
        requestBody = params.toString();

        if(NetworkUtil.getConnectivityStatus(context)){
            // from == 2 runs silently, without a progress dialog
            if (from!=2){
                materialDialog = M.initProgressDialog(context);
            }
            StringRequest jsonObjReq = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            if (from!=2){
                                materialDialog.dismiss();
                            }
                            Logger.log("zzz :::::Response:: " + response);
                            // Volley delivers this callback on the main thread, so postResponse
                            // can update views directly.
                            postResponse.backResponse(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (from!=2){
                                materialDialog.dismiss();
                                // A null networkResponse means no HTTP reply arrived, as with a
                                // timeout or a lost connection, so TIME_OUT is shown. Any HTTP
                                // error status shows NACK instead. When from == 2 the failure
                                // passes silently.
                                Toast.makeText(context, error.networkResponse == null ? Constants.TIME_OUT : Constants.NACK, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }) {
                @Override
                public byte[] getBody() throws AuthFailureError {
                    // getBytes without a charset encodes with the platform default charset.
                    return requestBody.getBytes();
                }

                @Override
                public String getBodyContentType() {
                    return "application/json";
                }
            };
            // The queue is built per call rather than shared, so each request gets its own
            // dispatcher threads.
            final RequestQueue requestQueue = Volley.newRequestQueue(context);
            // the queue's threads end once its one request is done
            requestQueue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
                @Override
                public void onRequestFinished(Request<Object> request) {
                    requestQueue.stop();
                }
            });
            // DefaultRetryPolicy adds timeout times multiplier before a retry. The first attempt
            // waits 90000 ms and the single retry waits 180000 ms, so a failure can take up to 270
            // s to reach the error listener.
            jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(90000,
                    1,
                    1.0f));
            requestQueue.add(jsonObjReq);

        }
        else{
            Toast.makeText(context, "No Internet Connection ", Toast.LENGTH_SHORT).show();
        }

    }

}
