/*
 * Search bar fragment with a product-name field and a type picker popup. Depending on the mode
 * argument, it also shows either a search button or a "more" popup. Product types are fetched from
 * the server, and each response puts a synthetic all-types entry first. Choosing a type sets
 * typecode and the bar label, and a search saves the type and name pair locally before handing
 * them to the SearchCallBack set by the host. Both popups are dismissed in onDestroy.
 */
package com.briralor.ui.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.ProductTypeListbean;
import com.briralor.bean.ProductTypebean;
import com.briralor.bean.localstore.SerarchBean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FragmentSearch extends Fragment {
	private MySpinnerAdapter mMySpinnerAdapter;
	/**
	 * Argument keys written by the newInstance factories and read back in onCreate.
	 */
	private static final String prodname_key = "prodname";
	private static final String mtype_key = "mType";
	private static final String TAG = "FragmentSearch";
	/**
	 * Mode values for the mType argument: FLAG_res shows the more button and hides search,
	 * FLAG_pre does the reverse, and any other value keeps the layout's own visibility.
	 */
	public static final int FLAG_res = 1;
	public static final int FLAG_pre = -1;
	/**
	 * Serves as both the name and the code of the synthetic first type entry, and as typecode's
	 * starting value, so a search with no type chosen passes this string as the type code.
	 */
	public static final String AllType = "所有类别";
	private EditText et_name;
	private ImageButton ib_text_clean;
	private Button bt_search, bt_more;

	private TextView tv_type;
	/**
	 * Set by the host through setSearchCallBack; doSearch and both more-popup entries call it.
	 */
	private SearchCallBack SearchCallBack;
	private RelativeLayout search_lay;

	/**
	 * Replaced on each successful type response, with the all-types entry inserted at index 0 each
	 * time.
	 */
	private List<ProductTypeListbean> type_list;

	private PopupWindow mPopupWindow_more;
	private PopupWindow mPopupWindow_type;

	private Context mContext;
	/**
	 * Type code of the current selection; doSearch reads it, and the type popup uses it to
	 * highlight the matching row.
	 */
	private String typecode = AllType;
	/**
	 * Mode from the mType argument; stays 0 when no argument was given.
	 */
	private int type = 0;
	private String initProdname = null;

	public static FragmentSearch newInstance(int mtype) {
		FragmentSearch fragmentSearch = new FragmentSearch();
		Bundle bundle = new Bundle();
		bundle.putInt(mtype_key, mtype);
		fragmentSearch.setArguments(bundle);
		return fragmentSearch;
	}

	/**
	 * Same as the one-argument factory, but also prefills the name field, which makes onCreateView
	 * build the more popup up front.
	 */
	public static FragmentSearch newInstance(int mtype, String prodname) {
		FragmentSearch fragmentSearch = new FragmentSearch();
		Bundle bundle = new Bundle();
		bundle.putInt(mtype_key, mtype);
		bundle.putString(prodname_key, prodname);
		fragmentSearch.setArguments(bundle);
		return fragmentSearch;
	}

	public void setSearchCallBack(SearchCallBack searchCallBack) {
		SearchCallBack = searchCallBack;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for the requests and inflaters below; onAttach runs before onCreate, so loadType
		// already has it.
		this.mContext = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Bundle.get returns null for missing keys, so type stays 0 and initProdname stays
			// null unless the factory supplied them.
			if (args.get(mtype_key) !=null) {
				type = args.getInt(mtype_key);
			}
			if (args.get(prodname_key) !=null) {
				initProdname = args.getString(prodname_key);
			}

			// Runs only when arguments exist; iniPopupWindow_Type in onCreateView makes its own
			// type request regardless.
			loadType();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_layout, null);
		search_lay = (RelativeLayout) view.findViewById(R.id.searchbar_layout);
		tv_type = (TextView) view.findViewById(R.id.fg_search_type_tv);
		et_name = (EditText) view.findViewById(R.id.fg_search_name_et);

		// The type popup must exist before the label's click handler can run, because that handler
		// uses it directly.
		iniPopupWindow_Type();
		// mPopupWindow_more is built here when a product name was passed in; otherwise the
		// "more" button builds it on its first tap.
		if (initProdname != null) {
			iniPopupWindow_More();
			et_name.setText(initProdname);
		}

		et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (EditorInfo.IME_ACTION_SEARCH == actionId) {
					doSearch();
				}
				// Returning false lets the editor continue its default handling after the search.
				return false;
			}
		});

		bt_search = (Button) view.findViewById(R.id.fg_search_bt);
		ib_text_clean = (ImageButton) view
				.findViewById(R.id.search_text_clean_bt);
		bt_more = (Button) view.findViewById(R.id.fg_search_bt_more);

		if (type == FLAG_pre) {
			bt_more.setVisibility(View.GONE);
			bt_search.setVisibility(View.VISIBLE);

		}
		if (type == FLAG_res) {
			bt_more.setVisibility(View.VISIBLE);
			bt_search.setVisibility(View.GONE);
		}

		bt_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doSearch();

			}
		});
		ib_text_clean.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_name.setText("");
			}
		});

		bt_more.setOnClickListener(new View.OnClickListener() {

			@TargetApi(19)
			@Override
			public void onClick(View view) {
				// Built lazily on the first tap when no initial product name was passed.
				if (mPopupWindow_more == null) {
					iniPopupWindow_More();
				}
				if (mPopupWindow_more.isShowing()) {
					mPopupWindow_more.dismiss();
				} else {
					// Shows the popup 13 pixels below the button; tapping again while it is
					// showing closes it.
					mPopupWindow_more.showAsDropDown(bt_more, 0, 13);
				}
			}
		});

		tv_type.setOnClickListener(new View.OnClickListener() {
			@TargetApi(19)
			@Override
			public void onClick(View view) {
				Log.i(TAG, "Click");
				if (mPopupWindow_type.isShowing()) {
					mPopupWindow_type.dismiss();
				} else {
					View popuView = mPopupWindow_type.getContentView();

					// highlight the currently selected type; the list may not be loaded yet
					if (type_list != null) {
						// Rows are found through the type-code tag that MySpinnerAdapter.convert
						// sets on each text view; a row that is not in the view hierarchy returns
						// null, hence the checks.
						for (ProductTypeListbean type : type_list) {
							TextView tv_item = (TextView) popuView
									.findViewWithTag(type.getType_code());
							if (type.getType_code().equals(typecode)) {

								if (tv_item != null) {
									tv_item.setTextColor(Color.WHITE);
								}
							} else {
								if (tv_item != null) {
									tv_item.setTextColor(Color.parseColor("#787878"));
								}
							}
						}
					}
					mPopupWindow_type.showAsDropDown(tv_type, 0, 13);
				}
			}
		});

		return view;
	}

	/**
	 * Fetches the types into type_list with the all-types entry at index 0, and refreshes the
	 * popup adapter only if it has already been created.
	 */
	private void loadType() {
		CommonPost.productType(mContext, "", new RequestListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (!TextUtils.isEmpty(error.getMessage())) {
					Log.e(TAG, error.getMessage());
				}
			}

			@Override
			public void onResponse(String response) {
				ProductTypebean typebean = JSON.parseObject(response,
						ProductTypebean.class);
				if (typebean != null) {
					type_list = typebean.getResult_list();
					ProductTypeListbean allType = new ProductTypeListbean();
					allType.setType_name(AllType);
					allType.setType_code(AllType);
					// Example: a result list [A, B] becomes [all types, A, B], so popup position 1
					// selects A.
					type_list.add(0, allType);
					if (mMySpinnerAdapter != null) {
						mMySpinnerAdapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	private void doSearch() {
		// The input is trimmed, so a name of only spaces counts as empty and shows the prompt
		// toast.
		String product_name = et_name.getText().toString().trim();
		if (product_name.equals("")) {
			DialogUtil.showToast(mContext, "请输入要搜索的商品名称");
			return;
		}
		// An empty type code skips both the save and the callback, with no message to the user.
		if (!typecode.equals("")) {
			// Saves the type and name pair through SerarchBean before notifying the host.
			SerarchBean.writeToSpWithoutDouble(new SerarchBean(typecode,
					product_name), mContext);
			SearchCallBack.dosearch(typecode, product_name);
		}
	}

	/**
	 * Implemented by the host: gotoStore and gotoIndex are triggered from the more popup, and
	 * dosearch from the search button or the keyboard search action.
	 */
	public interface SearchCallBack {
		void gotoStore();

		void gotoIndex();

		void dosearch(String typeCode, String productName);
	}

	/**
	 * Binds one type row. It loads the icon with Picasso, sets the name as the text, and sets the
	 * type code as the text view's tag for the highlight lookup.
	 */
	private class MySpinnerAdapter extends CommonAdapter<ProductTypeListbean>
			implements SpinnerAdapter {

		public MySpinnerAdapter(Context mContext,
				List<ProductTypeListbean> mDatas, int layoutid) {
			super(mContext, mDatas, layoutid);
		}

		@Override
		public void convert(ViewHolder holder, ProductTypeListbean t) {
			ImageView iv = (ImageView) holder.getView(R.id.item_spinner_iv);
			// The image view's tag holds search_icon, while the text view's tag holds the type
			// code.
			iv.setTag(t.getSearch_icon());
			String url = Utils.getPicUrl(t.getIcon_url());
			// The all-types entry shows no icon; INVISIBLE keeps its space, so the row text stays
			// aligned.
			if (t.getType_name().equals("所有类别")) {
				iv.setVisibility(View.INVISIBLE);
			} else {
				iv.setVisibility(View.VISIBLE);
			}
			// No load is started when getPicUrl yields an empty or null string.
			if (!TextUtils.isEmpty(url)) {

				Picasso.with(mContext).load(url).into(iv);
			}

			((TextView) holder.getView(R.id.item_spinner_tv)).setText(t
					.getType_name());

			((TextView) holder.getView(R.id.item_spinner_tv)).setTag(t
					.getType_code());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each popup may still be null if it was never built.
		if (mPopupWindow_more != null) {
			mPopupWindow_more.dismiss();
		}
		if (mPopupWindow_type != null) {
			mPopupWindow_type.dismiss();
		}
	}

	/**
	 * Builds the more popup, whose two entries forward to the callback's gotoStore and gotoIndex.
	 */
	private void iniPopupWindow_More() {
		View layout = LayoutInflater.from(mContext).inflate(
				R.layout.search_result_popuwindow, null);
		TextView tostore = (TextView) layout.findViewById(R.id.search_tv_tostore);
		TextView toindex = (TextView) layout.findViewById(R.id.search_tv_toindex);
		tostore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SearchCallBack.gotoStore();
			}
		});

		toindex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SearchCallBack.gotoIndex();
			}
		});

		mPopupWindow_more = new PopupWindow(layout,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable, together with a background and outside-touchable, lets a tap outside the
		// popup close it.
		mPopupWindow_more.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		mPopupWindow_more.setBackgroundDrawable(dw);
		mPopupWindow_more.setOutsideTouchable(true);
	}

	private void iniPopupWindow_Type() {
		View layout = LayoutInflater.from(mContext).inflate(
				R.layout.search_type_popuwindow, null);
		final ListView listview = (ListView) layout
				.findViewById(R.id.search_type_listview);

		// The adapter is created only when this response arrives; until then the list is empty and
		// type_list may be null, which the highlight loop checks.
		CommonPost.productType(mContext, "", new RequestListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (!TextUtils.isEmpty(error.getMessage())) {
					Log.e(TAG, error.getMessage());
				}
			}

			@Override
			public void onResponse(String response) {
				ProductTypebean typebean = JSON.parseObject(response,
						ProductTypebean.class);
				if (typebean != null) {
					type_list = typebean.getResult_list();
					ProductTypeListbean allType = new ProductTypeListbean();
					allType.setType_name(AllType);
					allType.setType_code(AllType);
					type_list.add(0, allType);

					mMySpinnerAdapter = new MySpinnerAdapter(mContext,
							type_list, R.layout.item_spinner_search);

					listview.setAdapter(mMySpinnerAdapter);

				}
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The selected row's code becomes typecode for the next doSearch, and its name
				// replaces the label text.
				typecode = type_list.get(position).getType_code();
				String typename = type_list.get(position).getType_name();
				tv_type.setText(typename);
				mPopupWindow_type.dismiss();
			}
		});

		mPopupWindow_type = new PopupWindow(layout,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow_type.setFocusable(true);
		// Opaque white background, unlike the translucent dark background of the more popup.
		ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
		mPopupWindow_type.setBackgroundDrawable(dw);
		mPopupWindow_type.setOutsideTouchable(true);
	}
}
