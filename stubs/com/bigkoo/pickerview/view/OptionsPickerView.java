// Stand-in for Android-PickerView's OptionsPickerView (the library is not served by any registry).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One to three columns. With setPicker the columns are linked (column 2 lists the children of the
 * row chosen in column 1, and so on); with setNPicker they are independent. An item shows its
 * getPickerViewText() when it is an IPickerViewData, else its toString(). An empty column counts
 * as index 0.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private List<T> mOptions1;
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;
    private List<T> mNOptions2;
    private List<T> mNOptions3;
    private boolean mLinked;
    private int mSelect1;
    private final NumberPicker[] mPickers = new NumberPicker[3];
    private int mCount;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        mLinked = true;
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
        rebuild(options2 == null ? 1 : options3 == null ? 2 : 3);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        mLinked = false;
        mOptions1 = options1;
        mNOptions2 = options2;
        mNOptions3 = options3;
        rebuild(options2 == null ? 1 : options3 == null ? 2 : 3);
    }

    public void setSelectOptions(int option1) {
        mSelect1 = option1;
        if (mCount > 0) {
            mPickers[0].setValue(Math.max(0, Math.min(option1, mPickers[0].getMaxValue())));
            refreshFrom(1);
        }
    }

    private void rebuild(int count) {
        mColumns.removeAllViews();
        mCount = count;
        for (int i = 0; i < count; i++) {
            final int column = i;
            mPickers[i] = addColumn();
            mPickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (mLinked) {
                        refreshFrom(column + 1);
                    }
                }
            });
        }
        refreshFrom(0);
        setSelectOptions(mSelect1);
    }

    private void refreshFrom(int column) {
        for (int i = column; i < mCount; i++) {
            List<?> items = itemsOf(i);
            int size = items == null ? 0 : items.size();
            String[] texts = new String[Math.max(1, size)];
            texts[0] = "";
            for (int j = 0; j < size; j++) {
                Object item = items.get(j);
                texts[j] = item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            NumberPicker picker = mPickers[i];
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(texts.length - 1);
            picker.setDisplayedValues(texts);
            // Each refreshed column goes back to its first row here, whereas the library's linked
            // wheels keep the current row, capped at the new list's last row, unless item
            // restoring is switched on.
            picker.setValue(0);
        }
    }

    private List<?> itemsOf(int column) {
        if (column == 0) {
            return mOptions1;
        }
        if (!mLinked) {
            return column == 1 ? mNOptions2 : mNOptions3;
        }
        if (column == 1) {
            return at(mOptions2, mPickers[0].getValue());
        }
        return at(at(mOptions3, mPickers[0].getValue()), mPickers[1].getValue());
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    @Override
    protected void onSubmit(View v) {
        if (mOptions.optionsSelectListener != null) {
            mOptions.optionsSelectListener.onOptionsSelect(value(0), value(1), value(2), v);
        }
    }

    private int value(int column) {
        return column < mCount ? mPickers[column].getValue() : 0;
    }
}
