/*
 * Binds a paged list of products into grid cells and wires each cell to three actions: opening the
 * product page, adding to the cart through a SKU popup, and toggling a favourite. Cells are
 * recycled through a ViewHold kept in the view's tag. All three listeners are attached again on
 * every bind, so they capture the item the cell shows now. Add-to-cart and favourite run only when
 * BaseConstants.IS_LONGIN is set, and both act on the result of a CommonPost request. A host can
 * register onCallBackToSwitchMask, which is called when the SKU popup opens and again when it
 * closes.
 */
package com.briralor.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ProductCollectbean;
import com.briralor.bean.product.ProductContent;
import com.briralor.bean.product.ProductDetails;
import com.briralor.bean.product.ReqProductDetails;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.galvovik.gridview.PagingBaseAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows come from the base class's items list, which getCount and getItem read directly, so the
 * list must be filled before the grid asks for views.
 */
public class ProductTopicListAdapter extends PagingBaseAdapter<ListProductListbean> {
    private Context context;
    /**
     * The view handed to showAtLocation, so the SKU popup appears at the bottom centre of that
     * view's window.
     */
    private View achor;
    /**
     * Holds the most recently created popup; each successful add-to-cart response replaces it with
     * a new window.
     */
    private SKUPopupWindow skuWindow;
    /**
     * Optional; every use is null-checked, so leaving it unset only skips the mask switching.
     */
    private onCallBackToSwitchMask onCallBackToSwitchMask;

    public void setOnCallBackToSwitchMask(onCallBackToSwitchMask onCallBackToSwitchMask) {
        this.onCallBackToSwitchMask = onCallBackToSwitchMask;
    }

