/*
 * Lets the user add a friend by username: the add button checks the typed text, network access and
 * the XMPP connection, then asks the server's user search whether that account exists before
 * sending a subscription request. isUserExists sends a search form to "search." plus the server's
 * service name and looks for a jid equal to the username plus Constants.SERVICE_WITH_AT_EXTN. On a
 * match, makeSubscriptionrequest sends a subscribe presence and closes the screen. IMService is
 * bound in onResume and unbound in onPause, but the click path reads the connection from the
 * static IMService.getConnection().
 */
package com.norbelor.mylifestyle.chats;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norbelor.mylifestyle.R;
import com.norbelor.mylifestyle.chat.service.IMService;
import com.norbelor.mylifestyle.utils.ConnectionDetector;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.Iterator;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.ReportedData;
import org.jivesoftware.smackx.search.UserSearchManager;

public class AddFriendActivity extends MilifestyleChatActivity {
	private EditText friendUserNameText; 
	private Button addFriendButton,cancelButton;
	private IMService imService;
	@Override
	protected void onResume() {
		super.onResume();
		Intent imServiceIntent = new Intent(this,IMService.class);
		// Binding here and unbinding in onPause keeps each bind paired with one unbind per visible
		// period.
		bindService(imServiceIntent, mConnection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		unbindService(mConnection);
		super.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_addfriend_activity);
		getWidgets();
		applyActionBarProperties("Add Friend");
		setListenerToButton();
	}

	
	private void getWidgets() {
		addFriendButton = (Button)findViewById(R.id.addFriend);
		cancelButton = (Button)findViewById(R.id.cancel);
		friendUserNameText = (EditText)findViewById(R.id.newFriendUsername);
		
	}
	private void makeSubscriptionrequest(String username, XMPPConnection connection){
		Roster roster = connection.getRoster();
		// accept_all makes the roster approve incoming subscription requests without asking, so
		// the friend's reciprocal request is accepted automatically.
		roster.setSubscriptionMode(Roster.SubscriptionMode.accept_all);
		Presence subscribe = new Presence(Presence.Type.subscribe);
		// The target address uses the same username-plus-suffix form that isUserExists matches
		// against.
		subscribe.setTo(username+Constants.SERVICE_WITH_AT_EXTN);
		connection.sendPacket(subscribe);
		// The screen closes as soon as the packet is sent; no reply from the friend is awaited.
		finish();
	}
	
	
	private void setListenerToButton(){
		addFriendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String username = friendUserNameText.getText().toString();
				XMPPConnection connection = IMService.getConnection();
				// Only an exactly empty string is rejected here; any other text goes on to the
				// search.
				if(!username.equals(""))
				{
					ConnectionDetector con = new ConnectionDetector(getApplicationContext());
					if(con.isConnectingToInternet())
					{
						// The checks run in order (text, internet, connection), and each failure
						// shows its own toast, so only the first failed check is reported.
						if(connection != null && connection.isConnected())
						{
							// This search is a network round trip and the click handler waits for
							// its answer.
							Boolean exists = isUserExists(username);
							if (exists)
							{
								makeSubscriptionrequest(username,connection);
							}
							else
							{
								showToastMessage("Username Not exist in Mobile App");
							}
						}else
						{
							showToastMessage("Server not connected");
						}
					}else
					{
						showToastMessage(Constants.NoInternet);
					}
				}else
				{
					showToastMessage("Please Enter Username");
				}
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public Boolean isUserExists(String userName)
	{
		Boolean isExists = false;
		XMPPConnection con = IMService.getConnection();
		UserSearchManager manager = new UserSearchManager(con);
		
        try {
			// The search service address is derived from the server name, e.g. service
			// "example.org" gives "search.example.org".
			Form form = manager.getSearchForm("search."+con.getServiceName());
			Form answerForm = form.createAnswerForm();
			// The answer form asks the server to match the typed text against the Username field.
			answerForm.setAnswer("Username", true);
			answerForm.setAnswer("search", userName);
			ReportedData data = manager.getSearchResults(answerForm,"search."+con.getServiceName());
			
			if(data.getRows() != null)
			{
			    Iterator<ReportedData.Row> rows = data.getRows();
			    String jid="";
				while(rows.hasNext()){
					ReportedData.Row row = rows.next();
					// Only the first "jid" value of each row is examined.
					Iterator jids = row.getValues("jid");
					if (jids.hasNext()){
						jid = jids.next().toString();
						// Exact comparison: for "bob", a returned jid for "bobby" does not count
						// as a match.
						if(jid.equals(userName+Constants.SERVICE_WITH_AT_EXTN))
						{
							isExists = true; 
							break;
						}else
						{
							// A non-matching row resets the flag, but the loop breaks on the first
							// match, so the result is true exactly when some row matched.
							isExists = false; 
						}
					}
				}
			}else
			{
				isExists = false; 
			}
		} catch (XMPPException e) {
			isExists = false; 
			e.printStackTrace();
		}
        return isExists;
	}
	/**
	 * Stores the bound service instance in imService when the bind completes.
	 */
	private ServiceConnection mConnection = new ServiceConnection(){

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			imService = ((IMService.IMBinder) service).getService();
			
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
		
	};

	
}
