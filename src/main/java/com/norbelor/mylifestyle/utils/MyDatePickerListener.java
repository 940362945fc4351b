/*
 * Puts the date chosen in a date dialog into one text field.
 */
package com.norbelor.mylifestyle.utils;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

public class MyDatePickerListener implements DatePickerDialog.OnDateSetListener {

    /**
     * Stays bound to the field given at construction; each later pick overwrites its text.
     */
    EditText editText;

    public MyDatePickerListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Write the chosen date as yyyy/MM/dd, padding month and day to two digits

        String months = Integer.toString(month+1);
        String days = Integer.toString(day);

        // DatePicker months start at 0, hence the +1; month 2 and day 5 give "03" and "05".
        if ((month + 1 < 10))
            months = "0" + months;

        if (day < 10)
            days = "0" + days;

        editText.setText(""+year + "/" + months + "/" + days) ;

    }
}
