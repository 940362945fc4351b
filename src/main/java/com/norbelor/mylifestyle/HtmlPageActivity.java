/*
 * Shows a raw HTML resource in a WebView, with the resource id passed as a decimal string in the
 * "HTML" extra. readTextFromResource reads the resource byte by byte into memory and returns it as
 * text. That text is logged and then loaded into the page with JavaScript enabled. The action bar
 * shows the logo instead of a title.
 */
package com.norbelor.mylifestyle;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.norbelor.mylifestyle.utils.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HtmlPageActivity extends MiLifeAppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htmlpageactivity_layout);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        WebView view = (WebView) findViewById(R.id.webview);
        // The extra is a string, so it is parsed into an int resource id; a non-numeric value
        // throws NumberFormatException.
        String htmlId = getIntent().getExtras().getString("HTML");
        // The resource is read once here for the log and again on the next call for the page.
        Log.d("html::",readTextFromResource(Integer.parseInt(htmlId)));
        view.getSettings().setJavaScriptEnabled(true);
        view.loadDataWithBaseURL(null, readTextFromResource(Integer.parseInt(htmlId)), "text/html", "UTF-8", null);

    }

    /**
     * Copies bytes until read() returns -1, then decodes the buffer with the platform default
     * charset through toString(). On an IOException, whatever was read so far is returned.
     */
    private String readTextFromResource(int resourceID)
    {
        InputStream raw = getResources().openRawResource(resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try
        {
            i = raw.read();
            while (i != -1)
            {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return stream.toString();
    }

    @Override protected void onResume(){
        super.onResume();
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

}
