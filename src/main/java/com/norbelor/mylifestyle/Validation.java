/*
 * Each static check trims the EditText's text and reports a failure by setting the field's error
 * and returning false. On success the error is left cleared.
 */
package com.norbelor.mylifestyle;

import android.util.Patterns;
import android.widget.EditText;

public class Validation {

    private static final String REQUIRED_MSG = "required";
    private static final String EMAIL_MSG = "invalid email";

    // Marks an empty field with an error and returns false; clears the error otherwise.
    public static boolean hasText(EditText editText) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (text.length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        return true;
    }

    public static boolean isEmailAddress(EditText editText, boolean required) {
        if (required && !hasText(editText)) {
            return false;
        }
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (text.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            editText.setError(EMAIL_MSG);
            return false;
        }
        return true;
    }
}
