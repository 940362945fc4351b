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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists meeting venues parsed from the "meetingVenueInfo" extra that MeetingVenue passes in.
 */
public class MeetingVenueDisplay extends MyLifeStyleActivity {

    private ListView listView;
    private TextView noMeetingsView;
    ArrayList<MeetingVenuData> arrayList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_venue_display);
        applyWidgets();
        String meetingResponse=getIntent().getStringExtra("meetingVenueInfo");
        try {
            JSONArray meetingArray=new JSONArray(meetingResponse);
            // Every object must carry all seven keys. One missing key throws, and then neither the
            // list nor the empty message is shown.
            for (int i=0;i< meetingArray.length();i++){
                JSONObject meetingObject=meetingArray.getJSONObject(i);
                MeetingVenuData venueData=new MeetingVenuData();
                venueData.setCity(meetingObject.getString("City"));
                venueData.setConNo(meetingObject.getString("ConNo"));
                venueData.setConPerson(meetingObject.getString("ConPerson"));
                venueData.setState(meetingObject.getString("State"));
                venueData.setTime(meetingObject.getString("Time"));
                venueData.setVenue(meetingObject.getString("Venue"));
                venueData.setWeekDays(meetingObject.getString("WeekDays"));
                arrayList.add(venueData);

            }
            // With no rows the adapter is never set, so the list stays empty and only the message
            // is visible.
            if(arrayList.size()==0){
                noMeetingsView.setVisibility(View.VISIBLE);
            }else {
                showMeetingVenueData(arrayList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMeetingVenueData(final ArrayList<MeetingVenuData> arrayList) {
        MeetingVenueListViewAdapter adapter=new MeetingVenueListViewAdapter(MeetingVenueDisplay.this,R.layout.meetingvenue_fields, arrayList);
        listView.setAdapter(adapter);
    }

    private void applyWidgets() {
        noMeetingsView=(TextView)findViewById(R.id.noMeetingsFoundView);
        listView=(ListView)findViewById(R.id.meetingvenue_list);
    }
    /**
     * Adapter over the same list given to super, so objects.get(position) matches the adapter's
     * own items.
     */
    private class MeetingVenueListViewAdapter extends ArrayAdapter<MeetingVenuData>{

        Context context;
        int resource;
        ArrayList<MeetingVenuData> objects;
        public MeetingVenueListViewAdapter(Context context, int resource, ArrayList<MeetingVenuData> arrayList) {
            super(context, resource, arrayList);
            this.context=context;
            this.resource=resource;
            this.objects = arrayList;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            ViewHolder viewHolder;
            LayoutInflater layoutInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Row views are recycled. A holder is created and tagged only on first inflation, and
            // reused views bring their holder back through getTag.
            if(convertView == null)
            {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(resource, null);
                viewHolder.meetVenueCity = (TextView) convertView.findViewById(R.id.meetvenue_city);
                viewHolder.meetVenueConNo = (TextView) convertView.findViewById(R.id.meetvenue_conno);
                viewHolder.meetVenueConPerson = (TextView) convertView.findViewById(R.id.meetvenue_conperson);
                viewHolder.meetVenueState = (TextView) convertView.findViewById(R.id.meetvenue_state);
                viewHolder.meetVenueTime = (TextView) convertView.findViewById(R.id.meetvenue_time);
                viewHolder.meetVenueVen = (TextView) convertView.findViewById(R.id.meetvenue_venue);
                viewHolder.meetVenueWeekdays = (TextView) convertView.findViewById(R.id.meetvenue_weekdays);

                convertView.setTag(viewHolder);
                // The background is set once at inflation, since a recycled view keeps it.
                convertView.setBackgroundResource(R.drawable.rounded_corners);
            }
            else
            {
                viewHolder = (ViewHolder)convertView.getTag();
            }

            // Every field is rewritten on each call, so a recycled row never shows a previous
            // item's text.
            MeetingVenuData venueObject = objects.get(position);
            viewHolder.meetVenueCity.setText("City : "+venueObject.getCity());
            viewHolder.meetVenueConNo.setText("ContactNo : "+venueObject.getConNo());
            viewHolder.meetVenueConPerson.setText("ContactPerson : "+venueObject.getConPerson());
            viewHolder.meetVenueState.setText("State : "+venueObject.getState());
            viewHolder.meetVenueTime.setText("Time : "+venueObject.getTime());
            viewHolder.meetVenueVen.setText("Venue : "+venueObject.getVenue());
            viewHolder.meetVenueWeekdays.setText("WeekDays : "+venueObject.getWeekDays());



            return convertView;

        }
        private class ViewHolder
        {
            TextView meetVenueCity,meetVenueConNo,meetVenueConPerson,meetVenueState,meetVenueTime,meetVenueVen,meetVenueWeekdays;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }
}
