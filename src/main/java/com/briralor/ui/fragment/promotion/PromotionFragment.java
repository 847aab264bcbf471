/*
 * Lists promotion products for one start time, scrolls to a requested product, and lets the user
 * share or buy an item through bottom popups. newInstance packs the start time, request id and
 * product id into arguments, and onCreate reads them back. onAttach builds the list, adapter and
 * progress dialog. onCreateView then requests the data through HomeApi and starts a one-second
 * timer. Each tick is passed through mHandler, which stamps every product with the current time
 * and redraws the list. The adapter calls doShare and doBuy; both dim the activity window while
 * their popup is open and restore it on dismiss, and onPause cancels the timer.
 */
package com.briralor.ui.fragment.promotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.product.PromotionProductAdapter;
import com.briralor.bean.localstore.ShareBean;
import com.briralor.bean.product.ProductContent;
import com.briralor.bean.product.ProductDetails;
import com.briralor.bean.product.ReqProductDetails;
import com.briralor.bean.product.ReqPromotionProduct;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.HomeApi;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.LogUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.SharePopuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 正在抢购界面
 * Use the {@link PromotionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PromotionFragment extends Fragment implements PromotionProductAdapter.onPromotionCallBack {
    private static final String TAG = "PromotionFragment";

    /**
     * Argument keys shared by newInstance and onCreate; the same key string must be used on both
     * sides.
     */
    private static final String Product_id = "produtc_id";
    private static final String START_TIME_KEY = "StartTime";
    private static final String Request_id_Key = "request_id";
    private Context mContext;

    //设置传过来的Fragment的时间
    private long start_time;
    private String request_id;
    private int product_id;
    //待显示的数据
    private List<ReqPromotionProduct.PromotionProduct> promotionProductList;
    private PromotionProductAdapter promotionProductAdapter;
    private ListView listView;
    private ProgressDialog progressDialog;
    private SharePopuWindow mSharePopuwindow;
    private int listItemHeight;
    private View hold_achor;

    public static PromotionFragment newInstance(long start_time,String request_id,int product_id) {
        PromotionFragment fragment = new PromotionFragment();
        Bundle args = new Bundle();
        args.putLong(START_TIME_KEY, start_time);
        args.putString(Request_id_Key, request_id);
        args.putInt(Product_id, product_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults apply when an argument is missing: start time 0, an empty request id and
            // product id -1.
            start_time = getArguments().getLong(START_TIME_KEY, 0);
            request_id = getArguments().getString(Request_id_Key, "");
            product_id = getArguments().getInt(Product_id, -1);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Created in onAttach so the adapter already exists when onCreateView hands it to the
        // ListView; later responses only clear and refill this same list object, so the adapter
        // keeps seeing the current rows.
        promotionProductList = new ArrayList<ReqPromotionProduct.PromotionProduct>();
        promotionProductAdapter = new PromotionProductAdapter(context, promotionProductList, R.layout.item_promotion_listview);
        promotionProductAdapter.setPromotionCallBack(this);
        progressDialog = DialogUtil.getLoadProcessDialog(context);
        listItemHeight= DensityUtil.dip2px(context,400);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The start time is sent as a decimal string; the response handler uses listView, which is
        // assigned a few lines below.
        getPromotionByTime(start_time + "");
        // Replaces the Timer and TimerTask created by the field initializers; the first tick fires
        // after 1000 ms and then every 1000 ms.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so it only posts a message and leaves
                // the list work to mHandler.
                mHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 1000, 1000);//开始计时
        View v = inflater.inflate(R.layout.product_promotion_list, null);
        listView = (ListView) v.findViewById(R.id.flagment_promotion_product_listview);
        hold_achor=v.findViewById(R.id.flagment_main);
        listView.setAdapter(promotionProductAdapter);
        return v;
    }


    private void getPromotionByTime(String timer) {
        // The dialog is shown before the request and cancelled in both the success and the error
        // callback.
        progressDialog.show();
        HomeApi.getPromotionByTime(mContext, request_id, timer, new RequestListener() {
            @Override
            public void onResponse(String s) {
                progressDialog.cancel();
                ReqPromotionProduct reqPromotionProduct = JSON.parseObject(s, ReqPromotionProduct.class);
                // A null result list leaves the previously shown rows untouched; otherwise the
                // rows are replaced and the list scrolls to the requested product.
                if (reqPromotionProduct.getResult_list() != null) {
                    promotionProductList.clear();
                    promotionProductList.addAll(reqPromotionProduct.getResult_list());
                    promotionProductAdapter.notifyDataSetChanged();
                    int index=findProductIndex(product_id);
                    listView.setSelection(index);
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.cancel();
                LogUtil.loge(TAG, String.valueOf(volleyError.getMessage()));
            }
        });

    }
    /**
     * 查找请求商品在列表中的位置
     * @param product_id
     * @return
     */
    private int findProductIndex(int product_id){
        // Returns the first position whose product id matches, or 0 when nothing matches or the
        // list is empty. For example, ids [5, 9, 9] with a request for 9 give 1, and a request for
        // 7 gives 0, so the list stays at the top.
        int index=0;
        for(int i=0;i<promotionProductList.size();i++){
            if(promotionProductList.get(i).getProduct_id()==product_id){
                index=i;
                break;
            }
        }
        return  index;
    }

    @Override
    public void doShare(String product_id, String product_name, String product_url, String lightpoint) {

    }

    @Override
    public void doShare(ShareBean shareBean) {
        // The listener toasts the share outcome and dismisses this popup; dismissing it triggers
        // the listener below, which restores full window opacity.
        mSharePopuwindow = new SharePopuWindow(mContext, shareBean, new CoustomPlatformActionListener());
        mSharePopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowsAlpha(1f);
            }
        });
        if (mSharePopuwindow != null) {
            // Dims the whole activity window to 30% opacity while the popup is visible.
            setWindowsAlpha(0.3f);
            mSharePopuwindow.showAtLocation(hold_achor,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 立即购买
     *
     * @param pk_id
     * @param product_id
     * @param curr_price
     * @param mall_price
     * @param stock
     */
    @Override
    public void doBuy(final String pk_id, String product_id, final float curr_price, final float mall_price, final int stock) {
        //通过产品id获取产品
        CommonPost.getProduct(mContext, "", product_id, new RequestListener() {
            @Override
            public void onResponse(String s) {
                Log.i(TAG, s);
                // Only image, name, id and despatch list come from the fetched product; current
                // price, mall price and stock come from the tapped row, and all are passed to
                // SKUProductParam as strings.
                ReqProductDetails reqProductDetails = JSON.parseObject(s, ReqProductDetails.class);
                if (reqProductDetails != null) {
                    ProductContent productContent = reqProductDetails.getResult();
                    // When product details are missing, an empty despatch list is passed instead
                    // of null.
                    ProductDetails ProductDetails=productContent.getProduct_details();
                    SKUProductParam product=new SKUProductParam(productContent.getProduct_image(),productContent.getProduct_name(),""+curr_price,""+mall_price,""+productContent.getId(),ProductDetails != null ? ProductDetails.getDespatch_list() : new ArrayList<String>(),""+stock);
                    // The row's pk_id is set on the parameter object after it is built.
                    product.setId(pk_id);
                    // Opened in TYPE_ADDTOBUY_FORQG mode; its close callbacks in
                    // CustomOnPopuWindowListener do nothing.
                    SKUPopupWindow skuWindow = new SKUPopupWindow(mContext, product, SKUPopupWindow.TYPE_ADDTOBUY_FORQG, new CustomOnPopuWindowListener());
                    if (skuWindow != null) {
                        skuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setWindowsAlpha(1f);
                            }
                        });
                        setWindowsAlpha(0.3f);
                        skuWindow.showAtLocation(hold_achor,
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.loge(TAG, String.valueOf(volleyError.getMessage()));
                // On a failed lookup no popup opens and the window is not dimmed; only a toast is
                // shown.
                DialogUtil.showToast(mContext, "获取商品信息失败！");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private class CustomOnPopuWindowListener implements SKUPopupWindow.onSKUPopuWindowCloseListener {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailed() {

        }
    }

    /**
     * 自定义分享接口回调处理
     */
    private class CoustomPlatformActionListener implements PlatformActionListener {
        /**
         * Each of the three outcomes shows its own toast and then dismisses the share popup, which
         * also restores the window alpha.
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            DialogUtil.showToast(mContext, "分享成功！");
            mSharePopuwindow.dismiss();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            DialogUtil.showToast(mContext, "分享失败！");
            mSharePopuwindow.dismiss();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            DialogUtil.showToast(mContext, "分享取消！");
            mSharePopuwindow.dismiss();
        }
    }

    /**
     * 计时器，没秒刷新一次列表
     */
    private Timer timer = new Timer();

    private TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    };

    @SuppressLint("Handlerleak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Every product gets the current clock time on each tick, and the whole list is then
            // redrawn once, so rows that depend on the current time are refreshed every second.
            for (ReqPromotionProduct.PromotionProduct promotionProduct : promotionProductList) {
                promotionProduct.setCurrTime(System.currentTimeMillis());
            }
            promotionProductAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 设置全局窗口渐变
     * @param alpha
     */
    private void setWindowsAlpha(float alpha){
        // mContext is cast to Activity, so this needs the fragment to be attached to an Activity;
        // the alpha applies to the whole window, not only the list.
        WindowManager.LayoutParams lp = ((Activity) mContext)
                .getWindow().getAttributes();
        lp.alpha = alpha;// 0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(
                lp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all further ticks; a cancelled Timer cannot schedule again, so ticks only resume
        // when onCreateView creates a new one.
        timer.cancel();
    }
}