    public ProductTopicListAdapter(Context context, View achor) {
        this.context = context;
        this.achor = achor;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are inserted or removed before
        // a row.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItem returns Object, hence the cast; the variable is final so the anonymous listeners
        // below keep this cell's item.
        final ListProductListbean listProductListbean = (ListProductListbean) getItem(position);
        ViewHold vh = null;
        if (convertView == null) {
            // A new cell is inflated and its holder created only when there is no view to recycle;
            // the holder goes in the tag so later binds skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.product_display_gridview_item, null);
            vh = new ViewHold(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        //设置数据
        vh.tv_name.setText(listProductListbean.getProduct_name());
        // The price shown is the discount value with a yuan sign, e.g. a discount of 59.9 reads
        // "￥59.9".
        vh.tv_price.setText("￥" + listProductListbean.getDiscount());
        String product_image = Utils.getPicUrl(listProductListbean.getProduct_image());
        Picasso.with(context).load(product_image).placeholder(R.drawable.product_picture).into(vh.iv_product);
        Log.d("product_image", product_image);
        Log.d("stock", listProductListbean.getStock() + "");
        // 判断商品的角标
        int mark = listProductListbean.getMark();
        // Mark 0 hides the corner badge, 1 shows the fire label and 2 shows the new label.
        if (mark == 0) {
            vh.iv_product_mark.setVisibility(View.GONE);
        }
        if (mark == 1) {
            vh.iv_product_mark.setVisibility(View.VISIBLE);
            vh.iv_product_mark.setBackground(context.getResources().getDrawable(R.drawable.label_fire));
        }
        if (mark == 2) {
            vh.iv_product_mark.setVisibility(View.VISIBLE);
            vh.iv_product_mark.setBackground(context.getResources().getDrawable(R.drawable.label_new));
        }

        // A stock of 0 or less shows the sold-out overlay on the picture.
        if (listProductListbean.getStock() > 0) {
            vh.iv_saleoff.setVisibility(View.GONE);
        } else {
            vh.iv_saleoff.setVisibility(View.VISIBLE);
        }
        // 收藏标识的展示
        if (listProductListbean.getCollect_flag().equals("true")) {
            // The collect flag is the string "true" or "false"; the favourite handler writes the
            // same strings back after a successful change.
            vh.tb_favor.setChecked(true);
        } else if (listProductListbean.getCollect_flag().equals("false")) {
            vh.tb_favor.setChecked(false);
        }
        // 设置监听器
        vh.product_img_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到产品布局页面
                Intent intent_product = new Intent(context, ProductContentActivity.class);
                // The id is passed as a string extra under "product_id".
                intent_product.putExtra("product_id", listProductListbean.getId() + "");
                context.startActivity(intent_product);
            }
        });
        vh.tb_addToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 数据的获取
                if (BaseConstants.IS_LONGIN) {
                    final String product_id = listProductListbean.getId() + "";
                    // Full product details are fetched before the popup opens, because the popup
                    // is built from the response's image, name, prices, despatch list and stock.
                    CommonPost.getProduct(context, "", product_id, new RequestListener() {
                        @Override
                        public void onResponse(String response) {
                            ReqProductDetails reqProductDetails = JSON.parseObject(response, ReqProductDetails.class);
                            if (reqProductDetails != null) {
                                ProductContent productContent = reqProductDetails.getResult();
                                ProductDetails ProductDetails = productContent.getProduct_details();
                                // A missing product_details block falls back to an empty list, so
                                // the popup always gets a non-null despatch list.
                                List<String> dispacher_methods = ProductDetails != null ? ProductDetails.getDespatch_list() : new ArrayList<String>();
                                SKUProductParam productParam = new SKUProductParam(productContent.getProduct_image(),
                                        productContent.getProduct_name(), productContent.getDiscount(),
                                        productContent.getSales_price(), "" + productContent.getId(), dispacher_methods,
                                        productContent.getStock() + "");
                                // Built in add-to-cart mode; the window is created anew for each
                                // click rather than reused.
                                skuWindow = new SKUPopupWindow(context, productParam, SKUPopupWindow.TYPE_ADDTOCAR, null);
                                // The dismiss listener calls the host a second time, so the host
                                // can undo whatever it did when the popup opened.
                                skuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        if (onCallBackToSwitchMask != null) {
                                            onCallBackToSwitchMask.onSwitchMask();
                                        }
                                    }
                                });
                                // The host is called before the popup is shown, so any mask it
                                // draws is already in place under the popup.
                                if (skuWindow != null) {
                                    if (onCallBackToSwitchMask != null) {
                                        onCallBackToSwitchMask.onSwitchMask();
                                    }
                                    skuWindow.showAtLocation(achor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network failures show Volley's error message as a toast.
                            DialogUtil.showToast(context, error.getMessage());
                        }
                    });
                } else {
                    DialogUtil.showToast(context, "请先登录");
                }
            }
        });
        vh.tb_favor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BaseConstants.IS_LONGIN) {
                    final ToggleButton tb = (ToggleButton) view;
                    // 数据的收藏
                    String str_collect_type;
                    // A ToggleButton flips its checked state before onClick runs, so isChecked is
                    // the state the user asked for: checked sends collect type "1", unchecked
                    // sends "0".
                    final boolean isChecked = tb.isChecked();
                    if (isChecked) {
                        str_collect_type = "1";
                    } else {
                        str_collect_type = "0";
                    }
                    // The user's request_id is read at click time, so a login made after the list
                    // was built is used.
                    String request_id = App.getApp().getTempDataMap().get("request_id");
                    CommonPost.productCollect(context, request_id,
                            listProductListbean.getId() + "", str_collect_type, new RequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    ProductCollectbean collectbean = JSON.parseObject(response,
                                            ProductCollectbean.class);
                                    // When the server refuses, the button is flipped back to match
                                    // it; e.g. the user checks the heart, the result is false, and
                                    // the button returns to unchecked while the bean's flag stays
                                    // as it was.
                                    if (!collectbean.isResult()) {
                                        tb.setChecked(!isChecked);
                                        DialogUtil.showToast(context, "操作失败！");
                                    } else {
                                        // Storing the new state as "true" or "false" in the bean
                                        // makes a later rebind of this cell show the same state as
                                        // the button.
                                        listProductListbean.setCollect_flag(String.valueOf(isChecked));
                                        DialogUtil.showToast(context, "操作成功！");
                                    }
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A network error reverts the button the same way as a refused
                                    // result.
                                    tb.setChecked(!isChecked);
                                    DialogUtil.showToast(context, "操作失败！");
                                }
                            });
                } else {
                    DialogUtil.showToast(context, "请先登录");
                }
            }
        });
        return convertView;
    }

    /**
     * 对View的封装
     */
    private class ViewHold {
        // gridview中item中的相应的对象
        ToggleButton tb_favor, tb_addToCar; // 收藏和加入购物车的
        ImageView iv_product, iv_saleoff;// 图片
        TextView tv_name;
        TextView tv_price;
        LinearLayout product_img_layout;
        ImageView iv_product_mark;// 商品的标识性图标：新品、热销
        /**
         * Each child is looked up once per inflated cell; the ids must exist in
         * product_display_gridview_item, or the matching field is null.
         */
        public ViewHold(View view) {
            tb_favor = (ToggleButton) view.findViewById(R.id.product_display_gridview_item_tb1);
            tb_addToCar = (ToggleButton) view.findViewById(R.id.product_display_gridview_item_tb2);
            iv_product = (ImageView) view.findViewById(R.id.product_display_gridview_item_img);
            iv_saleoff = (ImageView) view.findViewById(R.id.product_display_gridview_item_off);
            tv_name = (TextView) view.findViewById(R.id.product_display_gridview_item_tv_jianjie);
            tv_price = (TextView) view.findViewById(R.id.product_display_gridview_item_tv);
            product_img_layout = (LinearLayout) view.findViewById(R.id.product_display_gridview_item_img_layout);
            iv_product_mark= (ImageView) view.findViewById(R.id.product_display_gridview_item_mark_iv);
        }
        
    }

    // 回调接口，用于回调取消蒙版和弹出购物车窗口
    public interface onCallBackToSwitchMask {
        /**
         * Called once when the SKU popup opens and once when it is dismissed, so an implementation
         * that toggles a mask ends where it started.
         */
        void onSwitchMask();
    }

}
