// Stand-in for Android-PickerView's PickerOptions (the library is not served by any registry).
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a builder collects for the picker it builds.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public int bgColor = Color.WHITE;
    public int titleBgColor = 0xFFF5F5F5;
    public String cancelText = "取消";
    public int cancelColor = 0xFF057DFF;
    public String submitText = "确定";
    public int submitColor = 0xFF057DFF;

    /** Columns shown by the time picker: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
