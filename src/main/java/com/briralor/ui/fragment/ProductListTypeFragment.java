/*
 * Shows one product type as a two-column staggered grid that pages through the product-list
 * service. The first page is requested when the view is made, pull-to-refresh clears the list and
 * asks for page 1 again, and scrolling to the end asks for the next page. Every request goes
 * through postDate, whose callback appends results to one shared list and tells the adapter. The
 * callback also ends the matching refresh or load-more indicator. pageNum holds the page last
 * asked for and is rolled back when a load-more request fails.
 */
package com.briralor.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.briralor.view.xrecycleview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductListTypeFragment extends Fragment implements XRecyclerView.LoadingListener {
    private static final String TAG = "ProductList";
    public static final String arg_type_code_key = "TYPE_CODE";
    private List<ListProductListbean> listProductListbeanListData;
    private ProductListAdapter listadapter;
    private String request_id;
    private String type_code = "";
    private Context context;
    private XRecyclerView mRecyclerView;
    private ProgressDialog progressDialog;
    /**
     * Page last requested, starting at 1. onRefresh sets it back to 1, onLoadMore raises it before
     * asking, and a failed load-more lowers it again.
     */
    private int pageNum=1;
    /**
     * Sent as text with every request, so each page asks for six products.
     */
    private String pageSize="6";

    /**
     * Stores the type code in the arguments bundle under TYPE_CODE, where onCreate reads it back.
     */
    public static ProductListTypeFragment newIntance(String type_code) {
        ProductListTypeFragment alertoffDialog = new ProductListTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(arg_type_code_key, type_code);
        alertoffDialog.setArguments(bundle);
        return alertoffDialog;
    }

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
            // Without arguments, type_code keeps its empty-string default.
            type_code = getArguments().getString(arg_type_code_key);
        }
        // The stored request_id is sent only while the login flag is set; otherwise an empty id
        // goes with the request.
        if (BaseConstants.IS_LONGIN) {
            request_id = App.getApp().getTempDataMap().get("request_id");
        } else {
            request_id = "";
        }
        listProductListbeanListData = new ArrayList<>();
        // The fragment keeps this list and changes it in place. Each append or clear is followed
        // by notifyDataSetChanged so the adapter redraws.
        listadapter = new ProductListAdapter(context, listProductListbeanListData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.product_type_fragment, null);
        mRecyclerView = (XRecyclerView) rooView.findViewById(R.id.class_recyclerview);
        mRecyclerView.isFresh = false;
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // This fragment receives onRefresh and onLoadMore from the list.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setAdapter(listadapter);
        // The first page is requested as soon as the view exists, unless the list already holds
        // items. With loadMore false, the reply ends through refreshComplete.
        if (listProductListbeanListData.isEmpty()) {
            postDate(context,pageNum, pageSize,false);
        }
        return rooView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG + "TypeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG + "TypeFragment");
    }


    /**
     * loadMore picks which indicator the reply ends and whether a failure rolls pageNum back.
     * page_num is captured so the callback can tell whether pageNum has moved since the request
     * went out.
     */
    private void postDate(Context context,final int page_num, String page_size,final boolean loadMore){
        String product_topic="";
        String product_name="";
        // Topic and name filters are empty, so only type_code and paging narrow the result.
        CommonPost.listProduct(context,request_id,type_code,product_topic,product_name,page_num+"",page_size, new RequestListener() {
            @Override
            public void onResponse(String response) {
                // The indicator is stopped before parsing, so it ends even when the server reports
                // an error.
                if(loadMore){
                    mRecyclerView.loadMoreComplete();
                }else {
                    mRecyclerView.refreshComplete();
                }
                System.out.println("15、查询产品列表 response==" + response);
                ListProductbean listProductbean= JSON.parseObject(response, ListProductbean.class);
                // Any ret_code other than "0" is treated as failure and its ret_msg is shown as a
                // toast.
                if(!listProductbean.getRet_code().equals("0")){
                    DialogUtil.showToast(context,listProductbean.getRet_msg());
                    // The rollback happens only if pageNum still equals the failed page. For
                    // example, a load-more fails for page 3: pageNum goes back to 2. If a refresh
                    // had already reset pageNum to 1, then 1 differs from 3 and the value is left
                    // alone.
                    if(loadMore && pageNum==page_num){
                        pageNum-=1;
                    }
                }else {
                    // Results are appended, so pages stack in request order.
                    listProductListbeanListData.addAll(listProductbean.getResult_list());
                    listadapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.showToast(context,"当前网络不给力，请重试！");
                // A network failure rolls pageNum back under the same rule as a server error, so
                // the next load-more asks for the same page again.
                if(loadMore && pageNum==page_num){
                    pageNum-=1;
                }
                if(loadMore){
                    mRecyclerView.loadMoreComplete();
                }else {
                    mRecyclerView.refreshComplete();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the list and redraws it empty before page 1 is requested.
        listProductListbeanListData.clear();
        listadapter.notifyDataSetChanged();
        pageNum=1;
        postDate(context,pageNum,pageSize,false);

    }

    @Override
    public void onLoadMore() {
        // pageNum is raised first and the new value is sent. For example, 2 becomes 3 and page 3
        // is requested.
        pageNum+=1;
        postDate(context,pageNum,pageSize,true);

    }
}
