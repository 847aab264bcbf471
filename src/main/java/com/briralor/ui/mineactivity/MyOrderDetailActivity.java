/*
 * Shows one order's details and lets the user pay for it, delete it, open its logistics screen or
 * open a product. onCreate reads the order and status ids from the launching intent, binds the
 * views, picks button visibility from the status id and starts an asynchronous fetch. When the
 * server replies with code "0", the result is stored in resultbean and setupView fills the screen
 * and the product list. Each click handler that reads order data waits for that stored result, and
 * visits are reported to Umeng analytics in onResume and onPause.
 */
package com.briralor.ui.mineactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.BaseBean;
import com.briralor.bean.ConsigneeResultbean;
import com.briralor.bean.OrderDetailbean;
import com.briralor.bean.OrderItembean;
import com.briralor.bean.PayBean;
import com.briralor.bean.Productbean;
import com.briralor.bean.identity.UserIdentityBean;
import com.briralor.bean.order.OrderDetailResultbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.nnjpay.PaymentUtils;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Screen for a single order; it is its own click listener for the back, delete, pay and logistics
 * controls.
 */
public class MyOrderDetailActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageButton top_back;
    private TextView mOrderNo;
    private TextView mOrderStatus;
    private TextView mConsigneeName;
    private TextView mConsigneeMobile;
    private TextView mConsigneeAddress;
    /**
     * Order id from the intent extra "orderId", 0 if absent, sent as a string when fetching the
     * details.
     */
    private int orderId;
    /**
     * Status from the intent extra "statusId", 0 if absent; it only decides which buttons show and
     * is returned to the caller, while the status text comes from the server.
     */
    private int statusId;
    private TextView mOrderMesg;
    private TextView mOrderExpressFee;
    private TextView mOrderCoupon;
    private TextView mOrderAmount;
    private Button btnPay;
    private TextView mOrderTime;
    private int resultCode = 0;
    private ListView myListView;
    private ScrollView scrollView;
    private TextView title;
    private Button infoTransForm;
    /**
     * Same list the adapter shows, so the item click listener can find the product id by row
     * position.
     */
    private List<Productbean> productlist;
    /**
     * Null until the detail request succeeds; the delete and pay handlers do nothing while it is
     * null.
     */
    private OrderDetailResultbean resultbean;
    LinearLayout orderIdentityLayout;
    TextView identityNameTv;
    TextView identityNoTv;
    /**
     * Set to true only at the end of setupView, so the logistics button does nothing before the
     * details are shown.
     */
    private boolean flag = false;
    private static final String TAG = "MyOrderDetailActivity";
    private TextView tv_order_dele;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        statusId = intent.getIntExtra("statusId", 0);
        top_back = (ImageButton) findViewById(R.id.order_detail_top_back);
        top_back.setOnClickListener(this);
        mOrderNo = (TextView) findViewById(R.id.order_no_value);
        mOrderStatus = (TextView) findViewById(R.id.order_status);
        mOrderTime = (TextView) findViewById(R.id.order_time_value);
        mConsigneeName = (TextView) findViewById(R.id.consignee_recipients_text);
        mConsigneeMobile = (TextView) findViewById(R.id.consignee_phonenum_text);
        mConsigneeAddress = (TextView) findViewById(R.id.consignee_adress_detail_text);
        mOrderMesg = (TextView) findViewById(R.id.consignee_adress_message);
        mOrderExpressFee = (TextView) findViewById(R.id.order_express_fee);
        mOrderCoupon = (TextView) findViewById(R.id.order_coupon);
        mOrderAmount = (TextView) findViewById(R.id.order_amount);
        btnPay = (Button) findViewById(R.id.btn_submit);
        btnPay.setOnClickListener(this);
        infoTransForm = (Button) findViewById(R.id.btn_info_transform);
        infoTransForm.setOnClickListener(this);
        tv_order_dele = (TextView) findViewById(R.id.order_detail_top_delete);
        tv_order_dele.setOnClickListener(this);
        orderIdentityLayout = (LinearLayout) findViewById(R.id.order_identity_layout);
        identityNameTv = (TextView) findViewById(R.id.consignee_identity_name);
        identityNoTv = (TextView) findViewById(R.id.consignee_identity_no);
        // Status 0 shows pay and delete; any other status hides both, and only 2 or 3 also reveal
        // the logistics button.
        if (statusId == 0) {
            btnPay.setVisibility(View.VISIBLE);
            tv_order_dele.setVisibility(View.VISIBLE);
        } else {
            btnPay.setVisibility(View.GONE);
            tv_order_dele.setVisibility(View.GONE);
            // 状态为2或3的订单显示查看物流
            if (statusId == 2 || statusId == 3) {
                infoTransForm.setVisibility(View.VISIBLE);
            }
        }
        myListView = (ListView) findViewById(R.id.product_list);
        scrollView = (ScrollView) findViewById(R.id.order_detail_layout);
        // Asynchronous; the views stay empty until the response reaches setupView.
        loadOrderDetail();

        // The result (code 1 plus the statusId it was opened with) is set at creation, so the
        // caller receives it however the screen is closed.
        Intent mIntent = new Intent();
        mIntent.putExtra("statusId", statusId);
        setResult(1, mIntent);

    }

    /**
     * Requests the order by id with the "request_id" kept in the app's temporary data map, then
     * parses the reply into OrderDetailbean.
     */
    private void loadOrderDetail() {
        CommonPost.get_order(MyOrderDetailActivity.this,
                App.getApp().getTempDataMap().get("request_id"),
                String.valueOf(orderId), new RequestListener() {
                    @Override
                    public void onResponse(String response) {
                        System.out.println("订单详情：" + response);
                        OrderDetailbean orderDetailbean = JSON.parseObject(
                                response, OrderDetailbean.class);
                        // Any return code other than "0" only shows the server's message, leaving
                        // resultbean and the views unchanged.
                        if (!orderDetailbean.getRet_code().equals("0")) {
                            showToast(orderDetailbean.getRet_msg());
                        } else {
                            resultbean = orderDetailbean.getResult();
                            setupView(resultbean);

                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures show a retry toast; nothing reloads by itself.
                        showToast("当前网络不给力，请重试!");

                    }
                });
    }

    /**
     * Copies the order result into the views, builds the product list adapter and shows the
     * identity block when the result carries one.
     */
    private void setupView(OrderDetailResultbean resultbean) {
        mOrderNo.setText(resultbean.getOrder_id());
        mOrderTime.setText(resultbean.getCreate_time_value());
        mOrderStatus.setText(MyOrderActivity.loadOrderStatusText(resultbean
                .getState()));
        // A missing buyer message shows the literal "空" instead of an empty field.
        mOrderMesg.setText(resultbean.getMessage() == null ? "空" : resultbean
                .getMessage());
        ConsigneeResultbean consigneeResultbean = resultbean
                .getConsignee_dto();
        // Area and detail address are joined by a single space into one line.
        mConsigneeAddress.setText(consigneeResultbean.getArea_address() + " "
                + consigneeResultbean.getDetails_address());
        mConsigneeName.setText(consigneeResultbean.getConsignee_name());
        mConsigneeMobile.setText(consigneeResultbean.getConsignee_mobile());
        // Each amount goes to text, is parsed as a float and shown with two decimals, e.g. fare 8
        // becomes "8", then 8.0, then "￥8.00".
        float free = Float.parseFloat(String.valueOf(resultbean.getFare()));
        mOrderExpressFee.setText("￥" + String.format("%.2f", free));
        float Voucher_money=Float.parseFloat(""+resultbean.getVoucher_money());
        mOrderCoupon.setText("￥" + String.format("%.2f", Voucher_money));
        float order_amount=Float.parseFloat(""+resultbean.getOrder_amount());
        mOrderAmount.setText("￥" + String.format("%.2f", order_amount));
        // Image URLs are built in product list order, so index i in this array belongs to row i in
        // the adapter.
        String[] imageURL = new String[resultbean.getProduct_list().size()];
        for (int i = 0; i < resultbean.getProduct_list().size(); i++) {
            imageURL[i] = Utils.getPicUrl(resultbean.getProduct_list().get(i).getProduct_image());
        }
        // Moves the outer scroll view to y = 20.
        scrollView.smoothScrollTo(0, 20);
        productlist = resultbean.getProduct_list();
        myListView.setAdapter(new ProductListAdapter(MyOrderDetailActivity.this,
                productlist, imageURL));
        // Opens the product page, passing the tapped row's product id as a string extra.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(MyOrderDetailActivity.this,
                        ProductContentActivity.class);
                intent.putExtra("product_id", ""
                        + productlist.get(position).getProduct_id());
                startActivity(intent);
            }
        });
        // Runs after setAdapter, so the list sized by this helper already has its rows; the list
        // sits inside the ScrollView.
        DeviceUtility.setListViewHeightBasedOnChildren(myListView);
        // Keeps the list from taking focus inside the scroll view.
        myListView.setFocusable(false);
        flag = true;

        // The real-name and ID-card block shows only when the order has an authentication object.
        if (resultbean.getAuthenticate_dto() != null) {
            UserIdentityBean userIdentityBean = resultbean
                    .getAuthenticate_dto();
            identityNameTv.setText(userIdentityBean.getReal_name());
            identityNoTv.setText(userIdentityBean.getId_card());
            orderIdentityLayout.setVisibility(View.VISIBLE);
        } else {
            orderIdentityLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id; the delete, pay and logistics branches all read the loaded
        // resultbean.
        switch (v.getId()) {
            case R.id.order_detail_top_back:
                finish();
                break;
            case R.id.order_detail_top_delete:// "确认删除订单"
                // Before the details arrive there is no order id to delete.
                if (resultbean == null) {
                    break;
                }
                // A bare item carrying only the order's id and the target state -1, which
                // deleteOrder sends as the new state.
                OrderItembean orderBean = new OrderItembean();
                orderBean.setId(resultbean.getId());
                orderBean.setState(-1);
                deleteOrder(orderBean);
                break;
            case R.id.btn_submit: {
                if (resultbean == null) {
                    break;
                }
                String payBeanProductName;
                // With several products the label is the first name plus "等", e.g. three products
                // starting with "Tea" give "Tea等"; one product gives just its name.
                if (resultbean.getProduct_list().size() > 1) {
                    payBeanProductName = resultbean.getProduct_list().get(0)
                            .getProduct_name() + "等";
                } else {
                    payBeanProductName = resultbean.getProduct_list().get(0)
                            .getProduct_name();
                }
                // Arguments in order: total amount as text, order number, label, and the numeric
                // id as text.
                PayBean payBean = new PayBean(String.valueOf(resultbean
                        .getOrder_amount()), resultbean.getOrder_id(),
                        payBeanProductName, resultbean.getId() + "");

                // Payment is handed off to the PaymentUtils screen with the PayBean as an extra.
                Intent intentPay = new Intent(this, PaymentUtils.class);
                intentPay.putExtra("PayBean", payBean);
                startActivity(intentPay);
            }
            break;
            case R.id.btn_info_transform:

                // Only works once setupView has run, so resultbean is never null here.
                if (flag) {
                    getExpressInfo(resultbean.getOrder_id());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Passes the whole order result along with the order number; putExtra accepts it only as a
     * Serializable or Parcelable.
     */
    private void getExpressInfo(String order_no) {
        Intent intent = new Intent(this, OrderExpressActivity.class);
        intent.putExtra("OrderProductList", resultbean);
        intent.putExtra("order_no", order_no);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first; only the positive button sends the update, and cancel just
     * closes the dialog.
     */
    private void deleteOrder(final OrderItembean orderbean) {

        new AlertDialog.Builder(this).setTitle("提示")// 设置对话框的标题
                .setMessage("确认删除订单？")// 设置对话框的内容
                // 设置对话框的按钮
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Sends the order id and the state from orderbean (-1 from the delete
                        // click) as strings.
                        CommonPost.update_order(MyOrderDetailActivity.this, App.getApp().getTempDataMap().get("request_id"),
                                String.valueOf(orderbean.getId()),
                                String.valueOf(orderbean.getState()), new RequestListener() {

                                    @Override
                                    public void onResponse(String response) {

                                        System.out.println("更新订单状态：" + response);
                                        BaseBean bean = JSON.parseObject(response, BaseBean.class);

                                        if (!bean.getRet_code().equals("0")) {
                                            showToast(bean.getRet_msg());
                                        } else {
                                            // On success the delete control is disabled and the
                                            // screen closes; on a non-"0" code the server message
                                            // is shown and the screen stays open.
                                            tv_order_dele.setClickable(false);
                                            //如果删除是Ok了，就关闭详情页
                                            finish();

                                        }

                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        showToast("当前网络不给力，请重试!");
                                    }
                                });

                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Adapter for the order's products; row images come from the URL array passed in, matched to
     * rows by position.
     */
    class ProductListAdapter extends BaseAdapter {
        private Context context;
        private List<Productbean> productbeanList;
        private String[] imageURL;
        private ImageLoader mImageLoader;

        public ProductListAdapter(Context context,
                                  List<Productbean> productbeanList, String[] imageURL) {
            this.context = context;
            this.productbeanList = productbeanList;
            this.imageURL = imageURL;
            NetContext.getInstance(context);
            RequestQueue mQueue = NetContext.getInstance(context)
                    .getJsonRequestQueue();
            // One Volley ImageLoader per adapter, built on the shared JSON request queue with the
            // cache from LoadImage.
            mImageLoader = new ImageLoader(mQueue,
                    LoadImage.loadImageByVolley(context));
        }

        @Override
        public int getCount() {
            return productbeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return productbeanList.get(position);
        }

        @Override
        public long getItemId(int position) {

            // Row position doubles as the item id.
            return position;
        }

        @Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated and gets a ViewHolder; a recycled row takes its holder back
			// from the view tag.
			ViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_layoutforaccount, null);
				viewHolder = new ViewHolder(convertView);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Productbean product = productbeanList.get(position);

			// Resets the placeholder first so a recycled row does not keep another product's
			// picture while loading.
			viewHolder.iv_pic
					.setBackgroundResource(R.drawable.product_picture);
			viewHolder.tv_name.setText(product.getProduct_name());
            // Discount price is parsed as a float and shown with two decimals, e.g. 12.5 becomes
            // "￥12.50".
            float price=Float.parseFloat(""+product.getDiscount());
			viewHolder.tv_price.setText("￥"+String.format("%.2f",price));
			viewHolder.tv_count.setText("x" + product.getCount());
            viewHolder.tv_sku.setText(product.getDespatch_mode());
			// The loader fetches this row's URL into the image view, using the product_picture
			// drawable as both loading and error image.
			if (imageURL.length > 0) {
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(
						viewHolder.iv_pic, R.drawable.product_picture,
						R.drawable.product_picture);
                mImageLoader.get(imageURL[position], listener);
			}
			notifyDataSetChanged();
			return convertView;
		}

        /**
         * Caches a row's five views so recycled rows skip findViewById.
         */
        public class ViewHolder {
            private TextView tv_name;
            private ImageView iv_pic;
            private TextView tv_price;
            private TextView tv_count;
            private TextView tv_sku;

            public ViewHolder(View view) {
                tv_name = (TextView) view.findViewById(R.id.tv_name);
                iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
                tv_price = (TextView) view.findViewById(R.id.tv_price);
                tv_count = (TextView) view.findViewById(R.id.tv_count);
                tv_sku= (TextView) view.findViewById(R.id.tv_suk);
                // Stores itself as the row's tag, which getView reads back when the row is
                // recycled.
                view.setTag(this);
            }
        }

    }

    /**
     * 统计页面访问情况
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Starts the page timer under the screen's name, then reports the session resume.
        MobclickAgent.onPageStart("MyOrderDetailActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * 统计页面访问情况
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timer under the same name used in onResume, so the two calls must stay
        // paired.
        MobclickAgent.onPageEnd("MyOrderDetailActivity");
        MobclickAgent.onPause(this);
    }
}
