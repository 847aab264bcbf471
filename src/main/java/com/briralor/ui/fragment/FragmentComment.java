/*
 * Fetches the comments for one product and shows them in a list. onCreate reads the product id
 * from the arguments. onCreateView creates four empty parallel lists and starts the request, and
 * the response callback fills the lists and attaches the adapter. A network error sends a
 * broadcast carrying a commentTag extra and shows a toast, while resume and pause report page
 * start and end to the analytics agent.
 */
package com.briralor.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.ProductCommentAdapter;
import com.briralor.bean.ListCommentbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.initclass.MyListview;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FragmentComment extends Fragment {
	private MyListview ml;
	/**
	 * name, date, content and image are parallel lists: index i in each holds one field of the
	 * same comment, so they are appended together and stay the same length.
	 */
	private List<String> name;
	private List<String> date;
	private List<String> content;
	private List<String> image;
	private ProductCommentAdapter pca;
	private String product_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to have been given arguments; the id must be set before
		// onCreateView starts the request that uses it.
		product_id = getArguments().getString("product_id");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_comment, null);

		ml = (MyListview) v.findViewById(R.id.comment_listview);
		name = new ArrayList<>();
		date = new ArrayList<>();
		content = new ArrayList<>();
		image = new ArrayList<>();
		// The lists are created before the request starts because the response callback appends to
		// them.
		postDate(getActivity());
		return v;
	}

	private void postDate(final Context context) {
		CommonPost.listComment(context, product_id, new RequestListener() {

			public void onResponse(String response) {
				System.out
						.println("14、查询产品评 response" + response);

				ListCommentbean commentbean = JSON.parseObject(response,
						ListCommentbean.class);
				// Rows are built when ret_code is anything other than "1"; a code of exactly "1"
				// shows ret_msg as a toast instead.
				if (!commentbean.getRet_code().equals("1")) {
					System.out.println("commentbean.getResult_list().size()==="
							+ commentbean.getResult_list().size());
					// Each result adds one entry to all four lists, with the head picture passed
					// through Utils.getPicUrl; for example, three results leave each list with
					// size three.
					for (int i = 0; i < commentbean.getResult_list().size(); i++) {
						name.add(commentbean.getResult_list().get(i)
								.getNick_name());
						date.add(commentbean.getResult_list().get(i)
								.getCreate_time());
						content.add(commentbean.getResult_list().get(i)
								.getComment());
						image.add(Utils.getPicUrl(commentbean.getResult_list()
								.get(i).getHead_pic()));
					}
						// The adapter is built after the loop, so it receives every row at once.
						pca = new ProductCommentAdapter(
								getActivity(), name, date, content, image);
						ml.setAdapter(pca);
				
				} else {
					DialogUtil.showToast(context,
							commentbean.getRet_msg());
				}
			}

			

			public void onErrorResponse(VolleyError error) {
				// Receivers registered for the "com.addcomment" action get commentTag 1 when
				// loading the comments fails.
				Intent it = new Intent("com.addcomment");
				it.putExtra("commentTag", 1);
				context.sendBroadcast(it);
				DialogUtil.showToast(context, "当前网络不给力，请重试!");
				System.out
						.println("14、查询产品评 error"
								+ error);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FragmentComment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FragmentComment");
	}

}
