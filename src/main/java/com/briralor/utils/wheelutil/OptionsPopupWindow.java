package com.briralor.utils.wheelutil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup with three wheels, e.g. province, city and district, and a confirm button that reports the
 * picked indices. Linked wheels show the second and third level of the items picked before them.
 */
public class OptionsPopupWindow extends PopupWindow {
    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;
    private ArrayList<ArrayList<String>> mOptions2Items;
    private ArrayList<ArrayList<ArrayList<String>>> mOptions3Items;
    private OnOptionsSelectListener mListener;

    public OptionsPopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOptionsSelect(mWheel1.getCurrentItem(),
                            mWheel2.getCurrentItem(), mWheel3.getCurrentItem());
                }
                dismiss();
            }
        });
        content.addView(confirm);
        LinearLayout wheels = new LinearLayout(context);
        mWheel1 = new WheelView(context, null);
        mWheel2 = new WheelView(context, null);
        mWheel3 = new WheelView(context, null);
        for (WheelView wheel : new WheelView[] { mWheel1, mWheel2, mWheel3 }) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        content.addView(wheels);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // With a background, a touch outside closes the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setPicker(ArrayList<String> options1Items,
            ArrayList<ArrayList<String>> options2Items,
            ArrayList<ArrayList<ArrayList<String>>> options3Items, boolean linkage) {
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
        mWheel1.setAdapter(new ListWheelAdapter(options1Items));
        setSelectOptions(0, 0, 0);
        if (linkage) {
            mWheel1.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    setSelectOptions(newValue, 0, 0);
                }
            });
            mWheel2.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    setSelectOptions(mWheel1.getCurrentItem(), newValue, 0);
                }
            });
        }
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mWheel1.setCurrentItem(option1);
        mWheel2.setAdapter(new ListWheelAdapter(mOptions2Items.get(option1)));
        mWheel2.setCurrentItem(option2);
        mWheel3.setAdapter(new ListWheelAdapter(mOptions3Items.get(option1).get(option2)));
        mWheel3.setCurrentItem(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private static class ListWheelAdapter implements WheelAdapter {
        private final List<String> mItems;

        ListWheelAdapter(List<String> items) {
            mItems = items;
        }

        @Override
        public int getItemsCount() {
            return mItems.size();
        }

        @Override
        public String getItem(int index) {
            return mItems.get(index);
        }

        @Override
        public int getMaximumLength() {
            return -1;
        }
    }
}
