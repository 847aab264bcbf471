/*
 * Combines a picture picker grid with the user's wish list. Picked picture paths live in
 * MyAdapter.mSelectedImage, a static list that MyAdapter also changes; this screen clears it on
 * create and after a successful save. Submitting runs a chain: uploadPic from index 0 adds each
 * returned address to picUrls, then commitXuyuan saves, then loadWishes refreshes. The progress
 * dialog opened on submit is dismissed by whichever step ends the chain. The path of a photo in
 * progress survives recreation through the saved instance state.
 */
package com.briralor.ui.xuyuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.app.App;
import com.briralor.bean.BaseBean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.xuyuan.bean.ImageBean;
import com.briralor.ui.xuyuan.bean.XuyuanLisBean;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.HttpUtil;
import com.briralor.view.photo.imageloader.MyAdapter;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的许愿清单: lists the user's wishes (wish/list_product: product_desc and pic_urls) and posts a
 * new one. Its pictures are picked in the camera folder through MyAdapter (the first cell takes a
 * photo into that folder), uploaded one by one to wish/upload_pic, and their addresses are sent
 * comma-separated as pic_urls with the description (wish/save_product).
 */
public class XuyaunListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "XuyaunListActivity";
	private static final int REQ_CAMERA = 1;
	/**
	 * The one folder that is both listed in the grid and used to store new camera photos.
	 */
	private final File picDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
	/**
	 * Entry 0 is the camera cell and has no path. The other entries hold file names relative to
	 * picDir, whose path is given to MyAdapter.
	 */
	private List<ImageBean> imageBeans = new ArrayList<ImageBean>();
	private MyAdapter imageAdapter;
	/**
	 * Holds the raw result_list entries, which convert casts to fastjson JSONObject.
	 */
	private List<Object> wishes = new ArrayList<Object>();
	private CommonAdapter<Object> wishAdapter;
	private EditText et_desc;
	/**
	 * The file the last camera request writes to. It is saved in onSaveInstanceState so
	 * onActivityResult can still find it if the camera app caused this activity to be recreated.
	 */
	private File photoFile;
	/**
	 * Rebuilt at each submit, so a retry starts with no addresses from the failed attempt.
	 */
	private StringBuilder picUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String savedPhoto = savedInstanceState == null ? null : savedInstanceState.getString("photoFile");
		if (savedPhoto != null) {
			photoFile = new File(savedPhoto);
		}
		setContentView(R.layout.activity_xuyuan_list);
		et_desc = (EditText) findViewById(R.id.xuyuan_desc);
		// The list is static and would otherwise carry picks over from an earlier visit to this
		// screen.
		MyAdapter.mSelectedImage.clear();
		imageAdapter = new MyAdapter(this, imageBeans, R.layout.item_xuyuan_image, picDir.getAbsolutePath(), 0);
		GridView gridView = (GridView) findViewById(R.id.xuyuan_gridview);
		gridView.setAdapter(imageAdapter);
		gridView.setOnItemClickListener(this);
		wishAdapter = new CommonAdapter<Object>(this, wishes, R.layout.item_xuyuan) {
			@Override
			public void convert(ViewHolder holder, Object item) {
				JSONObject wish = (JSONObject) item;
				((TextView) holder.getView(R.id.item_xuyuan_desc)).setText(wish.getString("product_desc"));
				ImageView iv_pic = (ImageView) holder.getView(R.id.item_xuyuan_pic);
				// For example, pic_urls "a.jpg,b.jpg" shows only a.jpg, resolved through
				// Utils.getPicUrl; an empty value hides the image view.
				String pics = wish.getString("pic_urls");
				if (TextUtils.isEmpty(pics)) {
					iv_pic.setVisibility(View.GONE);
				} else {
					iv_pic.setVisibility(View.VISIBLE);
					Picasso.with(XuyaunListActivity.this).load(Utils.getPicUrl(pics.split(",")[0]))
							.placeholder(R.drawable.product_picture).into(iv_pic);
				}
			}
		};
		((ListView) findViewById(R.id.xuyuan_listview)).setAdapter(wishAdapter);
		findViewById(R.id.top_back).setOnClickListener(this);
		findViewById(R.id.xuyuan_commit).setOnClickListener(this);
		loadImages();
		loadWishes();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (photoFile != null) {
			outState.putString("photoFile", photoFile.getAbsolutePath());
		}
	}

	/** The first cell is the camera; then the folder's pictures, newest name first. */
	private void loadImages() {
		imageBeans.clear();
		imageBeans.add(new ImageBean());
		String[] names = picDir.list();
		if (names != null) {
			// Names are sorted in reverse order, so for names of equal length "IMG_200.jpg" comes
			// before "IMG_100.jpg"; the millisecond names given to camera photos put the newest
			// first.
			Arrays.sort(names, Collections.reverseOrder());
			for (String name : names) {
				String lower = name.toLowerCase();
				// The extension check ignores case, so "A.JPG" is listed too.
				if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
					ImageBean bean = new ImageBean();
					bean.setPath(name);
					imageBeans.add(bean);
				}
			}
		}
		imageAdapter.notifyDataSetChanged();
	}

	/**
	 * On success the whole list is replaced; a failing ret_code or a network error leaves the old
	 * list as it is.
	 */
	private void loadWishes() {
		CommonPost.GETXUYUANDATA(this, App.getApp().getTempDataMap().get("request_id"), "", "0", "100", new RequestListener() {

			@Override
			public void onResponse(String response) {
				XuyuanLisBean lisBean = JSON.parseObject(response, XuyuanLisBean.class);
				if (!lisBean.getRet_code().equals("0")) {
					showToast(lisBean.getRet_msg());
					return;
				}
				wishes.clear();
				if (lisBean.getResult_list() != null) {
					wishes.addAll(lisBean.getResult_list());
				}
				wishAdapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("当前网络不给力，请重试！");
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the camera cell reaches here; MyAdapter handles the picture cells' clicks.
		if (position != 0) {
			return;
		}
		// The limit of 9 counts the pictures already in the shared selection.
		if (MyAdapter.mSelectedImage.size() >= 9) {
			showToast("最多只能上传9张图片");
			return;
		}
		picDir.mkdirs();
		// Naming the file by the current time keeps each new photo distinct and sorts it first in
		// loadImages.
		photoFile = new File(picDir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(intent, REQ_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Adds the photo only when the camera actually wrote the file, then relists the folder so
		// the new picture gets a cell.
		if (requestCode == REQ_CAMERA && resultCode == RESULT_OK && photoFile.exists()) {
			MyAdapter.mSelectedImage.add(photoFile.getAbsolutePath());
			loadImages();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.xuyuan_commit:
			// A description is required but pictures are not: with none picked, uploadPic(0) goes
			// straight to the save and pic_urls is sent empty.
			if (TextUtils.isEmpty(et_desc.getText().toString().trim())) {
				showToast("请描述您想要的商品");
				break;
			}
			showProgressDialog("正在提交....");
			picUrls = new StringBuilder();
			uploadPic(0);
			break;
		}
	}

	/** Uploads the picked picture at index, then the next; after the last the wish is saved. */
	private void uploadPic(final int index) {
		// Ends the chain once every picked path has been uploaded, including when none were
		// picked.
		if (index >= MyAdapter.mSelectedImage.size()) {
			commitXuyuan();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("request_id", App.getApp().getTempDataMap().get("request_id"));
		Map<String, File> files = new HashMap<String, File>();
		// Each upload sends one picture under the part name "file", together with request_id.
		files.put("file", new File(MyAdapter.mSelectedImage.get(index)));
		HttpUtil.addPostUploadFileRequest(this, BaseConstants.UPLOAD_XUYUANPIC_URL, files, params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						JSONObject json = JSON.parseObject(response);
						if (!"0".equals(json.getString("ret_code"))) {
							// A failed upload stops the chain; later pictures are not sent and the
							// wish is not saved.
							dismissProgressDialog();
							showToast(json.getString("ret_msg"));
							return;
						}
						// For example, results "a.jpg" then "b.jpg" build "a.jpg,b.jpg", with no
						// comma before the first.
						picUrls.append(picUrls.length() > 0 ? "," : "").append(json.getString("result"));
						uploadPic(index + 1);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();
						showToast("图片上传失败！");
					}
				}, null);
	}

	private void commitXuyuan() {
		CommonPost.COMMITXUYUAN(this, App.getApp().getTempDataMap().get("request_id"), et_desc.getText().toString().trim(),
				picUrls.toString(), new RequestListener() {

					@Override
					public void onResponse(String response) {
						dismissProgressDialog();
						BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
						if (!baseBean.getRet_code().equals("0")) {
							showToast(baseBean.getRet_msg());
							return;
						}
						showToast("许愿成功！");
						et_desc.setText("");
						// The picks are cleared but the folder is not relisted; the refresh only
						// redraws the cells as unselected.
						MyAdapter.mSelectedImage.clear();
						imageAdapter.notifyDataSetChanged();
						loadWishes();
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();
						showToast("当前网络不给力，请重试！");
					}
				});
	}
}
