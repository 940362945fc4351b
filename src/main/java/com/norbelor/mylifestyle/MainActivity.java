/*
 * Runs the home screen for a signed-in member. It builds the action bar, an expandable navigation
 * drawer whose header shows the member's id, name and profile picture, and a notification badge.
 * It starts the chat service and shows either the dashboard fragment or a chat tab. Drawer taps
 * are matched by their display name: some open a screen at once, and the rest post a JSON body
 * through callWebservice, whose callback matches the same method name and opens a result screen
 * with the raw response. The Service and KYC fields carry the user's choice from the tap to the
 * response handling or into the session. Every logout path goes through showConfirmDialog and then
 * a SignOut request, whose callback clears the session and closes the task.
 */
package com.norbelor.mylifestyle;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.legacy.app.ActionBarDrawerToggle;

import com.android.volley.Request;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.norbelor.mylifestyle.Firebase.NotificationRpt;
import com.norbelor.mylifestyle.Firebase.SavedNotificationReport;
import com.norbelor.mylifestyle.Firebase.SavedNotifications;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.chat.adapters.Child;
import com.norbelor.mylifestyle.chat.adapters.ExpandListAdapter;
import com.norbelor.mylifestyle.chat.adapters.ExpandableListDataPump;
import com.norbelor.mylifestyle.chat.adapters.Group;
import com.norbelor.mylifestyle.chat.adapters.NavDrawerListAdapter;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.chats.FriendsFragment;
import com.norbelor.mylifestyle.chats.GroupsFragment;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.CountDrawable;
import com.norbelor.mylifestyle.utils.SessionManager;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends FragmentActivity {

    Timer timer;
    /**
     * Holds the four slider drawable resource ids added in onCreate, as raw Integer entries in an
     * untyped list.
     */
    ArrayList slideImagesList;
    private DrawerLayout mDrawerLayout;
    private ExpandableListView mDrawerList;
    /**
     * Copied from the launching intent in onCreate. userid and password are the values put into
     * request bodies and screen extras below, and password is refreshed from the session in
     * onResume.
     */
    private String userid, password, IsRegEnable, isFTEnable, isNYDEnable, RegId, Uname, IsOrderEnable;
    private TypedArray navMenuIcons;
    private ProgressDialog pDialog;
    /**
     * The launching intent's Result extra, or null when it is absent.
     */
    String result;
    /**
     * Both titles start as the activity title. The drawer toggle sets the action bar to
     * mDrawerTitle when the drawer opens and back to mTitle when it closes, and setTitle updates
     * mTitle.
     */
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;

    AlertDialog.Builder builder;

    /**
     * Assigned in onPrepareOptionsMenu. onRestart passes it to setCountNotification, which
     * dereferences it, so the menu must have been prepared at least once before that call.
     */
    MenuItem menuglobalNotifi;

    SessionManager sessionManager;
    @SuppressWarnings("deprecation")
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * The adapter and the group list are the same data. The drawer listeners index
     * mDrawerListGroup by the positions the adapter reports, so both must describe the same groups
     * in the same order.
     */
    ExpandListAdapter ExpAdapter;
    ArrayList<Group> mDrawerListGroup;
    private ProgressDialog progDialog;
    /**
     * Created while the activity object is constructed, which is on the main thread, so runnables
     * posted to it run on the UI thread.
     */
    private Handler handler = new Handler();
    int[] flag;
    /**
     * Set by the Tree View and Graphical View taps, which both send TreeViewByMemberID. The
     * callback reads the value at response time to choose the result screen, and while it is still
     * "" a TreeViewByMemberID response opens nothing.
     */
    String Service = "";
    /**
     * The last KYC kind picked in the drawer; each pick also stores it in the session through
     * storeKYC.
     */
    String KYC = "";

    private NavDrawerListAdapter adapter;
    private String[] navMenuTitles;

    public int count = 0;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static final int progress_bar_type = 0;
    private ConnectionDetector cd;
    private ImageView logout;

    private ImageView helpIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Block screenshots and screen recording of this screen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_main);

        // Created before anything else in onCreate, because the profile picture and the chat
        // fallback id below both read from it.
        sessionManager = new SessionManager(this);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Extras come from the launching intent, and any that is absent stays null. userid is
        // forwarded unchanged in later request bodies and screen extras; password is taken from
        // the session again on every resume.
        Intent in = getIntent();
        userid = in.getStringExtra("uid");
        password = in.getStringExtra("pwd");
        IsRegEnable = in.getStringExtra("IsRegEnable");
        isFTEnable = in.getStringExtra("isFTEnable");
        isNYDEnable = in.getStringExtra("isNYDEnable");
        RegId = in.getStringExtra("RegId");
        Uname = in.getStringExtra("Uname");

        // getActionBar returns null when the window has no action bar, so this screen depends on a
        // theme that provides one.
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(false);
        getActionBar().setIcon(R.drawable.menu_laticon);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setHomeButtonEnabled(true);

        // Left null when the launching intent has no Result extra.
        result = getIntent().getStringExtra("Result");

        slideImagesList = new ArrayList();
        slideImagesList.add(R.drawable.slider1);
        slideImagesList.add(R.drawable.slider2);
        slideImagesList.add(R.drawable.slider3);
        slideImagesList.add(R.drawable.slider4);

        // Chained assignment: both titles get the same initial activity title.
        mTitle = mDrawerTitle = getTitle();

        // nav drawer icons from resources
        navMenuIcons = getResources().obtainTypedArray(
                R.array.nav_drawer_icons);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);
        // The header is inflated without a parent and added as a list header. Its three views are
        // then looked up inside that row, not in the activity layout.
        View row = getLayoutInflater().inflate(R.layout.nav_header_main,
                null, false);
        mDrawerList.addHeaderView(row);
        TextView uniqueId = (TextView) row.findViewById(R.id.header_uniquedid);
        TextView nam = (TextView) row.findViewById(R.id.header_name);
        CircleImageView profileImageView = (CircleImageView) row.findViewById(R.id.circleView_nav_main);
        // An empty stored picture value loads the bundled noimage drawable instead. In both
        // branches ic_loading shows while loading and noimage shows if loading fails.
        if (!sessionManager.getProfilePic().equals("")) {
            Picasso.with(MainActivity.this).load(sessionManager.getProfilePic()).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.noimage).into(profileImageView);

        } else {
            Picasso.with(MainActivity.this).load(R.drawable.noimage).placeholder(R.drawable.ic_loading)
                    .error(R.drawable.noimage).into(profileImageView);

        }
        // Appends to the label text already in the layout. Java string concatenation turns a null
        // userid into the text "null", so a launch without a uid extra shows "  : null".
        uniqueId.append("  : " + userid);
        nam.append("  : " + getIntent().getStringExtra("Name"));

        // Recycle the typed array
        navMenuIcons.recycle();

        // The group list is built with the app's version name, which is "" when getVersion cannot
        // read the package info.
        mDrawerListGroup = ExpandableListDataPump.getData(MainActivity.this, getVersion());
        ExpAdapter = new ExpandListAdapter(MainActivity.this, mDrawerListGroup);
        mDrawerList.setAdapter(ExpAdapter);
        // The listeners read mDrawerListGroup and ExpAdapter, so they are attached only after both
        // are assigned.
        applyListenersToDrawer();


        // The two app_name strings are the accessibility descriptions for opening and closing the
        // drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {
            // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which
            // re-reads the saved notifications and redraws the badge.
            public void onDrawerClosed(View view) {
                getActionBar().setTitle(mTitle);
                invalidateOptionsMenu();
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu();

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Keep the drawer indicator still while the menu list slides
                if (drawerView != null && drawerView == mDrawerList) {
                    super.onDrawerSlide(drawerView, 0);
                } else
                    super.onDrawerSlide(drawerView, slideOffset);
            }
        };


        // setDrawerListener replaces any listener set before it, so the toggle is the only drawer
        // listener.
        mDrawerLayout.setDrawerListener(mDrawerToggle);


        // The signed-in hub starts the chat session with the member's chat account.
        String member = userid != null ? userid : sessionManager.getUserId();
        // The chat service is started only when an id is known; a null or empty id from both the
        // intent and the session skips it.
        if (member != null && !member.equals("")) {
            startService(new Intent(this, IMService.class).putExtra("uid", member)
                    .putExtra("pwd", sessionManager.getPassword()));
        }

        // replace() installs a fresh DashboardFrag on every onCreate, including one after the
        // activity is recreated, so any restored instance is displaced. A chat notification
        // (msg_receiver) opens the chat's friends (0) or groups (1) tab instead, with the member's
        // id under the extra FriendsFragment reads.
        Fragment mFragment = new DashboardFrag();
        if (in.hasExtra("msg_receiver")) {
            in.putExtra("userid", member);
            // Any selectedNavigationItem value other than 1, including a missing extra, opens
            // FriendsFragment.
            mFragment = in.getIntExtra("selectedNavigationItem", 0) == 1 ? new GroupsFragment() : new FriendsFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, mFragment).commit();

    }

    /**
     * Reads versionName from this app's own PackageInfo. If the lookup throws
     * NameNotFoundException, the error is logged and "" is returned.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageInfo pInfo = null;
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Packagename", "Package name not found", e);
        }
        return version;
    }

    /**
     * super.onBackPressed is never called, so the back key never leaves this screen by itself. It
     * opens a confirmation whose yes button opens a second, identical confirmation. Only yes on
     * both sends SignOut, and no on either one just dismisses it.
     */
    @Override
    public void onBackPressed() {

        showConfirmDialog("Are You Sure You Want to Logout?", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                showConfirmDialog("Are You Sure You Want to Logout?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        JSONObject param = new JSONObject();
                        try {
                            param.put("Memberid", sessionManager.getUserId());
                            param.put("MobileNo", sessionManager.getPhoneNumber());
                            callWebservice(param, "SignOut");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    /**
     * The toggle consumes taps on the home icon to open or close the drawer. The logout and
     * notification items return false from their own listeners, so they also arrive here, where
     * the toggle ignores them and they fall through to super.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle nav drawer on selecting action bar app icon/title
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Runs before the menu is shown and again after each invalidateOptionsMenu. The badge count is
     * read fresh from SavedNotifications every time, so it follows whatever has been stored since
     * the last call.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mDrawerLayout.isDrawerOpen(mDrawerList);

        getMenuInflater().inflate(R.menu.logout, menu);
        MenuItem your_menu_item = menu.findItem(R.id.logout);
        menuglobalNotifi = menu.findItem(R.id.mi_notici);

        SavedNotifications notifi = new SavedNotifications(this);
        List<NotificationRpt> listNotifi = notifi.getAllNotifications();

        // The count is passed as decimal text; for example, three saved notifications give the
        // badge "3".
        setCountNotification(menuglobalNotifi, MainActivity.this, String.valueOf(listNotifi.size()));

        menuglobalNotifi.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                SavedNotifications notifi = new SavedNotifications(MainActivity.this);
                // The cast requires getAllNotifications to return an ArrayList at runtime. The
                // list goes into the intent through the Serializable putExtra overload, so its
                // elements must be serializable when the activity starts.
                ArrayList<NotificationRpt> listNotifi = (ArrayList<NotificationRpt>) notifi.getAllNotifications();
                if (listNotifi.size() > 0) {
                    Intent in = new Intent(MainActivity.this, SavedNotificationReport.class);
                    in.putExtra("Result", listNotifi);
                    startActivity(in);
                } else {
                    // An empty list with an empty stored user id sends SignOut with no
                    // confirmation. An empty list with a stored id only shows a short toast.
                    if (new SessionManager(MainActivity.this).getUserId().equals("")) {
                        JSONObject param = new JSONObject();
                        try {
                            param.put("Memberid", sessionManager.getUserId());
                            param.put("MobileNo", sessionManager.getPhoneNumber());
                            callWebservice(param, "SignOut");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToastMessage("You Have No Notifications");
                    }
                }


                // Returning false does not consume the click, so it continues to
                // onOptionsItemSelected.
                return false;
            }
        });


        // Unlike the back key, this item asks for only one confirmation before sending SignOut.
        your_menu_item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showConfirmDialog("Are You Sure You Want to Logout?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JSONObject param = new JSONObject();
                        try {
                            param.put("Memberid", sessionManager.getUserId());
                            param.put("MobileNo", sessionManager.getPhoneNumber());
                            callWebservice(param, "SignOut");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


                return false;
            }
        });

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Displaying short toast message
     * */
    private void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Refreshes the badge when the user returns from another screen, for example after opening the
     * saved notifications report.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        SavedNotifications notifi = new SavedNotifications(MainActivity.this);
        ArrayList<NotificationRpt> listNotifi = (ArrayList<NotificationRpt>) notifi.getAllNotifications();
        setCountNotification(menuglobalNotifi, MainActivity.this, String.valueOf(listNotifi.size()));


    }

    /**
     * Sets a CountDrawable badge on the MenuItem's icon
     *
     * @param icon
     * @param context
     * @param count   the count to be displayed
     */
    public void setCountNotification(MenuItem icon, Context context, String count) {
        LayerDrawable iconx = (LayerDrawable) icon.getIcon();
        Drawable drawable = iconx.findDrawableByLayerId(R.id.ic_notif_count);
        CountDrawable badge;

        // Reuse drawable if possible
        if (drawable != null && drawable instanceof CountDrawable) {
            badge = (CountDrawable) drawable;
        } else {
            badge = new CountDrawable(context);
        }

        badge.setCount(count);
        iconx.mutate();
        iconx.setDrawableByLayerId(R.id.ic_notif_count, badge);
    }

    private void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is also stored in mTitle, so closing the drawer restores this title and not
        // the initial one.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the instance state is restored, so the drawer indicator matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // While the shared DEVICELOCK flag is set, this activity finishes each time its fragments
        // resume.
        if (Constants.DEVICELOCK) {
            Constants.DEVICELOCK = true;
            finish();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ChangePassword stores a new password in the session; later calls must send that one.
        password = sessionManager.getPassword();

        // Logged as a standard screen_view event with fixed screen and class names on every
        // resume.
        Bundle params = new Bundle();
        params.putString("screen_name", "HomeScreen");
        params.putString("screen_class", "MainActivity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

    }

    /**
     * Collapsing the group matters because the drawer triggers actions from the expand listener. A
     * group left expanded would not fire again when tapped.
     */
    public void drawerMenuClosed(int groupPosition) {
        mDrawerLayout.closeDrawer(mDrawerList);
        mDrawerList.collapseGroup(groupPosition);
    }

    /**
     * getButton returns the button only after show() has built the dialog, so the red background
     * is applied after show. The yes button's listener is empty and only dismisses the dialog.
     */
    public void showCustomDialog(String msg) {

        builder = new AlertDialog.Builder(MainActivity.this);
        //set message for alert dialog
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });


        //creating alert dialog
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button nbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        nbutton.setBackgroundColor(Color.RED);
    }


    /**
     * Drawer groups act as buttons through the expand listener, and child rows through the
     * child-click listener. The group collapse listener performs no action.
     */
    private void applyListenersToDrawer() {


        mDrawerList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

                // The display name is the key: it must match a case label in StartActivityForGroup
                // exactly, or the default case does nothing.
                String groupName = mDrawerListGroup.get(groupPosition).getName();

                try {
                    StartActivityForGroup(groupName, groupPosition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


        mDrawerList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

                mDrawerListGroup.get(groupPosition).getName();
            }
        });


        mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // The drawer is closed and every group collapsed before the child's action runs,
                // so any group's expand action can fire again the next time it is tapped.
                mDrawerLayout.closeDrawer(mDrawerList);
                int count = ExpAdapter.getGroupCount();
                for (int i = 0; i < count; i++) {

                    mDrawerList.collapseGroup(i);
                }

                // The child item is cast to Child. Its name must match a case in
                // StartActivityForChildName exactly, or nothing happens.
                String childName = ((Child) mDrawerListGroup.get(groupPosition).getItems().get(childPosition)).getName();

                StartActivityForChildName(childName);
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });


    }

    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it. Only the yes
     * button runs onClick; no has a null listener and just dismisses the dialog.
     */
    public void showConfirmDialog(String message, DialogInterface.OnClickListener onClick) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, onClick)
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * JSONException from the puts outside a try block (Dashboard and My Business Statistics)
     * propagates to the expand listener, which prints it. Groups that break without calling
     * drawerMenuClosed stay expanded.
     */
    private void StartActivityForGroup(String groupName, int groupPosition) throws JSONException {
        JSONObject jsonObject = new JSONObject();

        switch (groupName) {
            case "Dashboard":
                drawerMenuClosed(groupPosition);
                // Dashboard and My Business Statistics send only the session RegID; My Statistics
                // sends userid with the current password.
                jsonObject.put("RegID", sessionManager.getRegId());

                callWebservice(jsonObject, "MiDashboard");

                break;

            case "Change Password":
                drawerMenuClosed(groupPosition);
                startActivity(new Intent(MainActivity.this, ChangePassword.class));
                break;

            case "My Statistics":
                drawerMenuClosed(groupPosition);
                try {
                    jsonObject.put("UniqueID", userid);
                    jsonObject.put("Password", password);

                    callWebservice(jsonObject, "MemberDashboard");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "My Business Statistics":

                drawerMenuClosed(groupPosition);
                jsonObject.put("RegID", sessionManager.getRegId());
                callWebservice(jsonObject, "MyBusinessStatistics");

                break;


            // Same rule as the notification menu item: open the report if any notifications are
            // saved, sign out if the list and the stored user id are both empty, and otherwise
            // show a toast.
            case "Notifications":

                drawerMenuClosed(groupPosition);
                SavedNotifications notifi = new SavedNotifications(MainActivity.this);
                ArrayList<NotificationRpt> listNotifi = (ArrayList<NotificationRpt>) notifi.getAllNotifications();
                if (listNotifi.size() > 0) {
                    Intent in = new Intent(MainActivity.this, SavedNotificationReport.class);
                    in.putExtra("Result", listNotifi);
                    startActivity(in);
                } else {
                    if (new SessionManager(MainActivity.this).getUserId().equals("")) {
                        JSONObject param = new JSONObject();
                        try {
                            param.put("Memberid", sessionManager.getUserId());
                            param.put("MobileNo", sessionManager.getPhoneNumber());
                            callWebservice(param, "SignOut");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToastMessage("You Have No Notifications");
                    }
                }

                break;

            case "Statistics":
                drawerMenuClosed(groupPosition);
                // Passes the intent's uid and the current session password straight to
                // CheckSponsor without a request.
                Intent statisticsIntent = new Intent(MainActivity.this, CheckSponsor.class);
                statisticsIntent.putExtra("uid", userid);
                statisticsIntent.putExtra("pwd", password);
                startActivity(statisticsIntent);
                break;

            // Reports, Tools and Income Calculator do nothing here. Expanding them just shows
            // their child rows, and they are left expanded.
            case "Reports":
                break;

            case "New Signup":
                drawerMenuClosed(groupPosition);
                // GetStates is sent with an empty body; its response becomes the Result extra of
                // Registration.
                callWebservice(new JSONObject(), "GetStates");

                break;


            case "Tools":
                break;
            case "Income Calculator":
                break;
            case "Chat":

                // Chat only shows a toast. Because drawerMenuClosed is not called, the group stays
                // expanded and fires again only after it has been collapsed.
                Toast.makeText(this, "Coming Soon......", Toast.LENGTH_LONG).show();
                break;


            case "Meeting Venue":
                drawerMenuClosed(groupPosition);
                startActivity(new Intent(getApplicationContext(), MeetingVenue.class));
                break;

            case "Logout":
                drawerMenuClosed(groupPosition);
                showConfirmDialog("Are You Sure You Want to Logout?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        JSONObject param = new JSONObject();
                        try {
                            param.put("Memberid", sessionManager.getUserId());
                            param.put("MobileNo", sessionManager.getPhoneNumber());
                            callWebservice(param, "SignOut");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            // Unknown group names fall here, and the group stays expanded.
            default:
                break;
        }
    }

    /**
     * Child rows lead to one of three kinds of action: a request whose response opens a screen in
     * callWebservice's callback, a screen started directly, or a KYC kind stored in the session
     * before either. sessionManager is replaced with a fresh instance on every call.
     */
    protected void StartActivityForChildName(String childName) {

        JSONObject jsonObject = new JSONObject();
        sessionManager = new SessionManager(this);

        switch (childName) {
            case "EWallet":
                try {
                    jsonObject.put("Uid", userid);
                    callWebservice(jsonObject, "EwalletRpt");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            case "NEFT Details":
                // The KYC kind is stored in the field and in the session before the request.
                // CheckNeft and CheckPan each also carry their fixed SessionID text.
                KYC = "NEFT";
                sessionManager.storeKYC(KYC);
                JSONObject neftParams = new JSONObject();
                try {
                    neftParams.put("Regid", sessionManager.getRegId());
                    neftParams.put("SessionID", "NEFT");
                    callWebservice(neftParams, "CheckNeft");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "PAN Details":
                KYC = "PAN";
                sessionManager.storeKYC(KYC);

                JSONObject param = new JSONObject();
                try {
                    param.put("Regid", sessionManager.getRegId());
                    param.put("SessionID", "PAN");
                    callWebservice(param, "CheckPan");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Update GST No":
                KYC = "GST";
                sessionManager.storeKYC(KYC);

                JSONObject gstParams = new JSONObject();
                try {
                    gstParams.put("Regid", sessionManager.getRegId());
                    // The GST option sends only the RegId; its response goes unparsed to UploadGST
                    // as the Result extra.
                    callWebservice(gstParams, "GSTPANDetails");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            case "KYC Process":

                // Clears the app's cache directory before opening the external page. The page
                // address ends with the session member id as its MemberID query value, and
                // ACTION_VIEW hands it to whichever app handles web addresses.
                deleteCache(MainActivity.this);

                String lin = "https://www.kyc-portal.example/KYCProcess/PrintProfile.aspx?MemberID=" + sessionManager.getUserId();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(lin));
                startActivity(i);
                break;

            case "PAN Details Downline":
                // The three downline options open the same PANDownline screen; the KYC value
                // stored in the session is the only thing that differs between them.
                KYC = "PANDOWNLINE";
                sessionManager.storeKYC(KYC);
                startActivity(new Intent(MainActivity.this, PANDownline.class));
                break;

            case "GST Details Downline":
                KYC = "GSTDOWNLINE";
                sessionManager.storeKYC(KYC);
                startActivity(new Intent(MainActivity.this, PANDownline.class));
                break;

            case "NEFT Details Downline":
                KYC = "NEFTDOWNLINE";
                sessionManager.storeKYC(KYC);
                startActivity(new Intent(MainActivity.this, PANDownline.class));
                break;

            case "Check My NTC Bonus":
                JSONObject jobj = new JSONObject();
                try {
                    // The id comes from the launching intent's REGID extra, not the session.
                    // org.json's put with a null value removes the key, so a missing extra sends
                    // an empty object.
                    jobj.put("Uid", getIntent().getStringExtra("REGID"));
                    callWebservice(jobj, "NTCBonusDetails");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "KYC For Downline":
                // Opens KYCDownline directly, with no request and no stored KYC value.
                startActivity(new Intent(MainActivity.this, KYCDownline.class));
                break;

            case "Orders":
                JSONObject ordersParams = new JSONObject();
                try {
                    ordersParams.put("Uid", userid);
                    callWebservice(ordersParams, "OrdersRpt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Start Shopping":
                JSONObject shoppingParams = new JSONObject();
                // PayoutExtension is sent with an empty body, and its response is handed to
                // SelfDownline.
                callWebservice(shoppingParams, "PayoutExtension");
                break;

            case "My Orders":

                JSONObject myOrdersParams = new JSONObject();
                try {
                    myOrdersParams.put("RegID", sessionManager.getRegId());
                    callWebservice(myOrdersParams, "MyOrders");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "My Downline Orders":
                JSONObject downlineOrdersParams = new JSONObject();
                try {
                    // The session RegId is sent under the key OrderID for this request.
                    downlineOrdersParams.put("OrderID", sessionManager.getRegId());
                    callWebservice(downlineOrdersParams, "MyDownlineOrders");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

            case "Income":
                Intent incomeIntent = new Intent(MainActivity.this, IncomeReports.class);
                incomeIntent.putExtra("uid", userid);
                startActivity(incomeIntent);
                break;

            case "Tree View":
                // Service must be set before the request, because both tree options share the
                // TreeViewByMemberID method and only this field tells the callback which screen to
                // open.
                Service = "TreeView";
                JSONObject treeViewParams = new JSONObject();
                try {
                    treeViewParams.put("Uid", userid);
                    callWebservice(treeViewParams, "TreeViewByMemberID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "Graphical View":

                Service = "GraphicalView";
                JSONObject object = new JSONObject();
                try {
                    object.put("Uid", userid);
                    callWebservice(object, "TreeViewByMemberID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Check my CONTEST GBV":
                JSONObject contestParams = new JSONObject();
                try {
                    contestParams.put("UniqueID", userid);
                    contestParams.put("Password", password);
                    callWebservice(contestParams, "CheckMyContestGBV");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Check my Thailand Contest GBV":
                JSONObject thailandParams = new JSONObject();
                try {
                    // Each contest check sends the session RegId with its own fixed type text.
                    // CheckMyContestGBV instead sends userid with the current password.
                    thailandParams.put("type", "CHECKMYTHAILAND");
                    thailandParams.put("Regid", sessionManager.getRegId());
                    callWebservice(thailandParams, "CheckMyThailandContestGBV");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Check my BAKU Contest GBV":
                JSONObject bakuParams = new JSONObject();
                try {
                    bakuParams.put("type", "CheckMyBaku");
                    bakuParams.put("Regid", sessionManager.getRegId());
                    callWebservice(bakuParams, "CheckMyBAKUContestGBV");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Reward Bonus":
                JSONObject rewardBonusParams = new JSONObject();
                try {
                    rewardBonusParams.put("Uid", userid);
                    callWebservice(rewardBonusParams, "ChkMyRwdBonus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "BV Details":
                JSONObject bvParams = new JSONObject();
                try {
                    bvParams.put("Uid", userid);
                    callWebservice(bvParams, "BVDetails");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Performance Check":
                JSONObject performanceParams = new JSONObject();
                try {
                    performanceParams.put("Uid", userid);
                    // Only Uid carries a value; the method name is repeated in the body, and the
                    // other fields are sent as empty strings.
                    performanceParams.put("Method", "PerformanceRpt");
                    performanceParams.put("Pwd", "");
                    performanceParams.put("Mobinfo", "");
                    performanceParams.put("GCMID", "");
                    performanceParams.put("Chkuname", "");
                    performanceParams.put("Chkpan", "");
                    callWebservice(performanceParams, "PerchkRpt");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Check My Goal":

                JSONObject goalParams = new JSONObject();
                try {
                    goalParams.put("Uid", userid);
                    // RankPos is sent as the text "0", not as a number.
                    goalParams.put("RankPos", "0");
                    callWebservice(goalParams, "MyGoalData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Check My Rewards":
                JSONObject rewardsParams = new JSONObject();
                try {
                    // The session RegId is sent under the key Uid here, while the other Uid
                    // requests send the intent's userid.
                    rewardsParams.put("Uid", sessionManager.getRegId());
                    callWebservice(rewardsParams, "RewardRanks");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "Repurchase Bonus":
                JSONObject repurchaseParams = new JSONObject();
                try {
                    repurchaseParams.put("Regid", sessionManager.getRegId());

                    callWebservice(repurchaseParams, "RepurchaseBonus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case "Loyalty Bonus":

                JSONObject loyaltyParams = new JSONObject();
                try {
                    loyaltyParams.put("Uid", userid);
                    callWebservice(loyaltyParams, "ChkMyLoyaltyBonus");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "Contact Us":
                JSONObject contactParams = new JSONObject();
                // Contactus is sent with an empty body; a non-empty JSON array in the response
                // opens ContactUs.
                callWebservice(contactParams, "Contactus");

                break;


            case "Settings":
                // Settings and Help Us open directly with the intent's userid, under the extra
                // names uid and userid respectively.
                Intent intent = new Intent(getApplicationContext(), Settings.class);
                intent.putExtra("uid", userid);
                startActivity(intent);
                break;


            case "Help Us":
                Intent in = new Intent(getApplicationContext(), HelpUsActivity.class);
                in.putExtra("userid", userid);
                startActivity(in);
                break;

            default:
                break;
        }
    }


    /**
     * Deletes the cache directory and everything in it, including the directory itself. Any
     * exception is printed and swallowed, and the boolean result of deleteDir is ignored.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete: children go before their parent, because File.delete fails on a
     * directory that is not empty. For example, cache/a/b.txt removes b.txt, then a, then cache.
     * The first child that fails stops the walk and returns false, leaving later entries in place.
     * A path that is neither a file nor a directory, or is null, returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }


    /**
     * Dismisses the progress dialog if it is showing, then matches the result text exactly. "Login
     * successfully" starts MainActivity with a userid extra; any other text is shown as a long
     * toast posted through the main-thread handler.
     */
    private void startFriendsListActivity(String result) {

        if (progDialog.isShowing())
            progDialog.dismiss();

        if (result.equals("Login successfully")) {
            Intent in = new Intent(getApplicationContext(),
                    MainActivity.class);
            in.putExtra("userid", userid);
            startActivity(in);
        } else {

            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToastMsg(result);
                }
            });
        }
    }


    /**
     * Posts param as JSON to the server address with postMethod appended, for example "SignOut"
     * gives serverAddress + "SignOut". The same name is given to the parser and is the key the
     * callback matches. Method names with no branch below are ignored. Parse failures are only
     * printed, so the user sees nothing happen.
     */
    private void callWebservice(JSONObject param, final String postMethod) {

        JsonParser parser = new JsonParser(MainActivity.this);
        parser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, Request.Method.POST, param, new Helper() {

            @Override
            public void backResponse(String response) {

                if (postMethod.equals("SignOut")) {

                    // Session data is cleared and the chat session ended whatever the response says.
                    // Then finishAffinity closes this activity and every activity below it in the task
                    // that shares its affinity, so a completed SignOut is the only way this screen is left.
                    sessionManager.deleteLoginData();
                    stopService(new Intent(MainActivity.this, IMService.class));

                    finishAffinity();
                } else if (postMethod.equals("MiDashboard")) {
                    // MiDashboard and MyBusinessStatistics responses are passed on unparsed as the
                    // Jsonres extra.
                    Intent intent = new Intent(MainActivity.this, MIDashboardNew.class);
                    intent.putExtra("Jsonres", response);
                    startActivity(intent);
                } else if (postMethod.equals("MyBusinessStatistics")) {
                    Intent intent = new Intent(MainActivity.this, MyBussStats.class);
                    intent.putExtra("Jsonres", response);
                    startActivity(intent);
                } else if (postMethod.equals("MemberDashboard")) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // getString throws JSONException when MSG is missing, and that exception
                        // is printed without showing any message.
                        String msg = jsonObject.getString("MSG");

                        if (jsonObject.length() > 0) {

                            // Only a MSG equal to Constants.Success opens DashboardNew, which
                            // receives uid, the current password and the raw response. Any other
                            // value shows "Invalid Details".
                            if (msg.equals(Constants.Success)) {

                                Intent intent = new Intent(MainActivity.this, DashboardNew.class);
                                intent.putExtra("uid", userid);
                                intent.putExtra("pwd", password);

                                intent.putExtra("Jsonres", response);
                                startActivity(intent);
                            } else {
                                showToastMsg("Invalid Details");
                            }

                        } else {
                            showToastMsg("No Records Found");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("GetStates")) {

                    // Registration receives uid, password and the raw states response as Result,
                    // without any check of the response.
                    Intent in = new Intent(MainActivity.this,
                            Registration.class);
                    in.putExtra("uid", userid);
                    in.putExtra("pwd", password);
                    in.putExtra("Result", response);
                    startActivity(in);

                } else if (postMethod.equals("EwalletRpt")) {
                    try {
                        // The response must be a JSON array. An empty array shows "No Records
                        // Found", and a response that is not an array throws JSONException, which
                        // is only printed.
                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, Ewalrpt.class);
                            intent.putExtra("uid", userid);
                            intent.putExtra("Jsonres", response);

                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("CheckNeft")) {
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // Only rtnVal is read; it is passed to NEFTDetails as rtnValue, with no
                        // check of its value.
                        String ReturnValue = jobj.getString("rtnVal");
                        Bundle bundle = new Bundle();
                        bundle.putString("rtnValue", ReturnValue);
                        Intent in = new Intent(MainActivity.this, NEFTDetails.class);
                        in.putExtras(bundle);
                        startActivity(in);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (postMethod.equals("CheckPan")) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        String returnValue = obj.getString("rtnVal");
                        // Both rtnVal and PANNo must be present; if either is missing,
                        // JSONException is printed and PANDetails is not opened.
                        String panNo = obj.getString("PANNo");
                        Bundle b = new Bundle();
                        b.putString("PANNo", panNo);
                        b.putString("rtnValue", returnValue);
                        Intent intent = new Intent(MainActivity.this, PANDetails.class);
                        intent.putExtras(b);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("GSTPANDetails")) {
                    Intent in = new Intent(MainActivity.this, UploadGST.class);
                    in.putExtra("Result", response);
                    startActivity(in);
                } else if (postMethod.equals("NTCBonusDetails")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // This response uses the key Msg; org.json keys are case-sensitive, so it
                        // is a different key from MSG. A non-success value opens nothing and shows
                        // no message.
                        String msg = jsonObject.getString("Msg");

                        if (msg.equals(Constants.Success)) {
                            Intent intent = new Intent(MainActivity.this, NTCBonus.class);
                            intent.putExtra("Result", response);
                            startActivity(intent);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("OrdersRpt")) {

                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, Ordersrpt.class);
                            intent.putExtra("uid", userid);
                            intent.putExtra("Jsonres", response);

                            startActivity(intent);
                        } else {

                            Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();

                        }


                    } catch (JSONException e) {

                        e.printStackTrace();

                    }


                } else if (postMethod.equals("PayoutExtension")) {
                    Intent intent = new Intent(MainActivity.this, SelfDownline.class);
                    intent.putExtra("Result", response);
                    startActivity(intent);
                } else if (postMethod.equals("MyOrders")) {

                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, MyOrdRpt.class);
                            intent.putExtra("Result", response);

                            startActivity(intent);
                        } else {

                            Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();

                        }


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else if (postMethod.equals("MyDownlineOrders")) {


                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, MyDownOrdRpt.class);
                            intent.putExtra("Result", response);

                            startActivity(intent);
                        } else {

                            showToastMsg("No Records Found");

                        }


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                } else if (postMethod.equals("TreeViewByMemberID")) {

                    // The branch depends on Service at response time. Both branches open their
                    // screen only for a non-empty array and pass the member's uid, the launching
                    // intent's Name and the raw response.
                    if (Service.equals("TreeView")) {
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                Intent intent = new Intent(MainActivity.this, Teamviewrpt.class);

                                intent.putExtra("uid", userid);

                                intent.putExtra("Name", getIntent().getStringExtra("Name"));

                                intent.putExtra("Jsonres", response);

                                startActivity(intent);
                            } else {

                                Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (Service.equals("GraphicalView")) {
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            if (jsonArray.length() > 0) {
                                Intent intent = new Intent(MainActivity.this, TreeViewGraphical.class);
                                intent.putExtra("uid", userid);
                                intent.putExtra("Name", getIntent().getStringExtra("Name"));
                                intent.putExtra("Jsonres", response);
                                startActivity(intent);
                            } else {

                                Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                } else if (postMethod.equals("CheckMyContestGBV")) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // On failure the server's own MSG text is shown as the toast.
                        String msg = obj.getString("MSG");
                        if (msg.equals(Constants.Success)) {

                            Intent in = new Intent(MainActivity.this, ChkContGBV.class);
                            in.putExtra("Result", response);
                            in.putExtra("Name", getIntent().getStringExtra("Name"));
                            startActivity(in);
                        } else {
                            showToastMsg(msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("CheckMyThailandContestGBV")) {

                    // The Thailand response is not parsed; it is passed as the bundle key result,
                    // lowercase, unlike the other screens' Result.
                    Bundle bundle = new Bundle();
                    bundle.putString("result", response);
                    Intent in = new Intent(MainActivity.this, ThaiContGBV.class);
                    in.putExtras(bundle);
                    startActivity(in);

                } else if (postMethod.equals("CheckMyBAKUContestGBV")) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);

                        // Reads Message from the first array element. An empty array makes
                        // getJSONObject(0) throw JSONException, which is printed, and nothing is
                        // shown. Any text other than exactly "Eligible For Contest" shows the
                        // not-eligible toast.
                        JSONObject obj = jsonArray.getJSONObject(0);
                        String msg = obj.getString("Message");
                        if (msg.equals("Eligible For Contest")) {

                            Bundle bundle = new Bundle();
                            bundle.putString("result", response);
                            Intent in = new Intent(MainActivity.this, BakuContGBV.class);
                            in.putExtras(bundle);
                            startActivity(in);
                        } else {
                            showToastMsg("Not Eligible for the Contest");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (postMethod.equals("ChkMyRwdBonus")) {

                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, RewardBonusReports.class);
                            intent.putExtra("uid", userid);
                            intent.putExtra("Jsonres", response);

                            startActivity(intent);
                        } else {

                            Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();

                        }


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                } else if (postMethod.equals("BVDetails")) {

                    try {


                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(MainActivity.this, BvDetails.class);
                            intent.putExtra("uid", userid);
                            intent.putExtra("Jsonres", response);

                            startActivity(intent);
                        } else {

                            Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();

                        }


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                } else if (postMethod.equals("PerchkRpt")) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Status is read before Msg is checked, so a response without Status fails
                        // even on success. When Msg is not success, the toast shows the Status
                        // text, not Msg.
                        String status = jsonObject.getString("Status");
                        String msg = jsonObject.getString("Msg");
                        if (msg.equals(Constants.Success)) {

                            Intent intent = new Intent(getApplicationContext(),
                                    Perfomancechk.class);
                            intent.putExtra("RESULT", response);
                            startActivity(intent);

                        } else {
                            Toast.makeText(getApplicationContext(), status,
                                    Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else if (postMethod.equals("MyGoalData")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String msg = jsonObject.getString("Msg");

                        // Compares Msg with the literal "Success"; any other text is shown as the
                        // toast.
                        if (msg.equals("Success")) {

                            Intent intent = new Intent(MainActivity.this, Mygoal.class);
                            intent.putExtra("uid", userid);
                            intent.putExtra("pwd", password);

                            intent.putExtra("Name", getIntent().getStringExtra("Name"));
                            intent.putExtra("Result", response);
                            startActivity(intent);

                        } else {
                            showToastMsg(msg);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (postMethod.equals("RewardRanks")) {
                    // RewardRanks and RepurchaseBonus responses open their screens with no check
                    // of the response.
                    Intent intent = new Intent(MainActivity.this, MyRewards.class);
                    intent.putExtra("Result", response);
                    startActivity(intent);
                } else if (postMethod.equals("RepurchaseBonus")) {

                    Intent intent = new Intent(MainActivity.this, RepurchaseBonus.class);
                    intent.putExtra("Result", response);
                    startActivity(intent);
                } else if (postMethod.equals("ChkMyLoyaltyBonus")) {
                    try {

                        JSONArray jsonArray = new JSONArray(response);
                        if (jsonArray.length() > 0) {
                            // The first element must contain Msg, or JSONException is thrown and
                            // LoyaltyBonus is not opened; the value read is not used further.
                            jsonArray.getJSONObject(0).getString("Msg");
                            Intent intent = new Intent(MainActivity.this, LoyaltyBonus.class);
                            intent.putExtra("uid", userid);
                            intent.putExtra("RESULT", response);
                            startActivity(intent);

                        } else {

                            Toast.makeText(getApplicationContext(), "No Records Found", Toast.LENGTH_LONG).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if (postMethod.equals("Contactus")) {

                    try {
                        JSONArray jsonArray = new JSONArray(response);

                        if (jsonArray.length() > 0) {
                            Intent intent = new Intent(getApplicationContext(), ContactUs.class);

                            intent.putExtra("contactsInfo", response);

                            startActivity(intent);
                        } else {

                            // An empty contact array gets its own message, "No Contact Details
                            // Found", instead of the generic "No Records Found".
                            Toast.makeText(getApplicationContext(), "No Contact Details Found", Toast.LENGTH_LONG).show();

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
