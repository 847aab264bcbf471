/*
 * An Android screen for viewing and editing the logged-in user's profile. In onCreate it calls
 * CommonPost.modifyUser with every field empty and reads the returned UserInfoBean to fill the
 * form, then calls getSuperInfo when the account's super_flag is 1. Saving goes from onClick
 * through modifyUser, optionally through updateSuperInfo, and ends with RESULT_OK and finish.
 * Tapping the avatar opens a content picker with request code 6; onActivityResult resolves the
 * file path with getPath, previews the image and passes the path to updateHeadpic for a multipart
 * upload. Every request reuses request_id, which onCreate reads once from the App temp data map.
 */
package com.briralor.ui.mineactivity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.BaseBean;
import com.briralor.bean.ModifyUserbean;
import com.briralor.bean.UploadHeadpicbean;
import com.briralor.bean.UserInfoBean;
import com.briralor.bean.agent.ReqSuperInfo;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.ImageUtils;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.httputil.HttpUtil;
import com.briralor.utils.synctask.HeadPicSyncTask;
import com.briralor.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息 修改界面
 */
public class MyInfo extends BaseActivity implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener,
		android.widget.RadioGroup.OnCheckedChangeListener {

	private ImageButton back;
	private Button changePw;
	private Button change_info_top_ok;
	private EditText change_info_zhenshixingming;
	private EditText change_info_taishu;
	private EditText change_info_nicheng;
	private EditText change_info_email;
	private FrameLayout framelayout_head;
	private CircleImageView change_info_headph;
	private RadioGroup rg;
	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private LinearLayout change_info_taishu_layout;// 修改胎数
	private Button change_info_logout;// 退出
	private ProgressDialog mProgressDialog;

	/**
	 * Upper bounds handed to ImageUtils.samplingBitmap before the avatar is written out as a PNG.
	 */
	private final int PIC_H = 400;
	private final int PIC_W = 400;

	/**
	 * Read from the App temp data map only when BaseConstants.IS_LONGIN is set; otherwise it stays
	 * null for every later request.
	 */
	private String request_id;

	private ImageLoader mImageLoader;
	private ImageLoader.ImageListener listener;

	private String picturePath = "";
	private boolean isInit = false;
	/**
	 * Written only by onCheckedChanged and sent as mother_state when the form is saved.
	 */
	private int checkedMohther = 0;// 0---怀孕 1 --新生儿 2 --产后

	/**
	 * Decides whether a successful profile save continues into updateSuperInfo or closes the
	 * screen at once.
	 */
	private boolean isSuperUser; // 是否是店长

	private LinearLayout superLayout;
	private EditText superAccount_et, superName_et, getSuperBank_et;
	/**
	 * These three values hold what getSuperInfo put into the payee fields, so updateSuperInfo can
	 * tell whether the user edited them.
	 */
	private String payee_account; // 收款人账号
	private String bankName; // 开户银行
	private String payee_name; // 收款人
	/**
	 * The payee record id from getSuperInfo, sent back as a string by modifySuperInfo.
	 */
	private int superUserId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, or the framework rejects it.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.change_info);
		// Created before the login check because the initial load shows it straight away.
		mProgressDialog = DialogUtil.getLoadProcessDialog(this);

		isInit = true;
		back = (ImageButton) findViewById(R.id.change_info_top_back);
		rb1 = (RadioButton) findViewById(R.id.identityselect_change_info_radio1);
		rb2 = (RadioButton) findViewById(R.id.identityselect_change_info_radio2);
		rb3 = (RadioButton) findViewById(R.id.identityselect_change_info_radio3);
		rg = (RadioGroup) findViewById(R.id.change_info_RadioGroup);
		rg.setOnCheckedChangeListener(this);
		change_info_zhenshixingming = (EditText) findViewById(R.id.change_info_zhenshixingming);
		change_info_nicheng = (EditText) findViewById(R.id.change_info_nicheng);
		change_info_email = (EditText) findViewById(R.id.change_info_email);
		change_info_taishu = (EditText) findViewById(R.id.change_info_taishu);
		change_info_top_ok = (Button) findViewById(R.id.change_info_top_ok);
		changePw = (Button) findViewById(R.id.change_info_changepw);
		framelayout_head = (FrameLayout) findViewById(R.id.framelayout_head);
		change_info_headph = (CircleImageView) findViewById(R.id.change_info_headph);

		superLayout = (LinearLayout) findViewById(R.id.super_info_layout);
		superAccount_et = (EditText) findViewById(R.id.change_info_super_name_account);
		superName_et = (EditText) findViewById(R.id.change_info_super_realname);
		getSuperBank_et = (EditText) findViewById(R.id.change_info_super_bank_name);
		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap()
					.get("request_id");
			mProgressDialog.show();
			// With empty strings for name, nickname, email, state and fetus count, this call works
			// as a fetch: its response is parsed as a full UserInfoBean rather than a
			// ModifyUserbean.
			CommonPost.modifyUser(this, request_id, "", "", "", "", "",
					new RequestListener() {

						@Override
						public void onResponse(String response) {
							mProgressDialog.cancel();
							System.out.println("22、更新用户信息response" + response);
							UserInfoBean userbean = JSON.parseObject(response,
									UserInfoBean.class);
							// A ret_code of "0" means success; any other code shows the server's
							// ret_msg and leaves the form empty.
							if (!userbean.getRet_code().equals("0")) {
								showToast(userbean.getRet_msg());
							} else {
								if (userbean.getResult() != null) {
									String headpic_url = userbean.getResult()
											.getHead_pic();
									headpic_url = Utils.getPicUrl(headpic_url);
									change_info_zhenshixingming.setText(userbean
											.getResult().getUser_name());
									change_info_nicheng.setText(userbean
											.getResult().getNick_name());
									change_info_email.setText(userbean
											.getResult().getEmail());
									// The URL goes through Utils.getPicUrl first, and the async
									// avatar load starts only if a non-empty string comes back.
									if (!TextUtils.isEmpty(headpic_url)) {
										new HeadPicSyncTask(change_info_headph)
												.execute(headpic_url);
									}
									// Only a flag of exactly 1 reveals the payee section and
									// starts the second request; any other value hides it.
									if (userbean.getResult().getSuper_flag() == 1) {// 是否是店长，可以编辑收款账号
										superLayout.setVisibility(View.VISIBLE);
										getSuperInfo();
										isSuperUser = true;
									} else {
										superLayout.setVisibility(View.GONE);
										isSuperUser = false;
									}
									int mother_state = userbean.getResult()
											.getMother_state();
									// Server states 0, 1 and 2 map to rb1, rb2 and rb3. setChecked
									// fires onCheckedChanged, which keeps checkedMohther in step
									// with the loaded value. A value outside 0–2 checks no button,
									// and checkedMohther stays 0.
									if (mother_state == 0) {
										rb1.setChecked(true);
										rb1.setTextColor(getResources()
												.getColor(R.color.white));
									}
									if (mother_state == 1) {
										rb2.setChecked(true);
										rb2.setTextColor(getResources()
												.getColor(R.color.white));
									}
									if (mother_state == 2) {
										rb3.setChecked(true);
										rb3.setTextColor(getResources()
												.getColor(R.color.white));
									}

								}

							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("22、更新用户信息error" + error);
							mProgressDialog.cancel();
							showToast("当前网络不给力，请重试!");
						}
					});
		} else
			showToast("请登陆！");

		// These listeners are attached whether or not the user is logged in.
		back.setOnClickListener(this);
		changePw.setOnClickListener(this);
		change_info_top_ok.setOnClickListener(this);
		change_info_taishu.setOnClickListener(this);
		change_info_headph.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		isInit = true;
		super.onStart();
	}

	@Override
	public void onResume() {
		isInit = true;
		super.onResume();
		MobclickAgent.onPageStart("MyInfo");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyInfo");
		MobclickAgent.onPause(this);
	}

	// 如果是店长，可以编辑收款账号
	private void getSuperInfo() {
		// On ret_code "0" it fills the three payee fields and caches the same strings. A network
		// error has an empty handler, so the fields stay blank.
		CommonPost.GETSUPERINFO(this, request_id, new RequestListener() {

			@Override
			public void onResponse(String response) {
				Log.i("SuperInfo", response);
				ReqSuperInfo reqSuperInfo = JSON.parseObject(response,
						ReqSuperInfo.class);
				if (reqSuperInfo.getRet_code().equals("0")) {
					ReqSuperInfo.SuperInfo superInfo = reqSuperInfo.getResult();
					// The cached values are exactly the text placed in the fields, so an untouched
					// form compares equal in updateSuperInfo.
					payee_account = Utils.formatNullString(superInfo
							.getPayee_account());
					bankName = Utils.formatNullString(superInfo.getPay_bank());
					payee_name = Utils.formatNullString(superInfo.getPayee());
					superAccount_et.setText(payee_account);
					superName_et.setText(payee_name);
					getSuperBank_et.setText(bankName);
					superUserId = superInfo.getId();
				}

			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.change_info_top_back:
			finish();
			break;

		case R.id.change_info_top_ok:
			// Sent as the digit string of the current radio choice, for example "1" after rb2 was
			// checked.
			String mother_state = checkedMohther + "";
			String user_name = change_info_zhenshixingming.getText().toString();
			String nick_name = change_info_nicheng.getText().toString();
			String email = change_info_email.getText().toString();
			String fetus_count = change_info_taishu.getText().toString();
			// The five ordinal labels become the digits "1" to "5"; any other text, including an
			// empty field, is sent unchanged.
			if (fetus_count.equals("第一胎")) {
				fetus_count = "1";
			} else if (fetus_count.equals("第二胎")) {
				fetus_count = "2";
			} else if (fetus_count.equals("第三胎")) {
				fetus_count = "3";
			} else if (fetus_count.equals("第四胎")) {
				fetus_count = "4";
			} else if (fetus_count.equals("第五胎")) {
				fetus_count = "5";
			}

			// Only real name and nickname are required, checked in that order, so only the first
			// missing one is reported; email and fetus count may be empty.
			if (TextUtils.isEmpty(user_name)) {
				showToast("真实姓名不能为空！");
				break;
			} else if (TextUtils.isEmpty(nick_name)) {
				showToast("昵称不能为空！");
				break;
			}
			CommonPost.modifyUser(this, request_id, user_name, nick_name,
					email, mother_state, fetus_count, new RequestListener() {

						@Override
						public void onResponse(String response) {
							ModifyUserbean userbean = JSON.parseObject(
									response, ModifyUserbean.class);
							if (!userbean.getRet_code().equals("0")) {
								showToast(userbean.getRet_msg());
							} else {
								// For a super user the screen stays open until the payee update
								// finishes, because updateSuperInfo itself calls finish or shows
								// an error.
								if (isSuperUser) { // 如果是店长，则需要修改收款信息
									updateSuperInfo();
								} else {
									setResult(RESULT_OK);
									finish();
								}
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							showToast("更新用户信息失败!");
						}
					});

			break;

		// Request code 6 must match the check in onActivityResult, which hands the chosen image on
		// for preview and upload.
		case R.id.change_info_headph:
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 6);

			break;
		case R.id.change_info_changepw:// 跳转到修改密码界面
			Intent intent2 = new Intent(this, EditPwActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends only mother_state "0" and records it in the temp data map before opening BabyInfo. The
	 * response body is not parsed, so any server reply leads to navigation, and an error does
	 * nothing.
	 */
	public void onClick_HuaiYun(View view) {
		rb1.setSelected(true);
		rb2.setSelected(false);
		CommonPost.modifyUser(this, request_id, "", "", "", "0", "",
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						App.getApp().getTempDataMap().put("mother_state", "0");
						Intent intent = new Intent(MyInfo.this, BabyInfo.class);
						// 0为怀孕期,1为哺乳期
						intent.setFlags(0);
						startActivity(intent);
					}

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
	}

	/**
	 * Works like onClick_HuaiYun with state "1" and flags 1, but it does not change the selected
	 * state of rb1 or rb2.
	 */
	public void onClick_Lama(View view) {
		CommonPost.modifyUser(this, request_id, "", "", "", "1", "",
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						App.getApp().getTempDataMap().put("mother_state", "1");
						Intent intent = new Intent(MyInfo.this, BabyInfo.class);
						intent.setFlags(1);
						startActivity(intent);
					}

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
	}

	// 更新店长帐号信息
	private void updateSuperInfo() {
		// Trimmed before comparison, so whitespace-only edits count as unchanged and empty values
		// fail validation.
		String username = superName_et.getText().toString().trim();
		String account = superAccount_et.getText().toString().trim();
		String bank = getSuperBank_et.getText().toString().trim();
		// If all three match the cached values, the screen closes without a second request.
		if (TextUtils.equals(payee_account, account)
				&& TextUtils.equals(payee_name, username)
				&& TextUtils.equals(bankName, bank)) { // 没有更改信息，直接关闭页面
			finish();
		} else {
			// Fields are checked in the order payee, account, bank, and only the first empty one
			// is reported; the screen stays open for correction.
			if (TextUtils.isEmpty(username)) {
				showToast("收款人不能为空!");
			} else if (TextUtils.isEmpty(account)) {
				showToast("收款账号不能为空!");
			} else if (TextUtils.isEmpty(bank)) {
				showToast("开户银行名称不能为空!");
			} else {
				// The three empty strings fill positional parameters of modifySuperInfo that this
				// screen does not edit.
				CommonPost.modifySuperInfo(this, request_id, superUserId + "",
						username, account, "", "", "", bank,
						new RequestListener() {

							@Override
							public void onResponse(String response) {
								BaseBean baseBean = JSON.parseObject(response,
										BaseBean.class);
								if (baseBean.getRet_code().equals("0")) {
									showToast("资料修改成功!");
									setResult(RESULT_OK);
									finish();
								} else {
									// A non-zero ret_code keeps the screen open even though the
									// profile part was already saved.
									showToast("提现账号修改失败!");
								}
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								showToast(error.getMessage());
							}
						});
			}
		}

	}

	/**
	 * Shrinks the picked image within PIC_H by PIC_W and writes it as a PNG in the app's files
	 * directory under a timestamped name, so each upload makes a new file. It then posts that file
	 * with request_id. If writing throws IOException, the stack trace is printed and the request
	 * is still sent, with no "file" entry.
	 */
	private void updateHeadpic(String headpicpath) {
		showProgressDialog("正在上传头像....");
		Map<String, String> params = new HashMap<String, String>();
		params.put("request_id", request_id);
		Map<String, File> files = new HashMap<String, File>();
		try {
			Bitmap bitmap = ImageUtils.samplingBitmap(headpicpath, PIC_H, PIC_W);
			String localFilePath = getFilesDir() + File.separator + "head_"
					+ System.currentTimeMillis() + ".png";
			File file = new File(localFilePath);
			FileOutputStream out = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality argument 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				// Runs in finally so the stream is closed even when compress throws.
				out.close();
			}
			// 将本地文件添加到文件列表
			files.put("file", file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		HttpUtil.addPostUploadFileRequest(this,
				"http://shop.example/openapi-server/rest/user/upload_headpic",
				files, params,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Closes the dialog opened by showProgressDialog at the start of
						// updateHeadpic; the error path does the same.
						dismissProgressDialog();
						UploadHeadpicbean headpicbean = JSON.parseObject(
								response, UploadHeadpicbean.class);
						LogUtil.logi("head response", response);
						if (!headpicbean.getRet_code().equals("0")) {
							showToast(headpicbean.getRet_msg());
						} else {
							showToast("头像更新成功!");
							// The result is set without finish, so returning later still reports
							// RESULT_OK. The new head_pic value is stored in the temp data map.
							setResult(RESULT_OK);
							App.getApp()
									.getTempDataMap()
									.put("head_pic", headpicbean.getResult());
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();
						System.out.println("头像更新error===" + error);
						showToast("头像更新失败！");
					}
				}, null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Ignores other request codes, cancelled picks and a null intent.
		if (requestCode == 6 && resultCode == RESULT_OK && null != data) {
			Uri selectedImageURI = data.getData();
			picturePath = getPath(selectedImageURI);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 halves each side, so a 1200×800 image decodes to 600×400 at a
			// quarter of the memory; this is only the preview, and the upload rereads the original
			// path.
			options.inSampleSize = 2;
			// getPath can return null, in which case there is neither a preview nor an upload.
			if (!TextUtils.isEmpty(picturePath)) {
				Bitmap bm = BitmapFactory.decodeFile(picturePath, options);
				change_info_headph.setImageBitmap(bm);
				// 调用上传接口
				updateHeadpic(picturePath);
			}
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Writes year-month-day into change_info_taishu. DatePicker months are zero-based, so
		// January is written as 0.
		change_info_taishu.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The codes 0, 1 and 2 match the mother_state values the server returned in onCreate. The
		// checked button turns white, and the other two turn custom_red.
		switch (checkedId) {
		case R.id.identityselect_change_info_radio1:
			checkedMohther = 0;
			rb1.setTextColor(getResources().getColor(R.color.white));
			rb2.setTextColor(getResources().getColor(R.color.custom_red));
			rb3.setTextColor(getResources().getColor(R.color.custom_red));
			break;
		case R.id.identityselect_change_info_radio2:
			checkedMohther = 1;
			rb2.setTextColor(getResources().getColor(R.color.white));
			rb1.setTextColor(getResources().getColor(R.color.custom_red));
			rb3.setTextColor(getResources().getColor(R.color.custom_red));
			break;
		case R.id.identityselect_change_info_radio3:
			rb3.setTextColor(getResources().getColor(R.color.white));
			rb2.setTextColor(getResources().getColor(R.color.custom_red));
			rb1.setTextColor(getResources().getColor(R.color.custom_red));
			checkedMohther = 2;
			break;

		default:
			break;
		}

	}

	/**
	 * A file-scheme URI returns its path directly. Other URIs are queried for the MediaStore DATA
	 * column; the result is null when the cursor is null or empty, or when the column is absent.
	 */
	private String getPath(Uri fileUrl) {
		String res = null;
		if (fileUrl.getScheme().equals("file")) {
			res = fileUrl.getPath();
		} else {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(fileUrl, proj, null,
					null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						int column_index = cursor
								.getColumnIndex(MediaStore.Images.Media.DATA);
						if (column_index >= 0) {
							res = cursor.getString(column_index);
						}
					}
				} finally {
					// Closed in finally so the cursor is released even if reading the row throws.
					cursor.close();
				}
			}
		}
		return res;
	}

}
