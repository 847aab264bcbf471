/*
 * Wires the order screen's views to its fields and later clears them again. NewOrderActivity calls
 * ButterKnife.inject(this) in onCreate, and ButterKnife reaches this class by its name. inject
 * then finds each view by resource id in the given source and casts it into the matching field of
 * the target. reset sets the same 35 fields back to null. The two methods must list the same
 * fields, so any field added to one has to be added to the other. Each cast also has to match the
 * widget type in the layout.
 */
package com.briralor.ui.strollactivity.pay;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;
import com.briralor.view.MyListView;
import com.briralor.view.TriggerRadioGroup;

/**
 * Each field it assigns is package-private in NewOrderActivity, which is why this class sits in
 * the same package and can write them directly.
 */
public class NewOrderActivity$$ViewInjector
{
  /**
   * Looks up the 35 views in a fixed order and stores each one in its target field; the lookups do
   * not depend on each other, so reordering them changes nothing. The source is whatever object
   * the finder searches, here the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, NewOrderActivity target, Object source)
  {
    // findRequiredView does not return null for a missing id; ButterKnife raises an error whose
    // message uses the quoted description, for example "field 'ib_goback'". Keep that description
    // in step with the target field's name, because ids such as top_back do not match the field
    // they fill.
    View view = finder.findRequiredView(source, R.id.top_back, "field 'ib_goback'");
    target.ib_goback = ((ImageButton)view);
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'ib_pay'");
    target.ib_pay = ((ImageButton)view);
    view = finder.findRequiredView(source, R.id.cart_total_amount, "field 'tv_amount'");
    target.tv_amount = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_free_expressinfo_tv, "field 'tv_free_express'");
    target.tv_free_express = ((TextView)view);
    view = finder.findRequiredView(source, R.id.free_express_address_tv, "field 'tv_free_express_info'");
    target.tv_free_express_info = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_address_layout, "field 'addressLayout'");
    target.addressLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.mlv_goods, "field 'order_product_list'");
    target.order_product_list = ((MyListView)view);
    view = finder.findRequiredView(source, R.id.order_transport_tv, "field 'order_transport_tv'");
    target.order_transport_tv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_tramsport_right, "field 'iv_order_transport_right'");
    target.iv_order_transport_right = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.order_tramsport_info, "field 'order_transport_info_tv'");
    target.order_transport_info_tv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.punch_product_layout, "field 'punch_product_layout'");
    target.punch_product_layout = ((CardView)view);
    view = finder.findRequiredView(source, R.id.neworder_scrollview, "field 'contentScrollView'");
    target.contentScrollView = ((ScrollView)view);
    // extraLayout, v_add_product, v_coupon_line, v_order_getcoupon and messageLayout are stored as
    // plain View with no cast, so those layouts may use any widget type.
    view = finder.findRequiredView(source, R.id.neworder_extra_layout, "field 'extraLayout'");
    target.extraLayout = view;
    view = finder.findRequiredView(source, R.id.order_free_express_amount, "field 'tv_free_express_amount'");
    target.tv_free_express_amount = ((TextView)view);
    view = finder.findRequiredView(source, R.id.free_express_special_title, "field 'tv_free_express_title'");
    target.tv_free_express_title = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_free_express_amount_sub, "field 'tv_free_express_amount_sub'");
    target.tv_free_express_amount_sub = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_product_add_layout, "field 'v_add_product'");
    target.v_add_product = view;
    view = finder.findRequiredView(source, R.id.order_coupon_layout, "field 'cv_coupon_layout'");
    target.cv_coupon_layout = ((CardView)view);
    view = finder.findRequiredView(source, R.id.order_coupon_line_view, "field 'v_coupon_line'");
    target.v_coupon_line = view;
    view = finder.findRequiredView(source, R.id.order_coupon_tv, "field 'tv_coupon_amount'");
    target.tv_coupon_amount = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_coupon_right, "field 'v_order_getcoupon'");
    target.v_order_getcoupon = view;
    view = finder.findRequiredView(source, R.id.order_address_identity_layout, "field 'linearLayoutIdentity'");
    target.linearLayoutIdentity = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.order_identity_cardview, "field 'cv_identity_layout'");
    target.cv_identity_layout = ((CardView)view);
    view = finder.findRequiredView(source, R.id.neworder_message_layout, "field 'messageLayout'");
    target.messageLayout = view;
    view = finder.findRequiredView(source, R.id.cart_message, "field 'ed_message'");
    target.ed_message = ((EditText)view);
    view = finder.findRequiredView(source, R.id.order_product_count, "field 'order_product_apount'");
    target.order_product_apount = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_product_cost, "field 'order_cost_amount'");
    target.order_cost_amount = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_transport_time_right, "field 'order_transport_time_right_layout'");
    target.order_transport_time_right_layout = ((LinearLayout)view);
    // The description names the field exactly as declared, including the getOrder_ prefix, so a
    // ButterKnife error points at the right field.
    view = finder.findRequiredView(source, R.id.order_transport_time_tv, "field 'getOrder_transport_time_right_tv'");
    target.getOrder_transport_time_right_tv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_transport_time_iv, "field 'getOrder_transport_time_right_iv'");
    target.getOrder_transport_time_right_iv = ((ImageView)view);
    // Both radio-group fields are cast to the custom TriggerRadioGroup. The layout must declare
    // that class for these ids, or the cast fails with a ClassCastException when the screen opens.
    view = finder.findRequiredView(source, R.id.neworder_transport_time_radiogroup, "field 'radioGroupTransportTime'");
    target.radioGroupTransportTime = ((TriggerRadioGroup)view);
    view = finder.findRequiredView(source, R.id.order_transport_company_right, "field 'order_transport_company_right_layout'");
    target.order_transport_company_right_layout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.order_transport_company_tv, "field 'getOrder_transport_company_right_tv'");
    target.getOrder_transport_company_right_tv = ((TextView)view);
    view = finder.findRequiredView(source, R.id.order_transport_company_iv, "field 'getOrder_transport_company_right_iv'");
    target.getOrder_transport_company_right_iv = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.neworder_transport_company_radiogroup, "field 'radioGroupTransportCompany'");
    target.radioGroupTransportCompany = ((TriggerRadioGroup)view);
  }

  /**
   * Drops every reference that inject set, so the activity no longer points at views from a layout
   * it has left. A field missed here keeps its old view.
   */
  public static void reset(NewOrderActivity target)
  {
    target.ib_goback = null;
    target.ib_pay = null;
    target.tv_amount = null;
    target.tv_free_express = null;
    target.tv_free_express_info = null;
    target.addressLayout = null;
    target.order_product_list = null;
    target.order_transport_tv = null;
    target.iv_order_transport_right = null;
    target.order_transport_info_tv = null;
    target.punch_product_layout = null;
    target.contentScrollView = null;
    target.extraLayout = null;
    target.tv_free_express_amount = null;
    target.tv_free_express_title = null;
    target.tv_free_express_amount_sub = null;
    target.v_add_product = null;
    target.cv_coupon_layout = null;
    target.v_coupon_line = null;
    target.tv_coupon_amount = null;
    target.v_order_getcoupon = null;
    target.linearLayoutIdentity = null;
    target.cv_identity_layout = null;
    target.messageLayout = null;
    target.ed_message = null;
    target.order_product_apount = null;
    target.order_cost_amount = null;
    target.order_transport_time_right_layout = null;
    target.getOrder_transport_time_right_tv = null;
    target.getOrder_transport_time_right_iv = null;
    target.radioGroupTransportTime = null;
    target.order_transport_company_right_layout = null;
    target.getOrder_transport_company_right_tv = null;
    target.getOrder_transport_company_right_iv = null;
    target.radioGroupTransportCompany = null;
  }
}
