/*
 * Plain data holder for one list group: a display name, its child items, an icon resource, a
 * counter value with a visibility flag, and a color.
 */
package com.norbelor.mylifestyle.chat.adapters;

import java.util.ArrayList;

public class Group {
	private String Name; 
	private ArrayList<Child> Items;
    private int icon;
    private int count;
    /**
     * The counter stays hidden until setCounterVisibility(true) is called.
     */
    private boolean isCounterVisible = false;
    private int color;
    
    public String getName() {
    	return Name;
    }
 
    public void setName(String name) {
    	this.Name = name;
    }
 
    public ArrayList<Child> getItems() {
    	return Items;
    }
 
    /**
     * Stores the caller's list itself, so later edits to it show through getItems.
     */
    public void setItems(ArrayList<Child> Items) {
    	this.Items = Items;
    }
    public void setIcon(int icon) {
		this.icon = icon;
	}
	public int getIcon() {
		return icon;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getCount() {
		return count;
	}
	public void setCounterVisibility(boolean isCounterVisible) {
		this.isCounterVisible = isCounterVisible;
	}
	public boolean getCounterVisibility() {
		return isCounterVisible;
	}
	public int getColor() {
		return color;
	}
	public void setColor(int color) {
		this.color = color;
	}

}
