/*
 * Shows up to eight products with their unit prices and lets the user enter a quantity for each
 * before going on to an order preview. The prices arrive as strings in the launching intent.
 * onCreate hides the row of any product whose price is zero or less, fills in the username,
 * balance and price labels, and wires the order button. The click handler turns blank quantities
 * into zero and prices the order. It then checks that the product mix is allowed and that the
 * total fits the balance, and only then starts Orderpreview with the quantities, prices, flag and
 * balance. The user id, password and prices are kept in fields so the handler can forward them.
 */
package com.norbelor.mylifestyle;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.norbelor.mylifestyle.utils.Constants;

public class Miproducts extends MyLifeStyleActivity {
	/**
	 * p1 to p8 act as unit prices. Each is parsed as an integer in onCreate and again as a double
	 * on every click, so each must hold a valid integer string.
	 */
	String mibal, userid, password, p1, p2, p3, p4, p5, p6, p7, p8, mesage;
	Button orderpreview;
	EditText q1, q2, q3, q4, q5, q6, q7, q8;
	TableRow miprodectsRow1, miprodectsRow2, miprodectsRow3, miprodectsRow4,
			miprodectsRow5, miprodectsRow6, miprodectsRow7, miprodectsRow8,
			miprodectsRow9;
	private CheckBox suitlen;
	/**
	 * Set to "1" or "0" from the checkbox on each click and forwarded as the "sl" extra.
	 */
	String sl = "0";
	private ImageView miproductsHelpIcon;
	private Intent miproductsHelpIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miproducts);
		Intent intent = getIntent();
		userid = intent.getStringExtra("uid");
		password = intent.getStringExtra("pwd");
		p1 = intent.getStringExtra("p1");
		p2 = intent.getStringExtra("p2");
		p3 = intent.getStringExtra("p3");
		p4 = intent.getStringExtra("p4");
		p5 = intent.getStringExtra("p5");
		p6 = intent.getStringExtra("p6");
		p7 = intent.getStringExtra("p7");
		p8 = intent.getStringExtra("p8");
		miprodectsRow1 = (TableRow) findViewById(R.id.miproduct_row1);
		miprodectsRow2 = (TableRow) findViewById(R.id.miproduct_row2);
		miprodectsRow3 = (TableRow) findViewById(R.id.miproduct_row3);
		miprodectsRow4 = (TableRow) findViewById(R.id.miproduct_row4);
		miprodectsRow5 = (TableRow) findViewById(R.id.miproduct_row5);
		miprodectsRow6 = (TableRow) findViewById(R.id.miproduct_row6);
		miprodectsRow7 = (TableRow) findViewById(R.id.miproduct_row7);
		miprodectsRow9 = (TableRow) findViewById(R.id.miproduct_row9);
		miprodectsRow8 = (TableRow) findViewById(R.id.miproduct_row8);
		// A price of zero or less hides that product's row; for example, p3 = "0" hides row 3.
		if (Integer.parseInt(p1) <= 0) {
			miprodectsRow1.setVisibility(View.GONE);
		}
		if (Integer.parseInt(p2) <= 0) {
			miprodectsRow2.setVisibility(View.GONE);
		}
		if (Integer.parseInt(p3) <= 0) {
			miprodectsRow3.setVisibility(View.GONE);
		}
		if (Integer.parseInt(p4) <= 0) {
			miprodectsRow4.setVisibility(View.GONE);
		}
		if (Integer.parseInt(p5) <= 0) {
			miprodectsRow5.setVisibility(View.GONE);
		}
		if (Integer.parseInt(p6) <= 0) {
			miprodectsRow6.setVisibility(View.GONE);
		}
		if (Integer.parseInt(p7) <= 0) {
			miprodectsRow7.setVisibility(View.GONE);
		}
		// Row 9 belongs to products 6 and 7 together, so it stays visible while either of them has
		// a positive price.
		if (Integer.parseInt(p6) <= 0 && Integer.parseInt(p7) <= 0) {
			miprodectsRow9.setVisibility(View.GONE);
		}
		if (Integer.parseInt(p8) <= 0) {
			miprodectsRow8.setVisibility(View.GONE);
		}
		// Kept as a string for display and parsed as a double only when the total is compared on
		// click.
		mibal = intent.getStringExtra("Bal");
		TextView uname = (TextView) findViewById(R.id.uname);
		uname.setText("Username: " + userid.toString());
		TextView mb = (TextView) findViewById(R.id.mibal);
		mb.setText("Balance:Rs." + mibal.toString() + "/-");
		TextView prod1 = (TextView) findViewById(R.id.price1);
		prod1.setText(p1.toString());

		TextView prod2 = (TextView) findViewById(R.id.price2);
		prod2.setText(p2.toString());

		TextView prod3 = (TextView) findViewById(R.id.price3);
		prod3.setText(p3.toString());

		TextView prod4 = (TextView) findViewById(R.id.price4);
		prod4.setText(p4.toString());

		TextView prod5 = (TextView) findViewById(R.id.price5);
		prod5.setText(p5.toString());

		TextView prod6 = (TextView) findViewById(R.id.price6);
		prod6.setText(p6.toString());

		TextView prod7 = (TextView) findViewById(R.id.price7);
		prod7.setText(p7.toString());

		TextView prod8 = (TextView) findViewById(R.id.price8);
		prod8.setText(p8.toString());

		q1 = (EditText) findViewById(R.id.q1);
		q2 = (EditText) findViewById(R.id.q2);
		q3 = (EditText) findViewById(R.id.q3);
		q4 = (EditText) findViewById(R.id.q4);
		q5 = (EditText) findViewById(R.id.q5);
		q6 = (EditText) findViewById(R.id.q6);
		q7 = (EditText) findViewById(R.id.q7);
		q8 = (EditText) findViewById(R.id.q8);

		orderpreview = (Button) findViewById(R.id.order); 
		orderpreview.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				String qty1 = q1.getText().toString(); 
				String qty2 = q2.getText().toString();
				String qty3 = q3.getText().toString();
				String qty4 = q4.getText().toString();
				String qty5 = q5.getText().toString();
				String qty6 = q6.getText().toString();
				String qty7 = q7.getText().toString();
				String qty8 = q8.getText().toString();

				// The checkbox is read at click time, so its state when the button is pressed
				// decides sl.
				suitlen = (CheckBox) findViewById(R.id.chksuitlen);

				if (suitlen.isChecked()) {
					sl = "1";
				} else {
					sl = "0";
				}
				// Blank or whitespace-only quantities become "0" so that the parse calls below get
				// a number and that product adds nothing to the total.
				if (qty1.trim().length() < 1) {
					qty1 = "0";
				}

				if (qty2.trim().length() < 1) {
					qty2 = "0";
				}
				if (qty3.trim().length() < 1) {
					qty3 = "0";
				}
				if (qty4.trim().length() < 1) {
					qty4 = "0";
				}
				if (qty5.trim().length() < 1) {
					qty5 = "0";
				}
				if (qty6.trim().length() < 1) {
					qty6 = "0";
				}
				if (qty7.trim().length() < 1) {
					qty7 = "0";
				}
				if (qty8.trim().length() < 1) {
					qty8 = "0";
				}

				// Each line cost is quantity times unit price; for example, qty1 "2" with p1 "150"
				// gives 300.0.
				Double price1 = Double.parseDouble(qty1)
						* Double.parseDouble(p1.toString());

				Double price2 = Double.parseDouble(qty2)
						* Double.parseDouble(p2.toString());

				Double price3 = Double.parseDouble(qty3)
						* Double.parseDouble(p3.toString());

				Double price4 = Double.parseDouble(qty4)
						* Double.parseDouble(p4.toString());

				Double price5 = Double.parseDouble(qty5)
						* Double.parseDouble(p5.toString());

				Double price6 = Double.parseDouble(qty6)
						* Double.parseDouble(p6.toString());

				Double price7 = Double.parseDouble(qty7)
						* Double.parseDouble(p7.toString());

				Double price8 = Double.parseDouble(qty8)
						* Double.parseDouble(p8.toString());

				// extra 300 per unit for product 6, otherwise for product 7
				Double price9 = 0.0;
				// Only one of the two quantities is charged. With qty6 = 2 and p6 = "500", price6
				// is 1000, price9 is 600 and the total is 1600.
				if (Double.parseDouble(qty6) > 0) {
					price9 = Double.parseDouble(qty6) * 300;
				} else if (Double.parseDouble(qty7) > 0) {
					price9 = Double.parseDouble(qty7) * 300;
				}

				Double totalcost = price1 + price2 + price3 + price4 + price5
						+ price6 + price7 + price8 + price9;

				// The rules run in order: nothing ordered; product 6 or 7 mixed with any of
				// products 1 to 5 or 8; products 6 and 7 together. Only an order that passes all
				// three reaches the balance check.
				if (Double.parseDouble(qty1) <= 0 && Double.parseDouble(qty2) <= 0
						&& Double.parseDouble(qty3) <= 0
						&& Double.parseDouble(qty4) <= 0
						&& Double.parseDouble(qty5) <= 0
						&& Double.parseDouble(qty6) <= 0
						&& Double.parseDouble(qty7) <= 0
						&& Double.parseDouble(qty8) <= 0) {
					Toast.makeText(getApplicationContext(),
							Constants.prodQtyNotNull, Toast.LENGTH_LONG).show();
				} else if ((Double.parseDouble(qty1) > 0 
						|| Double.parseDouble(qty2) > 0 
						|| Double.parseDouble(qty3) > 0
						|| Double.parseDouble(qty4) > 0
						|| Double.parseDouble(qty5) > 0
						|| Double.parseDouble(qty8) > 0) 
						&& (Double.parseDouble(qty6) > 0 || Double.parseDouble(qty7) > 0)) {
					Toast.makeText(
							getApplicationContext(),
							"Please select Only Gas/Aahar/Combination of Other Products",
							Toast.LENGTH_LONG).show();
				} else if (Double.parseDouble(qty1) <= 0
						&& Double.parseDouble(qty2) <= 0
						&& Double.parseDouble(qty3) <= 0
						&& Double.parseDouble(qty4) <= 0
						&& Double.parseDouble(qty5) <= 0
						&& Double.parseDouble(qty8) <= 0
						&& Double.parseDouble(qty6) > 0
						&& Double.parseDouble(qty7) > 0) {
					Toast.makeText(getApplicationContext(),
							"Please select Only Gas/Aahar", Toast.LENGTH_LONG)
							.show();
				} else if (totalcost <= Double.parseDouble(mibal)) {
					// The total may equal the balance exactly. A total of 1600 against a balance
					// of "1600" goes through, while 1600.5 shows Constants.Lessbal.
					Intent intent = new Intent(Miproducts.this,
							Orderpreview.class);
					// The quantities forwarded are the normalized strings, so blank fields arrive
					// as "0". The balance read from "Bal" is sent under "bal".
					intent.putExtra("uid", userid);
					intent.putExtra("pwd", password);
					intent.putExtra("q1", qty1);
					intent.putExtra("q2", qty2);
					intent.putExtra("q3", qty3);
					intent.putExtra("q4", qty4);
					intent.putExtra("q5", qty5);
					intent.putExtra("q6", qty6);
					intent.putExtra("q7", qty7);
					intent.putExtra("q8", qty8);
					intent.putExtra("p1", p1);
					intent.putExtra("p2", p2);
					intent.putExtra("p3", p3);
					intent.putExtra("p4", p4);
					intent.putExtra("p5", p5);
					intent.putExtra("p6", p6);
					intent.putExtra("p7", p7);
					intent.putExtra("p8", p8);
					intent.putExtra("sl", sl);
					intent.putExtra("bal", mibal);
					startActivity(intent);

				} else {
					Toast.makeText(getApplicationContext(), Constants.Lessbal,
							Toast.LENGTH_LONG).show();
				}

			}
		});
	}

	protected void onResume() {
		super.onResume();
		// When this static flag is set, the screen closes on its next resume. The flag is cleared
		// first, so only that one resume is affected.
		if (Constants.MiproductsStarted){
			Constants.MiproductsStarted=false;
			finish();
		}
		// Registers the receiver inherited from MyLifeStyleActivity for Constants.ACTION_HOME on
		// each resume; onDestroy unregisters it.
		registerReceiver(myReceiver,
				new IntentFilter(Constants.ACTION_HOME));
		
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
	}
}
