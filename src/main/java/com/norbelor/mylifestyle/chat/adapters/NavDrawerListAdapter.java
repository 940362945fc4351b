package com.norbelor.mylifestyle.chat.adapters;

/**
 * Only the type of an unused field in MainActivity and MainActivityNew; the drawer itself is
 * served by ExpandListAdapter.
 */
public class NavDrawerListAdapter {
}
