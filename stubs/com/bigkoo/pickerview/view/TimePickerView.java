// Stand-in for Android-PickerView's TimePickerView (the library is not served by any registry).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * One column per field switched on by the type flags (year, month, day, hour, minute, second).
 * It starts at the given date or now; fields without a column keep that start value. The chosen
 * date is kept within the range, whose years bound the year column (1900 to 2100 by default).
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Calendar mCalendar;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    public TimePickerView(PickerOptions options) {
        super(options);
        mCalendar = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int column = i;
                mPickers[i] = addColumn();
                mPickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        set(column, newVal);
                        updateColumns();
                    }
                });
            }
        }
        updateColumns();
    }

    private int get(int i) {
        int value = mCalendar.get(FIELDS[i]);
        return i == 1 ? value + 1 : value;
    }

    private void set(int i, int value) {
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(FIELDS[i], i == 1 ? value - 1 : value);
        int maxDay = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(i == 2 ? value : day, maxDay));
    }

    private void updateColumns() {
        // Only the year column follows the range here; month, day and time columns always span
        // their full range, and onSubmit clamps the result afterwards. The library's wheels
        // instead narrow the month and day at the range's first and last year.
        int[] min = {mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100, 12,
                mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null) {
                mPickers[i].setMinValue(min[i]);
                mPickers[i].setMaxValue(max[i]);
                mPickers[i].setValue(get(i));
            }
        }
    }

    @Override
    protected void onSubmit(View v) {
        for (int i = 0; i < FIELDS.length; i++) {
            if (mPickers[i] != null) {
                set(i, mPickers[i].getValue());
            }
        }
        if (mOptions.startDate != null && mCalendar.before(mOptions.startDate)) {
            mCalendar.setTimeInMillis(mOptions.startDate.getTimeInMillis());
        }
        if (mOptions.endDate != null && mCalendar.after(mOptions.endDate)) {
            mCalendar.setTimeInMillis(mOptions.endDate.getTimeInMillis());
        }
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(mCalendar.getTime(), v);
        }
    }
}
