package com.norbelor.alexworld.Utils;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * Writes the picked date into the given EditText as yyyy-MM-dd, the format that the ADS From/To
 * screens parse before they send a range. The member report screens send the text as it is.
 */
public class MyDatePickerListener implements DatePickerDialog.OnDateSetListener {

    EditText editText;

    public MyDatePickerListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The picker's month is zero-based.
        month = month + 1;
        String smonth = Integer.toString(month);
        String sday = Integer.toString(day);
        if (month < 10) {
            smonth = "0" + smonth;
        }
        if (day < 10) {
            sday = "0" + sday;
        }
        editText.setText(year + "-" + smonth + "-" + sday);
    }
}
