/*
 * Sends a fixed batch of backend requests through CommonPost from one test button and prints each
 * outcome to standard output. onCreate inflates the activity_main layout and makes this activity
 * the button's click listener. Each click then runs onClick, which issues 24 CommonPost calls with
 * literal arguments, each with its own anonymous RequestListener. The calls share no state: no
 * response value feeds a later request. Each listener only prints a tagged line, with the returned
 * String on success or the VolleyError on failure.
 */
package com.briralor.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;

/**
 * Implementing View.OnClickListener lets the activity itself serve as the button's listener, so
 * onClick is the single entry point for every request in this file.
 */
public class MainActivity2 extends Activity implements View.OnClickListener {
	/**
	 * Kept as a field only so onCreate can attach the listener; no other method reads it.
	 */
	private Button button_test;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// This lookup depends on setContentView having run first. Without the layout, findViewById
		// returns null and the next line throws a NullPointerException.
		button_test=(Button)findViewById(R.id.button_test);
		button_test.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		CommonPost.checkAccount(this,"13800000001","1",new RequestListener() {
			
			@Override
			public void onResponse(String content) {
				
				// Every tag begins with a step number and a short Chinese label (here: check
				// whether the account is unregistered), so each printed line can be traced to its
				// request however the outputs interleave.
				System.out.println("1检测是否未注册content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("1检测是否未注册error=="+error);
			}
		});
		
		// All arguments are literals, so whatever is changed here is sent again, identically, on
		// every click.
		CommonPost.register(this, "13800000002", "123456", "1", "2", "", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("2注册content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("2注册error=="+error);
			}
		});
		
		// The first argument here is a different digit string from the one repeated in most of the
		// calls below.
		CommonPost.registerDetails(this, "10100110010110001100100101111001000001000", 
				"2014-12-25", "1", "1", "0", new RequestListener() {
					
					@Override	
					public void onResponse(String content) {

						System.out.println("3注册详细信息content=="+content);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("3注册详细信息error=="+error);
					}
				});
		
