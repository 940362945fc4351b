/*
 * Fills list rows from RowItem objects. getView reuses a recycled row when given one. Otherwise it
 * inflates the products layout and caches the row's three child views in a ViewHolder stored as
 * the row's tag. It then writes the item's price, quantity and image into those views.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ProductListViewAdapter extends ArrayAdapter<RowItem> {
	Context context;
	  
    public ProductListViewAdapter(Context context, int resourceId,
                          List<RowItem> items) {
        super(context, resourceId, items);
        this.context = context;
    }
    
    /*private view holder class*/
    private class ViewHolder {
        
    	TextView txtrpice;
    	TextView txtqty;
        ImageView imageView;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        RowItem rowItem = getItem(position);
         
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a newly inflated row needs findViewById; a recycled row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.products, null);
            holder = new ViewHolder();
            holder.txtrpice = (TextView) convertView.findViewById(R.id.qty);
            holder.txtqty = (TextView) convertView.findViewById(R.id.price);
            holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        }
        else
            holder = (ViewHolder) convertView.getTag();
     
        holder.txtrpice.setText(rowItem.getPrice());
        holder.txtqty.setText(rowItem.getQty());
        // getImageId is used as a drawable resource id, so it must name an existing resource.
        holder.imageView.setImageResource(rowItem.getImageId());
         
        return convertView;
    }
 
	
}
