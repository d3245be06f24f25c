/*
 * Writes the date chosen in a DatePickerDialog into the EditText passed to the constructor, as
 * month/day/year.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.EditText;

@SuppressLint("ValidFragment")
public class DatePikerForRegstration extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    EditText editText;

    public DatePikerForRegstration(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // DatePicker months start at 0, so one is added; a month or day under 10 gets a leading
        // zero, so 8 and 7 become 09 and 07.
        month = month + 1;
        String smonth = Integer.toString(month);
        String sday = Integer.toString(day);
        if (month < 10) {
            smonth = "0" + smonth;
        }

        if (day < 10) {
            sday = "0" + sday;
        }

        editText.setText("" + smonth + "/" + sday + "/" + year);
    }

}
