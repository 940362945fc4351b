/*
 * Shows the pre-login home screen: a full-screen layout with a toolbar, a navigation drawer and a
 * login button. onCreate wires the drawer toggle, header and item listener once. Drawer selections
 * either start another activity or request the main category list from the server through
 * JsonParser, whose reply opens OurProducts. Most selections start HtmlPageActivity with a raw
 * resource id. Every selection closes the drawer afterwards, and back press finishes the task's
 * activities that share this affinity instead of revealing earlier screens.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.WebserviceCallback;

import org.json.JSONObject;

/**
 * Serves both as the drawer's item listener and as a WebserviceCallback. postResult opens
 * OurProducts with the raw result, the same way the MainCategory reply does in callWebService.
 */
public class BeforeLoginScreen extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, WebserviceCallback {
    private DrawerLayout mDrawerLayout;
    Toolbar toolbar;
    /**
     * Filled from nav_drawer_icons in onCreate and recycled a few lines later, so it must not be
     * read after that recycle call.
     */
    private TypedArray navMenuIcons;
    private NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because requesting a window feature after the content
        // is set throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//will hide the title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
        setContentView(R.layout.beforelogin_screen);
        toolbar = findViewById(R.id.toolbarvideo);

        // Making the toolbar the support action bar is what lets getSupportActionBar in setTitle
        // reach this toolbar.
        setSupportActionBar(toolbar);

        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        navigationView = findViewById(R.id.videoscreen_nav_view);
        mDrawerLayout = findViewById(R.id.drawer_layoutvideo);
        // Passing the toolbar puts the drawer indicator on it. The two string ids are the
        // accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        mDrawerLayout.setDrawerListener(mToggle);
        // Brings the indicator in line with the drawer's current open or closed state; without it
        // the icon can be out of step until the drawer first moves.
        mToggle.syncState();
        navMenuIcons.recycle();

        // Inflates the header in code and adds it to the drawer; the ImageView is then looked up
        // inside that new header view.
        ImageView circleView = navigationView.inflateHeaderView(R.layout.nav_header_main2).findViewById(R.id.circleView_nav_main);

        navigationView.setNavigationItemSelectedListener(this);


        // Called after the menu listener is set, and only switches off the vertical scroll bar of
        // the drawer's menu list.
        disableNavigationViewScrollbars(navigationView);
        Button login = findViewById(R.id.login);



        // Opens LoginActivity the same way the nav_login drawer item does; this screen stays below
        // it on the stack.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(BeforeLoginScreen.this, LoginActivity.class);
                startActivity(i);
            }
        });
    }


    /**
     * Only on API 21 and up, where setStatusBarColor exists: the window is asked to draw system
     * bar backgrounds and the status bar is made transparent. Older versions are left unchanged.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * Expects the menu list to be the NavigationView's first child. A null view or null child
     * makes the call do nothing.
     */
    private void disableNavigationViewScrollbars(NavigationView navigationView) {
        if (navigationView != null) {
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null) {
                navigationMenuView.setVerticalScrollBarEnabled(false);

            }
        }
    }

    /**
     * Turns off the home and logo display so that only the given text shows as the action bar
     * title.
     */
    public void setTitle(String title) {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setLogo(null);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setTitle(title);

    }

    /**
     * Navigationdrawer item click listener
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Raises the drawer view to the top of its parent's z-order, then asks for a new layout
        // pass so the change is applied.
        navigationView.bringToFront();
        navigationView.requestLayout();

        // One bundle is shared across the cases; each case that uses it puts a single key (HTML or
        // Contest) before attaching it.
        Bundle bundle = new Bundle();
        switch (id) {
            // Sends an empty JSON body. The server's reply arrives later in callWebService's
            // callback, not in this method.
            case R.id.nav_ourproducts: {
                JSONObject jsonObject = new JSONObject();
                callWebService(jsonObject, "MainCategory");
            }
            break;
            case R.id.nav_whatmarketing: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                // The extra carries the raw resource id as its decimal string, not the page text,
                // so the receiving screen gets an id it must resolve itself. The cases below
                // repeat this with other raw pages.
                bundle.putString("HTML", String.valueOf(R.raw.what_is_mylifestyle_marketing));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_whymarketing: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.why_mylifestyle_marleting));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_indiashoppe: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.what_india_shoppe));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_cusinddist: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.how_to_participate));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_dirselling: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.what_isdirect_selling));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_cancellationrefund: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.cancellation_refundpolicy));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_termsofuse: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.termsof_use));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_aboutus: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.about_us));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_visionmisson: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.vission_mission));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_privacy_policy: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.privacy_policy));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_termsandconditions: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.terms_conditions));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_disclaimer: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.disclaimer));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_website_disclaimer: {
                Intent in = new Intent(BeforeLoginScreen.this, HtmlPageActivity.class);
                bundle.putString("HTML", String.valueOf(R.raw.website_disclaimer));
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_grievancecell: {
                Intent in = new Intent(BeforeLoginScreen.this, GrievanceCell.class);
                startActivity(in);
            }
            break;
            case R.id.nav_contactus: {
                Intent in = new Intent(BeforeLoginScreen.this, ContactUsOpen.class);
                startActivity(in);
            }
            break;
            case R.id.nav_legalsection: {
                // The legal section page comes from a fixed web address handed to ContestWebView
                // under the Contest key, unlike the policy pages above that come from raw
                // resources.
                String  Link = "https://www.company.example/printInvoice/Legalsection.htm";
                bundle.putString("Contest",Link);
                Intent in = new Intent(BeforeLoginScreen.this, ContestWebView.class);
                in.putExtras(bundle);
                startActivity(in);
            }
            break;
            case R.id.nav_login: {
                Intent in = new Intent(BeforeLoginScreen.this, LoginActivity.class);
                startActivity(in);


            }
            break;
            default:
                break;
        }

       // Runs for every id, unmatched ones included, so the drawer always closes. Returning false
       // leaves the tapped item not shown as selected.
       DrawerLayout drawer = findViewById(R.id.drawer_layoutvideo);
        drawer.closeDrawer(GravityCompat.START);
        return false;
    }
/**
 * Posts jsonObject to Constants.serverAddress with postMethod appended, so MainCategory yields
 * serverAddress + "MainCategory". The reply is acted on only for MainCategory: the raw response
 * string goes to OurProducts under Result, and replies for other method names are dropped.
 */
private void callWebService(final JSONObject jsonObject, final String postMethod) {
        JsonParser jsonParser = new JsonParser(this);

        jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, 1, jsonObject, new Helper() {
            @Override
            public void backResponse(String response) {
                if (postMethod.equals("MainCategory")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Result", response);
                    Intent intent = new Intent(BeforeLoginScreen.this, OurProducts.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * @param message message to show in Toast
     */
    private void showToastMsg(String message) {
        // Shown with LENGTH_LONG so longer messages stay readable.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }



    /**
     * The action argument is ignored; every result, whatever request produced it, opens
     * OurProducts with the string under Result.
     */
    @Override
    public void postResult(String result, String action) {

        Bundle bundle = new Bundle();
        bundle.putString("Result", result);
        Intent intent = new Intent(BeforeLoginScreen.this, OurProducts.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also finishes the activities below this
        // one in the task that share its affinity, so they are closed rather than shown again.
        finishAffinity(); // Finishing all activities
    }


}
