/*
 * Shows one shipment's details. It reads the serialized OrderExpressResultBean passed in the
 * intent under OREREXPRESSKey and uses it to fill a courier header, a tracking list and a product
 * list. onCreate must run initView before reading the extra and calling initData, because initData
 * writes into the views that initView binds. The courier header is hidden when either the company
 * name or the tracking number is empty. Each list falls back to its empty view when it has no
 * adapter or its adapter has no rows. onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.mine.ExpressDetailsAdapter;
import com.briralor.adapter.mine.orderexpress.OrderExpressAdapter;
import com.briralor.adapter.mine.orderexpress.OrderExpressProductAdapter;
import com.briralor.bean.Productbean;
import com.briralor.bean.order.OrderExpressBean;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.briralor.view.MyListView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ExpressActivity extends BaseActivity {
    /**
     * 包裹物流信息的key
     */
    public static final String OREREXPRESSKey = "OrderExprss";
    /**
     * Also serves as the page name reported to MobclickAgent.
     */
    private final String TAG = "ExpressActivity";
    /**
     * 包裹物流信息
     */
    private OrderExpressBean.OrderExpressResultBean orderExpressResultBean;
    /**
     * Header holding the courier name, tracking number and icon; initData sets it to GONE or
     * VISIBLE.
     */
    private View express_comp_layout;
    private TextView express_tv_comname;
    private TextView express_tv_orderNO;
    private ImageView express_iv_com;

    /**
     * Title above the product list. It is only overwritten when courier data is missing; otherwise
     * it keeps its layout text.
     */
    private TextView tv_express_product;
    private MyListView listview_product;
    private View listview_product_empty;
    private MyListView listview_express;
    private View listview_express_empty;
    private OrderExpressAdapter orderExpressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        initView();
        // The cast must match the type that was put into the intent. initData dereferences this
        // bean right away.
        orderExpressResultBean =
                (OrderExpressBean.OrderExpressResultBean) getIntent().getSerializableExtra(OREREXPRESSKey);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        String expressName = orderExpressResultBean.getCom_name();
        String expressNo = orderExpressResultBean.getExpress_num();
        // A partial header is never shown. For example, a company name with an empty tracking
        // number hides the whole header and retitles the product section.
        if (TextUtils.isEmpty(expressName) || TextUtils.isEmpty(expressNo)) {
            express_comp_layout.setVisibility(View.GONE);
            tv_express_product.setText("尚未处理的产品");
        } else {
            express_comp_layout.setVisibility(View.VISIBLE);
            express_tv_comname.setText(expressName);
            express_tv_orderNO.setText(expressNo);
            String expressIcon = orderExpressResultBean.getCom_icon();
            // When getPicUrl returns an empty value, no load starts and the icon view keeps its
            // layout image.
            String expressIconUrl = Utils.getPicUrl(expressIcon);
            if (!TextUtils.isEmpty(expressIconUrl)) {
                // The placeholder drawable is shown until the download finishes.
                Picasso.with(this).load(expressIconUrl).placeholder(R.drawable.product_picture).into(express_iv_com);
            }
        }
        List<OrderExpressBean.OrderExpressResultBean.OrderExpress> express_list = orderExpressResultBean.getExpress_list();
        // A null list leaves the adapter unset, so the empty view registered in initView is shown
        // instead.
        if (express_list != null) {
            ExpressDetailsAdapter expressDetailsAdapter = new ExpressDetailsAdapter(this, express_list);
            listview_express.setAdapter(expressDetailsAdapter);
        }
        List<Productbean> productList = orderExpressResultBean.getProduct_list();
        if (productList != null) {
            OrderExpressProductAdapter orderExpressProductAdapter =
                    new OrderExpressProductAdapter(this, productList, R.layout.item_layoutforaccount);
            listview_product.setAdapter(orderExpressProductAdapter);
        }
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

    /**
     * 初始化控件
     */
    private void initView() {
        express_comp_layout = findViewById(R.id.express_comp_layout);
        express_tv_comname = (TextView) findViewById(R.id.express_tv_comname);
        express_tv_orderNO = (TextView) findViewById(R.id.express_tv_orderNO);
        express_iv_com = (ImageView) findViewById(R.id.express_iv_com);
        tv_express_product = (TextView) findViewById(R.id.express_product_title);
        listview_product = (MyListView) findViewById(R.id.express_product_listview);
        listview_product_empty = findViewById(R.id.express_product_listview_empty);
        listview_express = (MyListView) findViewById(R.id.express_listview);
        listview_express_empty = findViewById(R.id.express_listview_empty);

        // Each list swaps to its empty view automatically whenever its adapter is absent or has no
        // items.
        listview_product.setEmptyView(listview_product_empty);
        listview_express.setEmptyView(listview_express_empty);
    }

    /**
     * 顶部返回
     */
    public void goBack(View view) {
        finish();
    }
}
