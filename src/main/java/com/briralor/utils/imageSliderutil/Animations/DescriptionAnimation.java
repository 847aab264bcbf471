package com.briralor.utils.imageSliderutil.Animations;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Hides the description of the slide coming in, and slides it up into place once the slide is
 * shown. The description is the text line a TextSliderView lays over its image.
 */
public class DescriptionAnimation implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        description(next).setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCurrentItemDisappear(View current) {
    }

    @Override
    public void onNextItemAppear(View next) {
        View description = description(next);
        description.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(description, "translationY", description.getHeight(), 0)
                .setDuration(500).start();
    }

    private static View description(View slide) {
        return ((ViewGroup) slide).getChildAt(1);
    }
}
