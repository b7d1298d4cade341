/*
 * Preconfigures the picker library's options builder with white backgrounds and styled cancel and
 * done buttons, then offers shortcuts that build a picker and fill it in one call. The
 * single-column variants can also preselect a row by matching a given value against the data. The
 * two- and three-column variants only pass the linked lists through to the picker. Every shortcut
 * calls the inherited build first, so any setter applied to this builder before calling one of
 * them still takes effect.
 */
package com.qualalix.huigujia2.widget;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ColorUtils;
import com.contrarywind.interfaces.IPickerViewData;
import com.qualalix.huigujia2.R;

import java.util.List;

public class MyOptionsPickerBuilder extends OptionsPickerBuilder {

    /**
     * Styling is applied in the constructor, so callers can still override any of it with further
     * setter calls before building.
     */
    public MyOptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        super(context, listener);
        setBgColor(ColorUtils.getColor(R.color.white));
        setTitleBgColor(ColorUtils.getColor(R.color.white));
        setCancelText("取消");
        setCancelColor(ColorUtils.getColor(R.color.textColorAssist));
        setSubmitText("完成");
        setSubmitColor(ColorUtils.string2Int("#FF1246FD"));
    }

    public OptionsPickerView<String> build(@NonNull List<String> data, @Nullable String selected) {
        OptionsPickerView<String> pv = build();
        pv.setPicker(data);
        // A null selection skips setSelectOptions entirely, and a value not in the list selects
        // row 0; e.g. selected "B" in [A, B, C] selects row 1, and selected "D" selects row 0.
        if (selected != null) {
            int option = 0;
            for (int i = 0; i < data.size(); i++) {
                String s = data.get(i);
                if (selected.equals(s)) {
                    option = i;
                    break;
                }
            }
            pv.setSelectOptions(option);
        }
        return pv;
    }

    public <T> OptionsPickerView<T> build(@NonNull List<T> data, @Nullable final IPickerViewData selected) {
        OptionsPickerView<T> pv = build();
        pv.setPicker(data);
        // Items implementing IPickerViewData match by display text, and other items match only by
        // reference; an empty display text skips preselection, and no match falls back to row 0.
        if (selected != null && !TextUtils.isEmpty(selected.getPickerViewText())) {
            int option = 0;
            for (int i = 0; i < data.size(); i++) {
                T t = data.get(i);
                if (t instanceof IPickerViewData) {
                    IPickerViewData pvd = (IPickerViewData) t;
                    if (selected.getPickerViewText().equals(pvd.getPickerViewText())) {
                        option = i;
                        break;
                    }
                } else if (selected == t) {
                    option = i;
                    break;
                }
            }
            pv.setSelectOptions(option);
        }
        return pv;
    }

    public <T> OptionsPickerView<T> build(@NonNull List<T> data) {
        OptionsPickerView<T> pv = build();
        pv.setPicker(data);
        return pv;
    }

    public <T> OptionsPickerView<T> buildList2(@NonNull List<T> op1Items,
                                               @NonNull List<List<T>> op2Items) {
        OptionsPickerView<T> pv = build();
        pv.setPicker(op1Items, op2Items);
        return pv;
    }

    public <T> OptionsPickerView<T> buildList3(@NonNull List<T> op1Items,
                                               @NonNull List<List<T>> op2Items,
                                               @NonNull List<List<List<T>>> op3Items) {
        OptionsPickerView<T> pv = build();
        pv.setPicker(op1Items, op2Items, op3Items);
        return pv;
    }

}
