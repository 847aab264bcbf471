/*
 * Shows one product type as a plain two-column grid. It asks the product-list service a single
 * time for page 1 with up to 100 items and gives no refresh or paging. onCreate builds the shared
 * list and its adapter, onCreateView starts the request when the list is empty and wires the
 * RecyclerView, and postDate's callback appends the results and notifies the adapter. A server or
 * network failure shows a toast and leaves the list as it was.
 */
package com.briralor.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.ProductListAdapter;
import com.briralor.app.App;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ListProductbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProductListXiaoshouFragment extends Fragment {
    private static final String TAG = "ProductList";
    public static final String arg_type_code_key = "TYPE_CODE";
    private List<ListProductListbean> listProductListbeanListData;
    private ProductListAdapter listadapter;
    private String request_id;
    private String type_code = "";
    private Context context;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Any message delivered to this handler cancels the loading dialog, whatever the message
     * holds. The dialog is created in onAttach.
     */
    private  Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            progressDialog.cancel();
        }
    };
    /**
     * Always 1 here, since nothing in this fragment changes it.
     */
    private int pageNum=1;
    /**
     * One request of up to 100 items is all this fragment loads.
     */
    private String pageSize="100";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.progressDialog = DialogUtil.getLoadProcessDialog(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type_code = getArguments().getString(arg_type_code_key);
        }
        // The stored request_id is sent only while the login flag is set; otherwise the id is
        // empty.
        if (BaseConstants.IS_LONGIN) {
            request_id = App.getApp().getTempDataMap().get("request_id");
        } else {
            request_id = "";
        }
        listProductListbeanListData = new ArrayList<>();
        // The fragment keeps this list for its whole life and fills it in place. Each fill is
        // followed by notifyDataSetChanged.
        listadapter = new ProductListAdapter(context, listProductListbeanListData);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.xiaoshou_fragment, null);
        // The request goes out before the RecyclerView is looked up. This works because the
        // callback only touches the list and adapter, which onCreate has already built. A view made
        // again for a list that already holds items asks for nothing.
        if (listProductListbeanListData.isEmpty()) {
            postDate(context,pageNum,pageSize);
        }
        recyclerView = (RecyclerView) rooView.findViewById(R.id.xiaoshou_recyclerview);
        // Two equal columns in a regular grid.
        mGridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.setAdapter(listadapter);
        // Declares that item changes don't alter the RecyclerView's own size, so it can skip
        // relayout of itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return rooView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG + "XiaoshouFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG + "XiaoshouFragment");
    }

    /**
     * Stores the type code under TYPE_CODE, which onCreate reads back.
     */
    public static ProductListXiaoshouFragment newIntance(String type_code) {
        ProductListXiaoshouFragment alertoffDialog = new ProductListXiaoshouFragment();
        Bundle bundle = new Bundle();
        bundle.putString(arg_type_code_key, type_code);
        alertoffDialog.setArguments(bundle);
        return alertoffDialog;
    }
    /**
     * Topic and name filters are empty, so the request selects by type_code and the fixed page.
     */
    private void postDate(Context context,int page_num,String page_size){
        String product_topic="";
        String product_name="";
        CommonPost.listProduct(context,request_id,type_code,product_topic,product_name,page_num+"",page_size, new RequestListener() {
            @Override
            public void onResponse(String response) {
                System.out.println("15、查询产品列表 response==" + response);
                ListProductbean listProductbean= JSON.parseObject(response, ListProductbean.class);
                // Any ret_code other than "0" counts as failure; its ret_msg is shown and the list
                // is left as is.
                if(!listProductbean.getRet_code().equals("0")){
                    DialogUtil.showToast(context,listProductbean.getRet_msg());
                }else {
                    // The items are appended and the whole adapter is notified.
                    listProductListbeanListData.addAll(listProductbean.getResult_list());
                    listadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a toast is shown here. No retry is made, and the list keeps whatever it
                // held.
                DialogUtil.showToast(context,"当前网络不给力，请重试！");
            }
        });
    }
}
