package com.briralor.utils.timerUtil;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The countdown of a row in the flash-sale list; it counts like RushBuyCountDownTimerView.
 */
public class RushBuyCountDownTimerViewOfQiangGou extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerViewOfQiangGou(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
