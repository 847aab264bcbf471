/*
 * Runs one form for either adding a new identity-card record or editing an existing one, chosen by
 * the TYPE extra. onCreate reads the mode and, when editing, the record under AUTHORBANE, then
 * fills the title and fields. saveAuthor checks the name and number, then calls addUserAuthor or
 * modifyUserAuthor. Each of these shows the loading dialog, sends the request and finishes with
 * RESULT_OK only when ret_code is "0". Failures show a toast and leave the form open for another
 * try, and the back button finishes with RESULT_CANCELED.
 */
package com.briralor.ui.mineactivity.identity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ReqBase;
import com.briralor.bean.identity.UserIdentity;
import com.briralor.bean.identity.UserIdentityBean;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.UserAuthorApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.rgex.CheckUtil;

/**
 * 
 * 身份信息添加和修改
 */
public class IdentityAddActivity extends BaseActivity{
	@InjectView(R.id.top_back)
	ImageButton topBack;
	@InjectView(R.id.mine_identity_save_tv)
	TextView mineIdentitySaveTv;
	@InjectView(R.id.identity_add_name_value)
	EditText identityAddNameValue;//姓名
	@InjectView(R.id.identity_add_no_value)
	EditText identityAddNoValue;//身份证信息
	@InjectView(R.id.identity_add_top_title)
	TextView top_title;
	//自定义参数
	public static final String TYPE = "TYPE"; //传入类型  添加 或 修改
	/**
	 * Key under which the caller puts the record to edit; it is read only when TYPE is not
	 * IDENTITY_ADD.
	 */
	public static final String AUTHORBANE = "authorbaen";
	public static final int IDENTITY_ADD = 0;  //添加
	public static final int IDENTITY_EDIT = 1;	//修改
	
	private ProgressDialog progressDialog; //请求加载动画
	private int type; //页面类型  添加 或 修改
	/**
	 * Null in add mode; initEditView and modifyUserAuthor read it, so it must be present whenever
	 * the screen is in edit mode.
	 */
	private UserIdentityBean userIdentityBean; //需要修改传入  修改对象
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identity_add_layout);
		ButterKnife.inject(this);
		progressDialog = DialogUtil.getLoadProcessDialog(this);
		// A missing TYPE extra falls back to IDENTITY_ADD, and any value other than IDENTITY_ADD
		// is handled as editing.
		type = getIntent().getIntExtra(TYPE, IDENTITY_ADD);
		if (type == IDENTITY_ADD) {
			initAddView();
		}else {
			userIdentityBean = (UserIdentityBean) getIntent().getSerializableExtra(AUTHORBANE);
			initEditView();
		}
	}
	
	private void initEditView() {
		top_title.setText("修改身份证");
		identityAddNameValue.setText(userIdentityBean.getReal_name());
		identityAddNoValue.setText(userIdentityBean.getId_card());
	}

	private void initAddView() {
		top_title.setText("添加身份证");
		identityAddNameValue.setText("");
		identityAddNoValue.setText("");
	}
	@OnClick(R.id.top_back)
	public void goBack(){
		// The list screen reloads only on RESULT_OK, so cancelling leaves it as it was.
		IdentityAddActivity.this.setResult(RESULT_CANCELED);
		IdentityAddActivity.this.finish();
	};
	
	@OnClick(R.id.mine_identity_save_tv)
	public void saveAuthor(){
		String userName = identityAddNameValue.getText().toString(); //获取用户名
        String userIDno = identityAddNoValue.getText().toString();
        // Checks run in order: empty name, empty number, then CheckUtil's format test. Only the
        // first failure is reported, and nothing is sent until all pass.
        String request_id = App.getApp().getTempDataMap().get(
                "request_id");
        //用户名验证
        if (TextUtils.isEmpty(userName)) {
            showToast("请填写姓名!");
        } else if (TextUtils.isEmpty(userIDno)) {
            showToast("请填写身份证号码!");
        } else if (!CheckUtil.checkIdentity(userIDno)) {
            showToast("身份证号码格式错误!");
        } else if(type == IDENTITY_ADD){
			addUserAuthor(request_id, userName, userIDno);
		}else {
			modifyUserAuthor(request_id, userName, userIDno);
		}
	}

	/**
	 * @param request_id
	 * @param userName
	 * @param userIDno
	 */
	private void modifyUserAuthor(String request_id, String userName,
			String userIDno) {
		progressDialog.show();
		// The edited record is identified by the id of the bean passed in, sent as a string.
		UserAuthorApi.modifyUserAuthor(this, request_id, "" + userIdentityBean.getId(), 
				userName, userIDno, new RequestListener() {
					@Override
					public void onResponse(String response) {
						progressDialog.cancel();
						ReqBase reqBase = JSON.parseObject(response, ReqBase.class);
						if (reqBase.getRet_code().equals("0")) {
							showToast("身份证信息修改成功");
							IdentityAddActivity.this.setResult(RESULT_OK);
							IdentityAddActivity.this.finish();
						} else {
							showToast("身份证信息修改失败");
						}
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.cancel();
						showToast("身份证信息修改失败");
					}
				});
	}

	/**
	 * @param request_id
	 * @param username
	 * @param userIdno
	 */
	private void addUserAuthor(String request_id,String username,String userIdno) {
		progressDialog.show();
		UserAuthorApi.addUserAuthor(this, request_id, username, userIdno, new RequestListener() {		
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				UserIdentity reqIdentity = JSON.parseObject(response, UserIdentity.class);
				if (reqIdentity.getRet_code().equals("0")) {
					showToast("身份证信息添加成功");
					Intent intent = new Intent();
					// The record returned by the server goes back under IdentityBenan, the same
					// key IdentityActivity.goBack uses.
					intent.putExtra("IdentityBenan",reqIdentity.getResult());
					IdentityAddActivity.this.setResult(RESULT_OK,intent);
					IdentityAddActivity.this.finish();
				} else {
					showToast("身份证信息添加失败");
				}
			}	
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("身份证信息添加失败");
			}
		});
	}
}
