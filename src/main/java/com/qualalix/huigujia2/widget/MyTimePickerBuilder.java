package com.qualalix.huigujia2.widget;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ColorUtils;
import com.qualalix.huigujia2.R;

/**
 * Time picker builder with the same presets as MyOptionsPickerBuilder: white backgrounds and the
 * app's cancel and submit labels and colors.
 */
public class MyTimePickerBuilder extends TimePickerBuilder {

    public MyTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener);
        setBgColor(ColorUtils.getColor(R.color.white));
        setTitleBgColor(ColorUtils.getColor(R.color.white));
        setCancelText("取消");
        setCancelColor(ColorUtils.getColor(R.color.textColorAssist));
        setSubmitText("完成");
        setSubmitColor(ColorUtils.string2Int("#FF1246FD"));
    }
}
