/*
 * Binds a grid of images from one folder, where position 0 shows a camera icon and every other
 * position shows a folder image whose full path is toggled in a static selection list when tapped.
 * Each bind first resets the row's image, marker, tint and click handling, then reapplies them
 * from the position and from whether the path is already selected, so the list alone decides what
 * a row shows.
 */
package com.briralor.view.photo.imageloader;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.briralor.R;
import com.briralor.ui.xuyuan.bean.ImageBean;
import com.briralor.view.photo.utils.CommonAdapter;
import com.briralor.view.photo.utils.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class MyAdapter extends CommonAdapter<ImageBean>
{
	/**
	 * 用户选择的图片，存储为图片的完整路径
	 */
	public static List<String> mSelectedImage = new LinkedList<String>();
	/**
	 * 文件夹路径
	 */
	private String mDirPath;
	private Context context;
	/**
	 * Added to the selection size in the limit check, so only 9 - duo new picks are allowed.
	 */
	private int duo;

	public MyAdapter(Context context, List<ImageBean> mDatas, int itemLayoutId,
			String dirPath,int duo)
	{
		super(context, mDatas, itemLayoutId);
		this.mDirPath = dirPath;
		this.context =context;
		this.duo =duo;
	}

	@Override
	public void convert(final ViewHolder helper, final ImageBean item,final int postion)
	{
		// 设置no_pic
		helper.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
		// 设置no_selected
		helper.setImageResource(R.id.id_item_select,
				R.drawable.picture_unselected);
		if(postion==0){
			// 第一项显示拍照图标
			((ImageView)helper.getView(R.id.id_item_image)).setImageResource(R.drawable.zhaoxiang_icom);
		}else{
			// 设置图片
			helper.setImageByUrl(R.id.id_item_image, mDirPath + "/"
					+ item.getPath());
		}
		

		final ImageView mImageView = helper.getView(R.id.id_item_image);
		final ImageView mSelect = helper.getView(R.id.id_item_select);
		if(postion == 0){
			mSelect.setVisibility(View.GONE);
		}else{
			mSelect.setVisibility(View.VISIBLE);
		}
		

		// The tint is cleared on every bind and reapplied at the end only for selected paths, so a
		// row never keeps a previous item's tint.
		mImageView.setColorFilter(null);
		// 设置ImageView的点击事件
		if(postion!=0){
			mImageView.setOnClickListener(new View.OnClickListener()
			{
				// 选择，则将图片变暗，反之则反之
				@Override
				public void onClick(View v)
				{
					// 已经选择过该图片
					if (mSelectedImage.contains(mDirPath + "/" + item.getPath()))
					{
						mSelectedImage.remove(mDirPath + "/" + item.getPath());
						mSelect.setImageResource(R.drawable.picture_unselected);
						mImageView.setColorFilter(null);
					} else
					// 未选择该图片
					{
						// With duo = 3 and 6 paths selected, 3 + 6 = 9 reaches the limit, so the
						// tap shows a toast and nothing is added.
						if(duo+mSelectedImage.size()>=9){
							Toast.makeText(context, "最多只能上传9张图片", Toast.LENGTH_SHORT).show();
						}else{
							mSelectedImage.add(mDirPath + "/" + item.getPath());
							mSelect.setImageResource(R.drawable.pictures_selected);
							mImageView.setColorFilter(Color.parseColor("#77000000"));
						}
					}

				}
			});
		}else{
			// The camera cell gets no selection handler and is made non-clickable.
			mImageView.setOnClickListener(null);
			mImageView.setClickable(false);
		}
		

		/**
		 * 已经选择过的图片，显示出选择过的效果
		 */
		if (mSelectedImage.contains(mDirPath + "/" + item.getPath()))
		{
			mImageView.setColorFilter(Color.parseColor("#77000000"));
		}

	}

}
