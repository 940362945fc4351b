/*
 * Collects a new member's registration details in a gated form and, after server checks, hands
 * them to a preview screen. Most inputs start out non-focusable. Each one is unlocked by the
 * previous field's TextWatcher or focus listener, so the user moves through the fields in a set
 * order. Leaving a field with bad data locks the next fields again and shows an alert. Username
 * and PAN are checked on the server through callWebservice when the following field gains focus.
 * The submit button runs local checks and then a sponsor check whose success reply builds the
 * Intent for Regpreview.
 */
package com.norbelor.mylifestyle;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.norbelor.mylifestyle.Volley.Helper;
import com.norbelor.mylifestyle.Volley.JsonParser;
import com.norbelor.mylifestyle.utils.AlertDialogManager;
import com.norbelor.mylifestyle.utils.Constants;
import com.norbelor.mylifestyle.utils.MyDatePickerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Registration extends MyLifeStyleActivity implements View.OnClickListener{
    /**
     * Inputs looked up in onCreate. Apart from idname and sponsorid_check, each is made
     * non-focusable there, and only the listener chain below calls setFocusableInTouchMode(true)
     * on them again.
     */
    EditText idname,fname,mname,dob,email,mobile,occupation,address,city,pincode,pan,username,
            passwd,confirmpasswd,nominee_name,nominee_relation,nominee_age,sponsorid_check;
    private ImageView registrationHelpIcon;
    EditText mEdit,reg_signature;
    /**
     * userid and password come from the launching Intent's uid and pwd extras. DOB holds the
     * dd/MM/yyyy birth date that the CheckSponser reply handler builds for the preview.
     */
    String userid,password,DOB;
    ImageButton imageButton1;
    private Intent RegistrationHelpIntent;
    static final int DATE_DIALOG_ID_DOB = 1;
    Spinner circle1,position1,gender1,mstatus1,moc1;
    ArrayList<String> stateArrayList;
    MyDatePickerListener datePickerListener;
    // injected by Registration$$ViewInjector
    TextView termswebview;
    CheckBox reg_checkbox;
    CheckBox reg_checkbox2;
    private Button btnSubmit;
    /**
     * Both start at 1 and are set to 0 only when a UNameChecking or PANchecking reply is something
     * other than Constants.Fail.
     */
    int panFlag = 1,usernameFlag = 1;
    Pattern pattren;
    JSONObject jArray = null;
    AlertDialogManager alert = new AlertDialogManager();
    String mesage;
    /**
     * Whole-string pattern for a 10-digit mobile number whose first digit is 6 to 9. 9876543210
     * matches, while 5876543210 (bad first digit) and 987654321 (nine digits) do not.
     */
    String MobilePattern = "^[6789]\\d{9}$";
    /**
     * The lookaheads require at least one digit, one lowercase letter, one uppercase letter, one
     * of @#$%^&+= and no whitespace, with length at least 4. So Abcdef1@ passes and abcdef1@ fails
     * for lack of an uppercase letter. The 8-character minimum is tested separately.
     */
    final String Password_Pattern = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%^&+=])(?=\\S+$).{4,}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration);
        // Must run after setContentView, because the bound views are found in the inflated layout.
        // It must also run before termswebview is used on the next lines, since that field is null
        // until injected.
        ButterKnife.inject(this);

        termswebview.setOnClickListener(this);
        termswebview.setPaintFlags(termswebview.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // PAN shape: five letters, four digits, one letter, for example ABCDE1234F. The pattern's
        // source text is later given to String.matches, so the whole input must fit it and its
        // length must be exactly 10.
        pattren = Pattern.compile("[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}");
        // circle1 has to be found before setStates, which attaches the adapter to it. The
        // placeholder added first stays at position 0, and submitForm treats it as no state
        // chosen.
        circle1 = (Spinner) findViewById(R.id.circle);
        stateArrayList = new ArrayList<String>();
        stateArrayList.add("Select State");
        Intent i = getIntent();
        String res = i.getStringExtra("Result");
        setStates(res);

        sponsorid_check = (EditText)findViewById(R.id.sponsorid_check);

        idname=(EditText)findViewById(R.id.idname);

        fname=(EditText)findViewById(R.id.fname);
        fname.setFocusable(false);
        mname=(EditText)findViewById(R.id.mname);
        mname.setFocusable(false);
        imageButton1=(ImageButton)findViewById(R.id.imageButton1);
        dob=(EditText)findViewById(R.id.editText1);
        // dob gets its text from the date picker. Like the fields below it, it becomes focusable
        // only when the previous step's listener enables it; here that is idname's watcher.
        dob.setFocusable(false);

        email=(EditText)findViewById(R.id.email);
        email.setFocusable(false);

        mobile=(EditText)findViewById(R.id.mobile);
        mobile.setFocusable(false);

        occupation=(EditText)findViewById(R.id.occupation);
        occupation.setFocusable(false);

        address=(EditText)findViewById(R.id.address);
        address.setFocusable(false);

        city=(EditText)findViewById(R.id.city);
        city.setFocusable(false);

        pincode=(EditText)findViewById(R.id.pincode);
        pincode.setFocusable(false);

        pan=(EditText)findViewById(R.id.pan);
        pan.setFocusable(false);

        username=(EditText)findViewById(R.id.username);
        username.setFocusable(false);

        passwd=(EditText)findViewById(R.id.passwd);
        passwd.setFocusable(false);

        passwd.setFilters(new InputFilter[] { filter }); // disallow spaces in password

        confirmpasswd=(EditText)findViewById(R.id.confirmpasswd);
        confirmpasswd.setFocusable(false);

        confirmpasswd.setFilters(new InputFilter[] { filter }); // disallow spaces in confirm password

        nominee_name=(EditText)findViewById(R.id.nominee_name);
        nominee_name.setFocusable(false);

        nominee_relation=(EditText)findViewById(R.id.nominee_relation);
        nominee_relation.setFocusable(false);

        nominee_age=(EditText)findViewById(R.id.nominee_age);
        nominee_age.setFocusable(false);

        btnSubmit = (Button) findViewById(R.id.btn_submit);

        // The caller's credentials, sent later with the username and PAN checks and passed on to
        // the preview.
        Intent intent = getIntent();
        userid=intent.getStringExtra("uid");
        password= intent.getStringExtra("pwd");

        position1 = (Spinner) findViewById(R.id.position);


        idname.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Any edit in idname unlocks dob. The Validation result is not used here.
            public void afterTextChanged(Editable s) {
                Validation.hasText(idname);
                dob.setFocusableInTouchMode(true);
            }
        });

        imageButton1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID_DOB);
            }
        });
        // Before an edit, focus is sent back to mname when mname is empty. After an edit, email is
        // unlocked only when checkdob accepts the date, so a future date or an age under 18 keeps
        // email locked. Text that does not parse still counts as accepted, because checkdob
        // returns true in that case.
        dob.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if(!Validation.hasText(mname)) {
                    dob.clearFocus();
                    mname.requestFocus();
                }
            }
            public void afterTextChanged(Editable s) {
                Validation.hasText(dob);
                if(checkdob())
                {
                    email.setFocusableInTouchMode(true);
                }

            }
        });

        // Runs the date and age check again when focus leaves a non-empty dob, so the alert can
        // appear even if the text did not change.
        dob.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    if(dob.getText().toString().length() > 0)
                    {checkdob();}
                }
            }
        });

