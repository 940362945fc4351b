/*
 * Grid adapter that pairs each icon resource id with the label at the same index. The item count
 * and getItem come from the icon list, so the label list must be at least as long. getView
 * inflates adapter_grid only when no recycled view is supplied, and it stores a ViewHolder in the
 * view tag so reused views skip the id lookups.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends BaseAdapter{

    ArrayList<Integer> gridIconsList;
    ArrayList<String> gridTextList;

    private Context context;

    public GridAdapter(Context context, ArrayList<Integer> gridIconsList, ArrayList<String> gridTextList) {
        this.context = context;
        this.gridIconsList = gridIconsList;
        this.gridTextList = gridTextList;
    }

    @Override
    public int getCount() {
        return gridIconsList.size();
    }

    @Override
    public Object getItem(int position) {
        return gridIconsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, since the items have no ids of their own.
        return position;

    }

    private class ViewHolder {
        TextView gridText;
        ImageView gridIcon;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        View vi = view;
        ViewHolder viewHolder = null;

        if (view == null){
            viewHolder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = layoutInflater.inflate(R.layout.adapter_grid, parent, false);
            viewHolder.gridIcon = (ImageView) vi.findViewById(R.id.grid_icon);
            viewHolder.gridText = (TextView) vi.findViewById(R.id.grid_text);

            vi.setTag(viewHolder);
        }else {
            // A recycled view carries the ViewHolder tag that was set when this method first
            // inflated it.
            viewHolder = (ViewHolder)view.getTag();
        }

        viewHolder.gridIcon.setImageResource(gridIconsList.get(position));
        viewHolder.gridText.setText(gridTextList.get(position));
        return vi;
    }
}
