/*
 * Declares the hooks for a slide change: preparing and finishing the current view's exit and the
 * next view's entry.
 */
package com.briralor.utils.imageSliderutil.Animations;

import android.view.View;

public interface BaseAnimationInterface {

    public void onPrepareCurrentItemLeaveScreen(View current);

    public void onPrepareNextItemShowInScreen(View next);

    public void onCurrentItemDisappear(View current);

    public void onNextItemAppear(View next);

}
