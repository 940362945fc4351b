/*
 * Shows a list of office contacts passed to the screen as a JSON array string in the
 * "contactsInfo" extra. onCreate parses each array element into a ContactUsData, collects them in
 * arrayList, and hands that list to a ViewHolder-based adapter bound to the ListView. The list is
 * built only once per activity instance, and the screen listens for Constants.ACTION_HOME
 * broadcasts between onResume and onDestroy.
 */
package com.norbelor.mylifestyle;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactUs extends MyLifeStyleActivity {
	private ListView listView;
	/**
	 * Filled in onCreate and given as is to the adapter, which reads rows from this same list
	 * instance.
	 */
	ArrayList<ContactUsData> arrayList = new ArrayList<ContactUsData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		// Must run before showContactUsData, because listView stays null until applyWidgets
		// assigns it.
		applyWidgets();

		String address = getIntent().getStringExtra("contactsInfo");
		JSONArray jArray;
		try {
			// For example, [{"Address":"A","OfficeType":"B","Phone":"C"}] yields one ContactUsData
			// and so one list row.
			jArray = new JSONArray(address);

			for (int i = 0; i < jArray.length(); i++) {

				ContactUsData contactUsData = new ContactUsData();

				JSONObject obj = jArray.getJSONObject(i);

				// getString throws JSONException when a key is absent. That jumps to the catch, so
				// showContactUsData is skipped and the list shows nothing, even for elements
				// already parsed.
				contactUsData.setAddress(obj.getString("Address"));
				contactUsData.setOfficeType(obj.getString("OfficeType"));
				contactUsData.setPhone(obj.getString("Phone"));
				arrayList.add(contactUsData);
			}
			showContactUsData(arrayList);
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	private void showContactUsData(ArrayList<ContactUsData> arrayList) {
		// R.layout.contactus_fields is the row layout that getView inflates for each new row.
		ContactUsListViewAdapter adapter = new ContactUsListViewAdapter(this, R.layout.contactus_fields, arrayList);
		listView.setAdapter(adapter);
	}

	private void applyWidgets() {
		listView = (ListView) findViewById(R.id.contactus_list);
	}

	/**
	 * Binds each ContactUsData to a row with address, office type and phone TextViews, keeping the
	 * looked-up views in a ViewHolder stored as the row's tag.
	 */
	private class ContactUsListViewAdapter extends ArrayAdapter<ContactUsData> {
		private class ViewHolder {
			TextView contactusAdd, contactusOfficeType, contactusPhone;
		}

		int resource;
		Context context;
		ArrayList<ContactUsData> objects;

		public ContactUsListViewAdapter(Context _context, int _resource,
				ArrayList<ContactUsData> _objects) {
			super(_context, _resource, _objects);
			context = _context;
			resource = _resource;
			objects = _objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A null convertView means no row is available to reuse, so a row is inflated and its
			// three TextViews are looked up once and cached through setTag.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(resource, null);
				holder.contactusAdd = (TextView) view
						.findViewById(R.id.contactus_add);

				holder.contactusOfficeType = (TextView) view
						.findViewById(R.id.contactus_offtype);

				holder.contactusPhone = (TextView) view
						.findViewById(R.id.contactus_phone);

				view.setTag(holder);

				// The background is set only when the row is created; reused rows keep it from
				// their first inflation.
				view.setBackgroundResource(R.drawable.rounded_corners);

			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Position indexes the same list given to super, so it stays within the adapter's
			// count.
			ContactUsData obj = objects.get(position);

			holder.contactusAdd.setText(obj.getAddress());

			holder.contactusOfficeType.setText(obj.getOfficeType());

			holder.contactusPhone.setText(obj.getPhone());


			return view;
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Registers the receiver held in myReceiver for Constants.ACTION_HOME broadcasts;
		// onDestroy unregisters it.
		registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
}
