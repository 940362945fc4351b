package com.norbelor.mylifestyle.chat.adapters;

import android.content.Context;

import com.norbelor.mylifestyle.R;

import java.util.ArrayList;

/**
 * Builds the hub's navigation drawer. MainActivity dispatches on these exact names (groups in
 * StartActivityForGroup, children in StartActivityForChildName), so a renamed entry stops working.
 * Only "Reports", "Tools" and "Income Calculator" carry children; every other group acts as a
 * button and has an empty child list.
 */
public class ExpandableListDataPump {

    private static final String[] GROUPS = {
            "Dashboard", "Change Password", "My Statistics", "My Business Statistics",
            "Notifications", "Statistics", "Reports", "New Signup", "Tools",
            "Income Calculator", "Chat", "Meeting Venue", "Logout"
    };

    private static final String[] REPORTS = {
            "Orders", "My Orders", "My Downline Orders", "Income", "Check My NTC Bonus",
            "Reward Bonus", "Repurchase Bonus", "Loyalty Bonus", "Check my CONTEST GBV",
            "Check my Thailand Contest GBV", "Check my BAKU Contest GBV"
    };

    private static final String[] TOOLS = {
            "EWallet", "Start Shopping", "KYC Process", "PAN Details", "NEFT Details",
            "Update GST No", "KYC For Downline", "PAN Details Downline", "NEFT Details Downline",
            "GST Details Downline", "Settings", "Help Us", "Contact Us"
    };

    private static final String[] INCOME_CALCULATOR = {
            "BV Details", "Performance Check", "Check My Goal", "Check My Rewards", "Tree View",
            "Graphical View"
    };

    /**
     * version (the app's version name) is not used: the drawer is the same for every version.
     */
    public static ArrayList<Group> getData(Context context, String version) {
        ArrayList<Group> groups = new ArrayList<Group>();
        for (String name : GROUPS) {
            Group group = new Group();
            group.setName(name);
            group.setIcon(R.drawable.drawer_group_icon);
            if (name.equals("Reports")) {
                group.setItems(children(REPORTS));
            } else if (name.equals("Tools")) {
                group.setItems(children(TOOLS));
            } else if (name.equals("Income Calculator")) {
                group.setItems(children(INCOME_CALCULATOR));
            } else {
                group.setItems(new ArrayList<Child>());
            }
            groups.add(group);
        }
        return groups;
    }

    private static ArrayList<Child> children(String[] names) {
        ArrayList<Child> children = new ArrayList<Child>();
        for (String name : names) {
            Child child = new Child();
            child.setName(name);
            child.setImage(R.drawable.drawer_child_icon);
            children.add(child);
        }
        return children;
    }
}