		// The success and failure paths differ only in their tag suffix, content== or error==, so
		// the log alone tells which callback ran.
		CommonPost.loginPost(this, "12345", "123456", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("4登录content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("4登录error=="+error);
			}
		});
		
		CommonPost.logout(this, "10100110001110000010010011010101101001110", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("5退出登陆content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("5退出登陆error=="+error);				
			}
		});
		
		CommonPost.updatePassword(this, "10100110001110000010010011010101101001110",
				"111111", new RequestListener() {
					
					@Override
					public void onResponse(String content) {

						System.out.println("6修改密码content=="+content);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("6修改密码error=="+error);
					}
				});
		
		CommonPost.getAbility(this, "10100110001110000010010011010101101001110",
				"1", "", "1", new RequestListener() {
					
					@Override
					public void onResponse(String content) {

						System.out.println("9获取动作能力content=="+content);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("9获取动作能力error=="+error);
					}
				});
		
		CommonPost.childGrow(this, "10100110001110000010010011010101101001110",
				"1", new RequestListener() {
					
					@Override
					public void onResponse(String content) {

						System.out.println("10、获取小孩成长进度content=="+content);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("10、获取小孩成长进度error=="+error);
					}
				});
		
		// The trailing "15" matches the value MyCollect passes as page_size to myCollect.
		CommonPost.listTopic(this, "1", "1", "15", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("11、获取产品专题content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("11、获取产品专题error=="+error);
			}
		});
		
		CommonPost.productType(this, "0", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("12获取产品分类content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("12获取产品分类error=="+error);
			}
		});
		
		CommonPost.addComment(this, "0", "0", "0k", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("13增加评论content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("13增加评论error=="+error);
			}
		});
		
		CommonPost.listComment(this, "1", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("14、查询产品评论content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("14、查询产品评论error=="+error);
			}
		});
		
		CommonPost.listProduct(this, "1", "2", "1", "1", "1", "15", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("15、查询产品列表content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("15、查询产品列表error=="+error);
			}
		});
		
		CommonPost.getProduct(this, "10100110001110000010010011010101101001110",
				"1", new RequestListener() {
					
					@Override   
					public void onResponse(String content) {

						System.out.println("16、获取产品详情content=="+content);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("16、获取产品详情error=="+error);
					}
				});
		
		// MyCollect.postDate calls the same method, which shows the argument order after the
		// context: request_id, page_num, page_size. Here request_id is the fixed digit string,
		// page 1 and 15 items per page, where MyCollect passes the request_id it reads from App's
		// temp data map.
		CommonPost.myCollect(this, "10100110001110000010010011010101101001110", "1",
				"15", new RequestListener() {
					
					@Override
					public void onResponse(String content) {

						System.out.println("17、我收藏的产品列表content=="+content);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("17、我收藏的产品列表error=="+error);
					}
				});
		
		CommonPost.myUsage(this, "10100110001110000010010011010101101001110", "1", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("18、获取用户相关的产品用法content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("18、获取用户相关的产品用法error=="+error);
			}
		});
		
		CommonPost.productCollect(this, "10100110001110000010010011010101101001110", 
				"1", "1", new RequestListener() {
					
					@Override
					public void onResponse(String content) {

						System.out.println("19、收藏操作content=="+content);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("19、收藏操作error=="+error);
					}
				});
		
		CommonPost.getChild(this, "10100110001110000010010011010101101001110", new RequestListener() {
			
			@Override
			public void onResponse(String content) {

				System.out.println("20、获取宝宝信息content=="+content);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("20、获取宝宝信息error=="+error);
			}
		});
		
		// Most of the text arguments here are empty strings, so this request carries almost
		// nothing beyond the digit string and "0".
		CommonPost.updateChild(this, "10100110001110000010010011010101101001110", 
				"0", "", "", "", "", "", new RequestListener() {
					
					// From this call on, the parameter is named response instead of content; only
					// the name changes, and the printed value is the same String.
					@Override
					public void onResponse(String response) {

						System.out.println("21更新宝宝信息 response=="+response);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("21更新宝宝信息 error=="+error);
					}
				});
		
		// Every text argument after the digit string is an empty string.
		CommonPost.modifyUser(this, "10100110001110000010010011010101101001110",
				"", "", "", "", "", new RequestListener() {
					
					@Override
					public void onResponse(String response) {

						System.out.println("22更新用户信息 response=="+response);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("22更新用户信息 error=="+error);
					}
				});
		
		CommonPost.myTest(this, "10100110001110000010010011010101101001110", "1", 
				"15", new RequestListener() {
					
					@Override
					public void onResponse(String response) {

						System.out.println("25我的评测列表 response=="+response);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("25我的评测列表 error=="+error);
					}
				});
		
		CommonPost.testTopic(this, "0", new RequestListener() {
			
			@Override
			public void onResponse(String response) {

				System.out.println("26测评题目 response=="+response);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("26测评题目 error=="+error);
			}
		});
		
		// The final "70" is one more literal in the argument list; like the rest, it is sent
		// unchanged on each click.
		CommonPost.saveUserTest(this,"10100110001110000010010011010101101001110" ,"1" , "0", "70", 
				new RequestListener() {
					
					@Override
					public void onResponse(String response) {

						System.out.println("27、保存测评信息，返回测评结果  response=="+response);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("27、保存测评信息，返回测评结果  error=="+error);
					}
				});
		
		// This is the last request in the batch. Once it is issued, onClick returns without
		// waiting on any of the listeners.
		CommonPost.testShare(this,"10100110001110000010010011010101101001110" ,"0" , 
				new RequestListener() {
					
					@Override
					public void onResponse(String response) {

						System.out.println("28、分享测评后解锁   response=="+response);
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("28、分享测评后解锁  error=="+error);
					}
				});
	}
}
