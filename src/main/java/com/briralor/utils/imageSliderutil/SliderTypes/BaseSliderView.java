package com.briralor.utils.imageSliderutil.SliderTypes;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One slide of a SliderLayout: an image from a URL, a Bundle for the caller's own data, and a click
 * listener. The slide's view is built once, when it is first shown.
 */
public abstract class BaseSliderView {
    protected Context mContext;
    private String mUrl;
    private ScaleType mScaleType;
    private OnSliderClickListener mOnSliderClickListener;
    private Bundle mBundle;
    private View mView;

    protected BaseSliderView(Context context) {
        mContext = context;
    }

    public BaseSliderView image(String url) {
        mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType type) {
        mScaleType = type;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        mOnSliderClickListener = listener;
        return this;
    }

    public BaseSliderView bundle(Bundle bundle) {
        mBundle = bundle;
        return this;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    public View getView() {
        if (mView == null) {
            mView = createView();
        }
        return mView;
    }

    protected abstract View createView();

    /**
     * Reports a click on the slide, and loads the image into target.
     */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        if (!TextUtils.isEmpty(mUrl)) {
            RequestCreator request = Picasso.with(mContext).load(mUrl);
            if (mScaleType == ScaleType.Fit) {
                request.fit();
            }
            request.into(target);
        }
    }

    /**
     * Fit: the image is resized to fill the slide.
     */
    public enum ScaleType {
        Fit
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
