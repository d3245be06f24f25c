/*
 * Dialog fragment that writes the picked date into the EditText given to its constructor, as
 * month/day/year with a two-digit month and day.
 */
package com.norbelor.alexworld.ADSModule.ADSMain;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.EditText;

@SuppressLint("ValidFragment")
public class DatePickerForAdsCreditRqst extends DialogFragment implements DatePickerDialog.OnDateSetListener {


    EditText editText;

    public DatePickerForAdsCreditRqst(EditText editText) {
        this.editText = editText;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        month = month + 1; // the picker reports months zero-based

        String date= Integer.toString(month);
        String dates= Integer.toString(day);

        // For example, the fifth day of the third month arrives as month 2 and day 5. Month
        // becomes 3, and both are padded to "03" and "05".
        if (month < 10){
          // Adding int 0 to a String concatenates, so this prefixes the character "0".
          date = 0 + date;
        }
        if (day < 10){
            dates = 0 + dates;
        }
        editText.setText(date + "/" + dates + "/" + year);


    }

}
