package com.mitalix.centurypromise.Utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker opened on today's date. A pick is passed to the callback as "dd/MM/yyyy" for
 * display and "yyyy-MM-dd" for the server, with the action type given at creation.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    CalenderCallBack callBack;
    int actionType;

    public DatePickerFragment() {
    }

    public DatePickerFragment(CalenderCallBack callBack, int actionType) {
        this.callBack = callBack;
        this.actionType = actionType;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // month is 0-based here.
        String displayDate = String.format(Locale.ENGLISH, "%02d/%02d/%04d", day, month + 1, year);
        String serverDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
        try {
            callBack.OnCalenderClickResult(displayDate, serverDate, actionType);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public interface CalenderCallBack {
        void OnCalenderClickResult(String displayDate, String serverDate, Integer actionType) throws ParseException;
    }
}
