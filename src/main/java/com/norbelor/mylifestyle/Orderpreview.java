/*
 * Shows a preview of an order of up to eight products before it is submitted. onCreate reads the
 * user, eight quantity strings q1–q8, eight unit-price strings p1–p8, the flag sl and a balance
 * from the intent. It builds one list row per product with a positive quantity and prints the
 * grand total. Pressing the order button packs the quantities into a '*'-separated string and
 * posts it through callWebservice; a successful reply opens Confirmorder, and any other reply is
 * shown as a toast. onResume closes the screen when a shared flag in Constants is set.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Orderpreview extends MyLifeStyleActivity {
	String mesage, items, mibal;
	Button order;
	ListView listView;
	
	List<RowItem> rowItems;
	/**
	 * Position i holds the picture for product i+1: the rows below use images[0] for q1 through
	 * images[7] for q8, so this order must match the quantity slots.
	 */
	public static final Integer[] images = { R.drawable.f500, R.drawable.s500,
		R.drawable.t100, R.drawable.f750, R.drawable.s750, R.drawable.aahar,
		R.drawable.gas, R.drawable.india_shopee };
	
	String userid, password;
	String q1, q2, q3, q4, q5, q6, q7, q8;
	String p1, p2, p3, p4, p5, p6, p7, p8;
	String sl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderpreview);
		Intent intent = getIntent();
		userid = intent.getStringExtra("uid");
		password = intent.getStringExtra("pwd");
		q1 = intent.getStringExtra("q1");
		q2 = intent.getStringExtra("q2");
		q3 = intent.getStringExtra("q3");
		q4 = intent.getStringExtra("q4");
		q5 = intent.getStringExtra("q5");
		q6 = intent.getStringExtra("q6");
		q7 = intent.getStringExtra("q7");
		q8 = intent.getStringExtra("q8");
		p1 = intent.getStringExtra("p1");
		p2 = intent.getStringExtra("p2");
		p3 = intent.getStringExtra("p3");
		p4 = intent.getStringExtra("p4");
		p5 = intent.getStringExtra("p5");
		p6 = intent.getStringExtra("p6");
		p7 = intent.getStringExtra("p7");
		p8 = intent.getStringExtra("p8");
		// Quantities and sl are later passed to Integer.parseInt, so they must be whole-number
		// strings; prices only need to parse as doubles.
		sl = intent.getStringExtra("sl");
		mibal = intent.getStringExtra("bal");
		
		TextView userbal=(TextView) findViewById(R.id.uname);
		userbal.setText("Username: " + userid.toString());
		
		TextView bal=(TextView) findViewById(R.id.mibal);
		bal.setText("Balance:Rs." + mibal.toString()+"/-");
		
		// Each t value is quantity times unit price, so q1 "2" and p1 "150.50" give 301.0.
		Double t1 = (Double.parseDouble(q1) * Double.parseDouble(p1.toString()));
		Double t2 = (Double.parseDouble(q2) * Double.parseDouble(p2.toString()));
		Double t3 = (Double.parseDouble(q3) * Double.parseDouble(p3.toString()));
		Double t4 = (Double.parseDouble(q4) * Double.parseDouble(p4.toString()));
		Double t5 = (Double.parseDouble(q5) * Double.parseDouble(p5.toString()));
		Double t6 = (Double.parseDouble(q6) * Double.parseDouble(p6.toString()));
		Double t7 = (Double.parseDouble(q7) * Double.parseDouble(p7.toString()));
		Double t8 = (Double.parseDouble(q8) * Double.parseDouble(p8.toString()));
		
		Double ts1 = 0.00;
		
		// An extra charge of 300 per unit is added only when sl is 1. It is taken from q6 if q6 is
		// positive, otherwise from q7, and never from both: q6 2 and q7 3 give ts1 600.
		if (Double.parseDouble(q6) > 0.00 && (Integer.parseInt(sl.toString()) == 1)) {
			ts1 = (Double.parseDouble(q6) * 300);
		} else if (Double.parseDouble(q7) > 0.00 && (Integer.parseInt(sl.toString()) == 1)) {
			ts1 = (Double.parseDouble(q7) * 300);
		}
		
		// For example, q6 "2", p6 "100", sl "1" and every other quantity "0" give t6 200, ts1 600
		// and a grand total of 800.
		Double grandtotal = Double.valueOf((t1 + t2 + t3 + t4 + t5 + t6 + t7 + t8 + ts1));
		
		rowItems = new ArrayList<RowItem>();
		
		// Rows are added only for positive quantities and in product order, so an order of nothing
		// leaves the list empty while the total still reads 0.00.
		if (Integer.parseInt(q1.toString()) > 0) {
			RowItem item = new RowItem(images[0], "Qty :" + q1.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q1) * Double.parseDouble(p1))));
			rowItems.add(item);
		}
		
		if (Integer.parseInt(q2.toString()) > 0) {
			
			RowItem item = new RowItem(images[1], "Qty :" + q2.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q2) * Double.parseDouble(p2))));
			
			rowItems.add(item);
		}
		
		if (Integer.parseInt(q3.toString()) > 0) {
			
			RowItem item = new RowItem(images[2], "Qty :" + q3.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q3) * Double.parseDouble(p3))));
			
			rowItems.add(item);
		}
		
		if (Integer.parseInt(q4.toString()) > 0) {
			
			RowItem item = new RowItem(images[3], "Qty :" + q4.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q4) * Double.parseDouble(p4))));
			
			rowItems.add(item);
		}
		
		if (Integer.parseInt(q5.toString()) > 0) {
			
			RowItem item = new RowItem(images[4], "Qty :" + q5.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q5) * Double.parseDouble(p5))));
			
			rowItems.add(item);
		}
		
		if (Integer.parseInt(q6.toString()) > 0) {
			
			RowItem item = new RowItem(images[5], "Qty :" + q6.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q6) * Double.parseDouble(p6))));
			
			rowItems.add(item);
		}
		
		if (Integer.parseInt(q7.toString()) > 0) {
			
			RowItem item = new RowItem(images[6], "Qty :" + q7.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q7) * Double.parseDouble(p7))));
			
			rowItems.add(item);
		}
		
		if (Integer.parseInt(q8.toString()) > 0) {
			
			RowItem item = new RowItem(images[7], "Qty :" + q8.toString(),
					"Price: Rs." + String.format("%.2f", (Double.parseDouble(q8) * Double.parseDouble(p8))));
			
			rowItems.add(item);
		}
		
		listView = (ListView) findViewById(R.id.list);
		ProductListViewAdapter adapter = new ProductListViewAdapter(this, R.layout.products, rowItems);
		listView.setAdapter(adapter);
		
		TextView tot = (TextView) findViewById(R.id.total);
		// The longer label appears exactly when ts1 can be non-zero: sl is 1 and q6 or q7 is
		// positive.
		if (Integer.parseInt(sl.toString()) == 1) {
			if (Double.parseDouble(q6) > 0.00 || Double.parseDouble(q7) > 0.00) {
				tot.setText("Total(Including Suitlenght) Rs. " + String.format("%.2f", grandtotal));
			} else {
				tot.setText("Total Rs. " + String.format("%.2f", grandtotal));
			}
		} else {
			tot.setText("Total Rs. " + String.format("%.2f", grandtotal));
		}
		
		order = (Button) findViewById(R.id.order);
		order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				// The string always has nine fields: eight quantities, each followed by '*', then
				// sl, with non-positive values sent as 0. For q1 "2", sl "1" and all other
				// quantities "0" it becomes "2*0*0*0*0*0*0*0*1".
				items = "";
				
				if (Integer.parseInt(q1.toString()) <= 0) {
					items = "0*";
				} else {
					items = q1 + "*";
				}
				
				if (Integer.parseInt(q2.toString()) <= 0) {
					items = items + "0*";
				} else {
					items = items + q2 + "*";
				}
				
				if (Integer.parseInt(q3.toString()) <= 0) {
					items = items + "0*";
				} else {
					items = items + q3 + "*";
				}
				
				if (Integer.parseInt(q4.toString()) <= 0) {
					items = items + "0*";
				} else {
					items = items + q4 + "*";
				}
				
				if (Integer.parseInt(q5.toString()) <= 0) {
					items = items + "0*";
				} else {
					items = items + q5 + "*";
				}
				
				if (Integer.parseInt(q6.toString()) <= 0) {
					items = items + "0*";
				} else {
					items = items + q6 + "*";
				}
				
				if (Integer.parseInt(q7.toString()) <= 0) {
					items = items + "0*";
				} else {
					items = items + q7 + "*";
				}
				
				if (Integer.parseInt(q8.toString()) <= 0) {
					items = items + "0*";
				} else {
					items = items + q8 + "*";
				}
				
				if (Integer.parseInt(sl.toString()) <= 0) {
					items = items + "0";
				} else {
					items = items + sl;
				}
				
				System.out.println("Total Items " + items);
				
				{
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("Uid", userid);
						jsonObject.put("Pwd", password);
						jsonObject.put("Items", items.toString());
						// The request carries Uid, Pwd and Items as a JSON object to the MakeOrder
						// method.
						callWebservice(jsonObject, "MakeOrder");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Constants holds static flags shared between screens. When OrderpreviewStarted is set on
		// return to this screen, the screen clears that flag, sets MiproductsStarted and closes
		// itself.
		if (Constants.OrderpreviewStarted) {
			Constants.OrderpreviewStarted = false;
			Constants.MiproductsStarted = true;
			finish();
		}
	}
	
	/**
	 * Posts jsonObject to Constants.serverAddress followed by postMethod through JsonParser, and
	 * handles the reply in the Helper callback.
	 */
	private void callWebservice(JSONObject jsonObject, String postMethod) {
		JsonParser jsonParser = new JsonParser(this);
		jsonParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod,
				Request.Method.POST, jsonObject, new Helper() {
					@Override
					public void backResponse(String json) {
						try {
							JSONObject jsonObject = new JSONObject(json);
							// All three keys must be present. A missing one throws, and the reply
							// is only logged, with no screen change or toast.
							String msg = jsonObject.getString("Msg");
							String message = jsonObject.getString("Message");
							String bal = jsonObject.getString("Bal");
							// Only a Msg equal to Constants.Success moves on; the user, the
							// password, the server message and the new balance are passed to
							// Confirmorder.
							if (msg.equals(Constants.Success)) {
								Intent confirmOrder = new Intent(
										Orderpreview.this, Confirmorder.class);
								confirmOrder.putExtra("uid", userid);
								confirmOrder.putExtra("pwd", password);
								confirmOrder.putExtra("msg", message);
								confirmOrder.putExtra("bal", bal);
								startActivity(confirmOrder);
							} else {
								showToastMsg(message);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
		
	}
	
}
