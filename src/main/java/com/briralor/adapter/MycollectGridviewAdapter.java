/*
 * Fills a grid of collected products from three parallel lists (captions, image URLs and product
 * ids), matched by index and counted by the image list. Each cell opens ProductContentActivity for
 * its product on tap. Its edit button swaps to a finish button and a delete button. When the user
 * is logged in, delete posts an uncollect request through CommonPost. On a successful result it
 * removes the product from all three lists and refreshes the grid.
 */
package com.briralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ProductCollectbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MycollectGridviewAdapter extends BaseAdapter {
	Context mContext;
	List<String> text;
	List<String> image;
	private List<String> productIdList;
	private String request_id;
	private ImageLoader mImageLoader;

	/**
	 * The three lists are held by reference and must keep the same length and matching order,
	 * because the delete path removes from each of them in step.
	 */
	public MycollectGridviewAdapter(Context context, List<String> texts, List<String> images, List<String> productIdList) {
		super();
		this.mContext = context;
		this.text = texts;
		this.image = images;
		this.productIdList = productIdList;
	}
	@Override
	public int getCount() {
		// Count comes from the image list, so text and productIdList need at least as many entries
		// or getView reads past their end.
		return image.size();
	}
	@Override
	public Object getItem(int i) {
		return image.get(i);
	}
	@Override
	public long getItemId(int i) {
		return i;
	}


	@Override
	public View getView(final int position, View convertView , ViewGroup parent) {
		// Views are looked up only when a cell is first inflated; recycled cells reuse the holder
		// stored in their tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_collet_item, null);
			holder.mycollect_photo = (ImageView) convertView.findViewById(R.id.mycollect_photo);
			holder.mycollect_txt = (TextView) convertView.findViewById(R.id.mycollect_txt);
			holder.editor = (ImageButton) convertView.findViewById(R.id.mycollect_finish_edit);
			holder.finish = (ImageButton) convertView.findViewById(R.id.mycollect_edit_finish);
			holder.del = (ImageButton) convertView.findViewById(R.id.mycollect_del);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mycollect_txt.setText(text.get(position));
		// Each bind resets the cell to its non-editing state, so a recycled cell left in edit mode
		// does not show a delete button for a different product.
		holder.editor.setVisibility(View.VISIBLE);
		holder.del.setVisibility(View.GONE);
		holder.finish.setVisibility(View.GONE);
		// Edit and finish listeners get the same three buttons and only toggle their visibility;
		// neither touches the data lists.
		holder.editor.setOnClickListener(new caseEditClick(holder.editor,holder.finish,holder.del));
		holder.finish.setOnClickListener(new caseFinishClick(holder.editor,holder.finish,holder.del));
		// Picasso shows the product_picture placeholder until the image at this URL arrives.
		Picasso.with(mContext).load(image.get(position)).placeholder(R.drawable.product_picture).into(holder.mycollect_photo);
		holder.mycollect_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,ProductContentActivity.class);
				intent.putExtra("product_id", productIdList.get(position));
				mContext.startActivity(intent);
			}
		});
		holder.del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("删除===================="+"收藏"+position);
				// Nothing happens when BaseConstants.IS_LONGIN is false. The request id is read
				// from App's temporary data map, and type "0" is the value sent with this removal.
				if(BaseConstants.IS_LONGIN){
					request_id = App.getApp().getTempDataMap().get("request_id");
					String type = "0";
					// The product id is captured before the request so the response handler works
					// by id rather than by a position that may since have shifted.
					final String productId = productIdList.get(position);
					CommonPost.productCollect(mContext, request_id, productId, type, new RequestListener() {
						@Override
						public void onResponse(String response) {
							System.out.println("19、取消收藏操作response=="+response);
							ProductCollectbean collectbean  = JSON.parseObject(response, ProductCollectbean.class);
							if(collectbean.isResult()){
								System.out.println("position==="+position);
								// Looked up again because earlier deletions may have moved this
								// product. For example, after index 1 of [a,b,c] is removed, c
								// sits at 1, not 2. A negative index means it is already gone, so
								// no list is touched.
								int index = productIdList.indexOf(productId);
								if (index >= 0) {
									image.remove(index);
									productIdList.remove(index);
									text.remove(index);
									notifyDataSetChanged();
								}
								DialogUtil.showToast(mContext, "删除收藏成功！");
							}else{
								// On a false result the server's ret_msg is shown and the lists
								// stay unchanged.
								DialogUtil.showToast(mContext, collectbean.getRet_msg());
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							// A network failure leaves the data as it was and only shows a toast.
							DialogUtil.showToast(mContext, "当前网络不给力，请重试！");
							System.out.println("19、取消收藏操作error=="+error);
						}
					});
				}
			}
		});
		return convertView;
	}
	/**
	 * Holds the cell's views; editor, finish and del together form the edit-mode toggle.
	 */
	public class ViewHolder{
		public ImageView mycollect_photo;
		public TextView mycollect_txt;
		public ImageButton editor;
		public ImageButton finish;
		public ImageButton del;
	}

	/**
	 * Enters edit mode for one cell: hides the edit button and shows delete and finish.
	 */
	private class caseEditClick implements View.OnClickListener {
		ImageButton editor;
		ImageButton finish;
		ImageButton del;

		public caseEditClick(ImageButton editer, ImageButton finish, ImageButton del) {
			this.del = del;
			this.editor = editer;
			this.finish = finish;
		}

		@Override
		public void onClick(View v) {
			editor.setVisibility(View.GONE);
			del.setVisibility(View.VISIBLE);
			finish.setVisibility(View.VISIBLE);
		}
	}
	private class caseDelClick implements android.view.View.OnClickListener {
		ImageView iv;
		public caseDelClick(ImageView iv) {
			this.iv=iv;
		}
		@Override
		public void onClick(View v) {
		}

	}
	/**
	 * Leaves edit mode, the reverse of caseEditClick, matching the state getView sets on every
	 * bind.
	 */
	private class caseFinishClick implements android.view.View.OnClickListener {
		ImageButton editor;
		ImageButton finish;
		ImageButton del;

		public caseFinishClick(ImageButton editer, ImageButton finish, ImageButton del) {
			this.del = del;
			this.editor = editer;
			this.finish = finish;
		}
		@Override
		public void onClick(View v) {
			editor.setVisibility(View.VISIBLE);
			del.setVisibility(View.GONE);
			finish.setVisibility(View.GONE);

		}
	}
}
