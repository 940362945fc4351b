/*
 * The adapter keeps a reference to the caller's groups list and does not copy it. Groups, and the
 * Child items under each group, are looked up by position on every call. Both views recycle
 * convertView and set every field each time. Ids are plain positions. getChildrenCount treats a
 * null item list as empty, so such a group shows no children.
 */
package com.norbelor.mylifestyle.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.mylifestyle.R;

import java.util.ArrayList;

/**
 * Adapter of the hub's navigation drawer: one row (icon and name) per Group, and under an
 * expanded group one row per Child. A group whose item list is null or empty has no children.
 */
public class ExpandListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<Group> groups;

    public ExpandListAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The list asks only for child positions below getChildrenCount, so getItems() is not null
        // when this runs.
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Child child = (Child) getChild(groupPosition, childPosition);
        // A layout is inflated only when there is no recycled row. Passing parent with
        // attachToRoot false applies the layout's params without adding the view to parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.list_item_icon);
        TextView name = (TextView) convertView.findViewById(R.id.list_item_name);
        // The icon and the name are set on every call, so a recycled row never keeps another
        // child's data.
        icon.setImageResource(child.getImage());
        name.setText(child.getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<Child> items = groups.get(groupPosition).getItems();
        // A null list counts as zero children, just like an empty one, so that group cannot be
        // expanded.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        Group group = (Group) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.list_group_icon);
        TextView name = (TextView) convertView.findViewById(R.id.list_group_name);
        icon.setImageResource(group.getIcon());
        name.setText(group.getName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // If this returned false, a click on a child row would not reach the list's child-click
        // listener.
        return true;
    }
}
