/*
 * Sets up the main screen. It loads the layout, makes the toolbar the action bar, and hooks a
 * drawer toggle to a drawer layout. It then copies the login values and feature flags from the
 * launching Intent into fields, builds a list of four slider drawables, and adds a header view to
 * the expandable drawer list. The service connection keeps the IMService instance taken from its
 * binder once a bind succeeds.
 */
package com.norbelor.mylifestyle;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.norbelor.mylifestyle.chat.adapters.ExpandListAdapter;
import com.norbelor.mylifestyle.chat.adapters.Group;
import com.norbelor.mylifestyle.chat.adapters.NavDrawerListAdapter;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.SessionManager;

import java.util.ArrayList;
import java.util.Timer;

public class MainActivityNew extends AppCompatActivity {

    private DrawerLayout mDrawerLayout;
    private ExpandableListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;

    private CharSequence mDrawerTitle;
    private CharSequence mTitle;

    ArrayList<Group> mDrawerListGroup;
    ExpandListAdapter ExpAdapter;

    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    Toolbar toolbar;
    private ProgressDialog pDialog;
    ArrayList slideImagesList;
    public static final int progress_bar_type = 0;
    private Handler handler = new Handler();
    private ProgressDialog progDialog;
    private String userid, password, IsRegEnable, IsOrderEnable, isFTEnable, isNYDEnable, RegId, Uname;
    Timer timer;
    String result;
    private ImageView helpIcon;
    String Service = "";
    private ImageView logout;
    SessionManager sessionManager;
    int[] flag;
    AlertDialog.Builder builder;
    private NavigationView navigationView;
    private ConnectionDetector cd;
    private NavDrawerListAdapter adapter;
    private IMService imService;
    /**
     * On connect, the binder is cast to IMService.IMBinder and the service it returns is stored in
     * imService. Disconnection leaves that field unchanged.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            imService = ((IMService.IMBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public int count = 0;

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_new);
        toolbar = findViewById(R.id.toolbarvideo);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        setTitle("MiLife Style");

        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        navigationView = findViewById(R.id.main_nav_view);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layoutvideo_main);
        // This toggle is held in a local variable. It ties the toolbar's navigation button to the
        // drawer, and syncState then matches the icon to the drawer's current open or closed
        // state.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        // A recycled TypedArray must not be read again, which is why the icons array is obtained
        // afresh further down.
        navMenuIcons.recycle();

        // getStringExtra returns null for any extra the launching Intent did not supply, and no
        // defaults are applied here.
        Intent intent = getIntent();
        userid = intent.getStringExtra("uid");
        password = intent.getStringExtra("pwd");
        IsRegEnable = intent.getStringExtra("IsRegEnable");
        IsOrderEnable = intent.getStringExtra("IsOrderEnable");
        isFTEnable = intent.getStringExtra("isFTEnable");
        isNYDEnable = intent.getStringExtra("isNYDEnable");
        RegId = intent.getStringExtra("RegId");
        Uname = intent.getStringExtra("Uname");
        result = getIntent().getStringExtra("Result");
        // A raw list of drawable resource IDs, autoboxed to Integer, in slide order one to four.
        slideImagesList = new ArrayList();
        slideImagesList.add(R.drawable.slider1);
        slideImagesList.add(R.drawable.slider2);
        slideImagesList.add(R.drawable.slider3);
        slideImagesList.add(R.drawable.slider4);
        // Both titles start as the activity title that setTitle set above.
        mTitle = mDrawerTitle = getTitle();
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        // The view with id drawer_layout replaces the reference found earlier, which the toggle
        // built above still holds.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);
        LayoutInflater li = getLayoutInflater();
        // The header is inflated without a parent, and addHeaderView places it above the drawer's
        // groups.
        View header = li.inflate(R.layout.nav_header_main, null, false);
        mDrawerList.addHeaderView(header);
        final TextView headeruniqueID = findViewById(R.id.header_uniquedid);
        final TextView headername = findViewById(R.id.header_name);
    }
}
