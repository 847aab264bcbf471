package com.briralor.view.photo.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Row holder of the photo picker, with setters for its image views.
 */
public class ViewHolder extends com.briralor.adapter.ViewHolder {

	public ViewHolder(Context context, ViewGroup parent, int layoutId) {
		super(context, parent, layoutId);
	}

	public void setImageResource(int viewId, int drawableId) {
		((ImageView) getView(viewId)).setImageResource(drawableId);
	}

	/**
	 * Loads the picture at a local file path.
	 */
	public void setImageByUrl(int viewId, String path) {
		Picasso.with(getConvertView().getContext()).load(new File(path))
				.into((ImageView) getView(viewId));
	}
}
