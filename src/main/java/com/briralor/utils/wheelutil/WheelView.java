package com.briralor.utils.wheelutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel that shows the items of a WheelAdapter, scrolls and flings through them, and reports a
 * change of the current item to its OnWheelChangedListener.
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Items are picked by scrolling only, not typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter adapter) {
        String[] items = new String[adapter.getItemsCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
        }
        if (items.length == 0) {
            // The picker needs at least one value, so an empty adapter shows one blank item.
            items = new String[] {""};
        }
        // The old items go first, as they must always cover the range.
        setDisplayedValues(null);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        // After the range: older pickers reset the wrapping when it changes.
        setWrapSelectorWheel(false);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onChanged(WheelView.this, oldVal, newVal);
            }
        });
    }
}