//if email validation possible
        email.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // checkdob runs again before every edit in email and sends focus back to dob if it
            // fails, so a bad date can raise its alert on each keystroke here.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(!checkdob())
                {
                    email.clearFocus();
                    dob.requestFocus();
                }
            }

            // mobile is unlocked only once Validation.isEmailAddress accepts the text.
            public void afterTextChanged(Editable s) {
                if(Validation.isEmailAddress(email, true))
                {
                    mobile.setFocusableInTouchMode(true);
                }
            }
        });



        mobile.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(!Validation.hasText(email)) {
                    mobile.clearFocus();
                    email.requestFocus();
                }
            }
            // Any edit unlocks address. The mobile format itself is checked only when address
            // gains focus.
            public void afterTextChanged(Editable s) {
                Validation.hasText(mobile);
                address.setFocusableInTouchMode(true);

            }
        });

        // city is unlocked first. Then, if the number is shorter than 10 characters or fails
        // MobilePattern, address and city are locked again, focus returns to mobile and an alert
        // is shown. The length test comes first, so a short number gets its own message.
        address.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    city.setFocusableInTouchMode(true);
                    if(mobile.getText().toString().length()<10)
                    {
                        address.setFocusable(false);
                        city.setFocusable(false);
                        mobile.requestFocus();
                        alert.showAlertDialog(Registration.this,"Mobile!","Please Enter Correct Mobile No.", false);
                    }
                    else if(!mobile.getText().toString().matches(MobilePattern))
                    {
                        address.setFocusable(false);
                        city.setFocusable(false);
                        mobile.requestFocus();
                        alert.showAlertDialog(Registration.this,"Mobile!","First Character should be 6 to 9 and Minimum Mobile length is 10", false);
                    }
                }
            }
        });





        // Same gate as the other watchers: an empty previous field pulls focus back before the
        // edit, and any edit unlocks the next field. city unlocks pincode, and pincode unlocks
        // pan.
        city.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(!Validation.hasText(address)) {
                    city.clearFocus();
                    address.requestFocus();
                }
            }
            public void afterTextChanged(Editable s) {
                Validation.hasText(city);
                pincode.setFocusableInTouchMode(true);

            }
        });

        pincode.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                if(!Validation.hasText(city)) {
                    pincode.clearFocus();
                    city.requestFocus();
                }

            }

            public void afterTextChanged(Editable s) {
                Validation.hasText(pincode);
                pan.setFocusableInTouchMode(true);
            }
        });

        pan.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            // Any edit unlocks username. The PAN's format and availability are checked only when
            // username gains focus.
            public void afterTextChanged(Editable s) {
                Validation.hasText(pan);
                username.setFocusableInTouchMode(true);
            }
        });

        pan.setOnFocusChangeListener(new OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // passwd is unlocked first. It is locked again, together with username, when the PAN is
        // under 10 characters or does not match pattren. Only a well-formed PAN reaches checkpan,
        // whose server reply may lock username again.
        username.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    passwd.setFocusableInTouchMode(true);
                    if(pan.getText().toString().length()<10)
                    {
                        username.setFocusable(false);
                        passwd.setFocusable(false);
                        pan.requestFocus();
                        alert.showAlertDialog(Registration.this,"PAN!","PAN must be 10 characters.", false);
                    }
                    else if(!pan.getText().toString().matches(pattren.toString()))
                    {
                        username.setFocusable(false);
                        passwd.setFocusable(false);
                        pan.requestFocus();
                        alert.showAlertDialog(Registration.this,"PAN!","Please Enter Correct PAN Number", false);
                    }
                    else
                    {
                        checkpan();
                    }
                }
            }
        });


        passwd.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Under 10 characters in username locks passwd and returns focus to username.
                // Otherwise the same UNameChecking request as in checkusername is sent, and a Fail
                // reply clears and locks passwd.
                if(hasFocus){
                    confirmpasswd.setFocusableInTouchMode(true);
                    if(username.getText().toString().length()<10)
                    {
                        passwd.setFocusable(false);
                        username.requestFocus();
                        alert.showAlertDialog(Registration.this,"Username!","Username must be min 10 characters.", false);
                    }else{
                        username = (EditText) findViewById(R.id.username);
                        JSONObject Jobject = new JSONObject();
                        try {
                            Jobject.put("Uid", userid);
                            Jobject.put("Pwd", password);

                            Jobject.put("Chkuname", username.getText().toString());

                            callWebservice(Jobject, "UNameChecking");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

        });


        confirmpasswd.setOnFocusChangeListener(new OnFocusChangeListener() {

            // nominee_name is unlocked first. A password under 8 characters, or one failing
            // Password_Pattern, then locks confirmpasswd and returns focus to passwd. Whether the
            // two passwords match is tested only in submitForm.
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    nominee_name.setFocusableInTouchMode(true);
                    if(passwd.getText().toString().length()<8)
                    {
                        confirmpasswd.setFocusable(false);
                        passwd.requestFocus();
                        alert.showAlertDialog(Registration.this,"Password!","Password must be min 8 characters.", false);
                    }
                    else if(!passwd.getText().toString().matches(Password_Pattern))
                    {
                        confirmpasswd.setFocusable(false);
                        passwd.requestFocus();
                        alert.showAlertDialog(Registration.this,"Password!","Password must contain mix of upper and lower case letters as well as digits and one special charecter", false);
                    }
                }
            }
        });

        // The three nominee watchers finish the chain. An empty confirmpasswd gates nominee_name,
        // nominee_name gates nominee_relation, and nominee_relation gates nominee_age, which
        // unlocks nothing further.
        nominee_name.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(!Validation.hasText(confirmpasswd)) {
                    nominee_name.clearFocus();
                    confirmpasswd.requestFocus();
                }
            }

            public void afterTextChanged(Editable s) {
                Validation.hasText(nominee_name);

                nominee_relation.setFocusableInTouchMode(true);
            }
        });


        nominee_relation.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(!Validation.hasText(nominee_name)) {
                    nominee_relation.clearFocus();
                    nominee_name.requestFocus();
                }
            }

            public void afterTextChanged(Editable s) {
                Validation.hasText(nominee_relation);

                nominee_age.setFocusableInTouchMode(true);
            }
        });

        nominee_age.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if(!Validation.hasText(nominee_relation)) {
                    nominee_age.clearFocus();
                    nominee_relation.requestFocus();
                }
            }

            public void afterTextChanged(Editable s) {
                Validation.hasText(nominee_age);

            }
        });

        // These spinners' selections are read only when a successful CheckSponser reply builds the
        // preview Intent.
        gender1 = (Spinner) findViewById(R.id.gender);
        mstatus1 = (Spinner) findViewById(R.id.mstatus);
        moc1 = (Spinner) findViewById(R.id.moc);

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            // checkValidation only tests that the required fields pass Validation. submitForm then
            // applies the password, state, terms, signature and sponsor rules in that order.
            public void onClick(View v) {
                // validate
                if (checkValidation())
                    submitForm();
                else
                    alert.showAlertDialog(Registration.this,"Registration!","Please fill Required fields", false);
            }
        });
    } // onCreate

    /**
     * Reached through showDialog from imageButton1. Each call builds a new MyDatePickerListener
     * tied to dob and opens the picker on today's date. Any other id yields null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        switch (id) {

            case DATE_DIALOG_ID_DOB:
                // set date picker as current date
                datePickerListener = new MyDatePickerListener(dob);
                return new DatePickerDialog(this, datePickerListener, year, month, day);
        }
        return null;
    }

    /**
     * Appends each object's StateName after the placeholder. If res does not parse, or an entry
     * lacks StateName, the exception stops the loop and is only logged. The states added so far
     * are kept, and the adapter is still attached.
     */
    private void setStates(String res) {
        try {
            JSONArray jsonarray = new JSONArray(res);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String state = jsonobject.getString("StateName");
                stateArrayList.add(state);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, stateArrayList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        circle1.setAdapter(stateAdapter);
    }
    // rejects any input that contains whitespace
    InputFilter filter = new InputFilter() {
        // Returning an empty string drops the whole inserted chunk when any character in it is
        // whitespace, so pasting "ab c" inserts nothing at all. Returning null keeps the input
        // unchanged.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Shows the first failing rule, tested in this order: a password of at least 8 characters,
     * equality with the confirm field, a state other than the placeholder, both terms checkboxes,
     * reg_signature exactly equal to idname, and a non-empty sponsor ID. Only when all pass does
     * it send CheckSponser; the preview opens from that reply, not here.
     */
    private void submitForm() {
        String state = String.valueOf(circle1.getSelectedItem());
        String passwdText = passwd.getText().toString();
        String confirmpasswdText = confirmpasswd.getText().toString();

        if (passwdText.length() < 8) {
            alert.showAlertDialog(Registration.this,"Password!","Password must be min 8 characters.", false);

        } else {
            if (!passwdText.equals(confirmpasswdText)) {
                alert.showAlertDialog(Registration.this,"Confirm Password!","Password and Confirm Password are not Equal.", false);

            } else {
                if (state.equals("Select State")) {
                    alert.showAlertDialog(Registration.this,"State!","Please Select State", false);

                } else {

                    if (reg_checkbox.isChecked()) {

                        if(reg_checkbox2.isChecked()){


                            // The comparison is exact and case-sensitive, so "Ravi" in the
                            // signature box does not match "ravi" above.
                            if (reg_signature.getText().toString().equals(idname.getText().toString())) {

                                if(!sponsorid_check.getText().toString().equals("")) {

                                    JSONObject Jobject = new JSONObject();
                                    try {
                                        Jobject.put("FromUid", userid);
                                        Jobject.put("ToUid", sponsorid_check.getText().toString());
                                        callWebservice(Jobject, "CheckSponser");
                                    } catch (JSONException e) {
                                        e.printStackTrace();


                                    }
                                } else {
                                    Toast.makeText(this,"Please Enter Sponsor ID", Toast.LENGTH_LONG).show();
                                }
                            }
                            else {
                                alert.showAlertDialog(Registration.this,"","Please see your name entered above and in Signature Box should match", false);

                            }
                        }
                        else{
                            alert.showAlertDialog(Registration.this,"","Please Select the Terms and Conditions", false);

                        }
                    } else {
                        alert.showAlertDialog(Registration.this,"","Please Select the Terms and Conditions", false);
                    }
                }
            }
        }
    }

    /**
     * Every Validation call runs before the results are combined, so each field is checked even
     * after an earlier one fails. The && of the thirteen stored results is true only when all of
     * them pass. confirmpasswd and the spinners are not part of this check.
     */
    private boolean checkValidation() {

        boolean idname2 = Validation.hasText(idname);
        boolean dob2 = Validation.hasText(dob);
        boolean mobile2 = Validation.hasText(mobile);
        boolean email2 = Validation.isEmailAddress(email, true);
        boolean address2 = Validation.hasText(address);
        boolean city2 = Validation.hasText(city);
        boolean pincode2 = Validation.hasText(pincode);
        boolean pan2 = Validation.hasText(pan);
        boolean username2 = Validation.hasText(username);
        boolean passwd2 = Validation.hasText(passwd);
        boolean nominee_name2 = Validation.hasText(nominee_name);
        boolean nominee_relation2 = Validation.hasText(nominee_relation);
        boolean nominee_age2 = Validation.hasText(nominee_age);
        return idname2 && dob2 && mobile2 && email2 &&
                address2 && city2 && pincode2 && pan2 && username2 &&
                passwd2 && nominee_name2 && nominee_relation2 && nominee_age2;

    }

    public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }
        /**
         * DatePicker months start at 0, so one is added: March arrives as 2 and is passed on as 3.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            populateSetDate(year, month+1, day);
        }
    }
    /**
     * Writes month/day/year without zero padding into the dob field, so month 3 and day 7 give
     * text that starts with 3/7/. Setting the text also fires dob's TextWatcher.
     */
    public void populateSetDate(int year, int month, int day)
    {
        mEdit = (EditText)findViewById(R.id.editText1);
        mEdit.setText(month+ "/"+ day+ "/" +year);

        findViewById(R.id.editText1).requestFocus();
    }

    /**
     * termswebview is the only view this listener is set on, so each click opens the terms page in
     * OurProWebview, with its address in the URL extra.
     */
    @Override
    public void onClick(View view) {

        Intent intent = new Intent(this, OurProWebview.class);
        intent.putExtra("URL", "https://www.shop-portal.example/PrintInvoice/terms.html");
        startActivity(intent);
    }

    /**
     * Sends the same UNameChecking body as the passwd focus listener. The reply is handled in
     * callWebservice.
     */
    public void checkusername() {
        username=(EditText)findViewById(R.id.username);
        JSONObject Jobject = new JSONObject();
        try {
            Jobject.put("Uid", userid);
            Jobject.put("Pwd", password);

            Jobject.put("Chkuname", username.getText().toString());

            callWebservice(Jobject, "UNameChecking");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the PAN as Chkpan along with the caller's credentials. In callWebservice, a Fail reply
     * locks username and returns focus to pan, and any other reply sets panFlag to 0.
     */
    public void checkpan() {
        pan=(EditText)findViewById(R.id.pan);
        String pan_con = pan.getText().toString();
        JSONObject Jobject = new JSONObject();
        try {
            Jobject.put("Uid", userid);
            Jobject.put("Pwd", password);
            Jobject.put("Chkpan", pan_con);

            callWebservice(Jobject, "PANchecking");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses dob as yyyy/MM/dd and compares it with today. Today is formatted and re-parsed in the
     * same pattern so the time of day is dropped, which means a birth date of today is not after
     * it. A future date or an age under 18 shows an alert and returns false. Text that fails to
     * parse, including an empty field, is only logged and returns true.
     */
    public boolean checkdob() {
        dob=(EditText)findViewById(R.id.editText1);
        String dob_con = dob.getText().toString();

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String todayText = sdf.format(cal.getTime());

        Date todayDate;
        Date dobDate;
        try {
            todayDate = new SimpleDateFormat("yyyy/MM/dd").parse(todayText);
            dobDate = new SimpleDateFormat("yyyy/MM/dd").parse(dob_con);

            if (dobDate.after(todayDate)) {
                alert.showAlertDialog(Registration.this,"Date Error!","Date Must be less than today date", false);
                return false;
            }else{
                // The subtraction below is current year minus birth year.
                Calendar birthdate = getCalendar(dobDate);
                Calendar today = getCalendar(todayDate);

                int todayy = today.get(Calendar.YEAR);
                int todaym = today.get(Calendar.MONTH);
                int todayd = today.get(Calendar.DAY_OF_MONTH);

                int birthdatey = birthdate.get(Calendar.YEAR);
                int birthdatem = birthdate.get(Calendar.MONTH);
                int birthdated = birthdate.get(Calendar.DAY_OF_MONTH);

                int age = todayy - birthdatey;

                // One year comes off when this year's birthday has not yet come. A birthday
                // falling tomorrow, 18 calendar years back, gives 18 - 1 = 17 and is rejected.
                if ((todaym < birthdatem) || (todaym == birthdatem && todayd < birthdated)) {
                    age--;
                }

                if (age < 18) {
                    alert.showAlertDialog(Registration.this,"Age Error!","Your Age should be min 18 yrs", false);
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * MONTH in the returned Calendar is 0-based, which does not matter to checkdob because it only
     * compares months with each other.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // myReceiver is registered for Constants.ACTION_HOME here and unregistered in onDestroy.
        registerReceiver(myReceiver, new IntentFilter(Constants.ACTION_HOME));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }


    /**
     * POSTs Obj to Constants.serverAddress followed by postMethod, then branches on postMethod in
     * the reply. CheckSponser opens the preview, while UNameChecking and PANchecking either lock
     * fields or set their flag to 0. A reply missing Msg, or missing the key each branch reads,
     * throws JSONException, which is only logged.
     */
    private void callWebservice(final JSONObject Obj, final String postMethod) {
        JsonParser jParser = new JsonParser(this);

        jParser.ParseVolleyJsonObject(Constants.serverAddress + postMethod, postMethod, Request.Method.POST, Obj,
                new Helper() {

                    @Override
                    public void backResponse(String Response) {

                        if (postMethod.equals("CheckSponser")) {


                            JSONObject json = null;
                            try {
                                json = new JSONObject(Response);
                                String Msg = json.getString("Msg");
                                String message = json.getString("Result");
                                // The form values are read when the reply arrives, so edits made
                                // while the request was pending are what the preview receives.
                                if (Msg.equals(Constants.Success)) {
                                    String nameofid = idname.getText().toString();
                                    String spseries = String.valueOf(position1.getSelectedItem());
                                    String fnamee = fname.getText().toString();
                                    String mnamee = mname.getText().toString();
                                    String gender = String.valueOf(gender1.getSelectedItem());

                                    String Email = email.getText().toString();
                                    String Mobile = mobile.getText().toString();
                                    String occupationn = occupation.getText().toString();
                                    String mstatus = String.valueOf(mstatus1.getSelectedItem());
                                    String address2 = address.getText().toString();
                                    String city2 = city.getText().toString();
                                    String pincode2 = pincode.getText().toString();
                                    String pan2 = pan.getText().toString();
                                    String moc = String.valueOf(moc1.getSelectedItem());
                                    String Username = username.getText().toString();
                                    String state = String.valueOf(circle1.getSelectedItem());
                                    String NomName = nominee_name.getText().toString();
                                    String NomRel = nominee_relation.getText().toString();
                                    String NomAge = nominee_age.getText().toString();
                                    String loginpwd = passwd.getText().toString();
                                    // Reformats the dob text from yyyy/MM/dd to dd/MM/yyyy. If it
                                    // does not parse, DOB keeps its earlier value, which is null
                                    // before the first successful parse.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                                    SimpleDateFormat toSDF = new SimpleDateFormat("dd/MM/yyyy");
                                    Date date = null;
                                    try {
                                        date = sdf.parse(dob.getText().toString());
                                        DOB = toSDF.format(date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    Intent previewIntent = new Intent(Registration.this, Regpreview.class);
                                    // The uid extra carries the sponsor ID typed in, not the
                                    // caller's uid, while pwd carries the caller's password.
                                    previewIntent.putExtra("uid", sponsorid_check.getText().toString());
                                    previewIntent.putExtra("pwd", password);
                                    previewIntent.putExtra("nameofid", nameofid);
                                    previewIntent.putExtra("spseries", spseries);
                                    previewIntent.putExtra("gender", gender);
                                    previewIntent.putExtra("dob", DOB);
                                    previewIntent.putExtra("email", Email);
                                    previewIntent.putExtra("mobile", Mobile);
                                    previewIntent.putExtra("address", address2);
                                    previewIntent.putExtra("city", city2);
                                    previewIntent.putExtra("state", state);
                                    previewIntent.putExtra("pincode", pincode2);
                                    previewIntent.putExtra("pan", pan2);
                                    previewIntent.putExtra("username", Username);
                                    previewIntent.putExtra("loginpwd", loginpwd);
                                    previewIntent.putExtra("NomName", NomName);
                                    previewIntent.putExtra("NomRel", NomRel);
                                    previewIntent.putExtra("NomAge", NomAge);
                                    startActivity(previewIntent);
                                } else {
                                    // On any Msg other than Constants.Success, the server's Result
                                    // text is shown as the toast.
                                    Toast.makeText(Registration.this,message, Toast.LENGTH_LONG).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            //========UNameChecking Response/////////
                            if (postMethod.equals("UNameChecking")) {


                                JSONObject json = null;
                                try {
                                    json = new JSONObject(Response);
                                    String status = json.getString("Msg");
                                    String message = json.getString("Message");

                                    // Fail means the username is taken: passwd is cleared and
                                    // locked, and focus returns to username.
                                    if (status.equals(Constants.Fail)) {
                                        passwd.setFocusable(false);
                                        passwd.setText("");
                                        username.requestFocus();
                                        alert.showAlertDialog(Registration.this,"Username Error!","Username not available", false);
                                    } else {
                                        usernameFlag = 0;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //=========PANchecking Response========
                                if (postMethod.equals("PANchecking")) {


                                    JSONObject json = null;
                                    try {
                                        json = new JSONObject(Response);
                                        String status = json.getString("Msg");
                                        String message = json.getString("Message");

                                        // Fail means the PAN is already used: username is locked
                                        // and focus returns to pan. Any other status marks the PAN
                                        // as accepted.
                                        if (status.equals(Constants.Fail)) {
                                            username.setFocusable(false);
                                            pan.requestFocus();
                                            alert.showAlertDialog(Registration.this,"PAN Error!","PAN not available", false);
                                        } else {
                                            panFlag = 0;
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }


                            }

                        }


                    }
                });
    }

}
