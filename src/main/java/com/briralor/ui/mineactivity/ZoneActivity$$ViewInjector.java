/*
 * Copies the views of a ZoneActivity layout into the activity's view fields, and can clear them
 * again. inject looks up each id through the ButterKnife Finder and casts the found view to the
 * type declared on the matching field. reset sets the same fields to null. inject must run after
 * the activity's content view is set, which ZoneActivity.onCreate does by calling
 * ButterKnife.inject right after setContentView. Both methods cover the same twenty-six fields, so
 * a field added to one has to be added to the other.
 */
package com.briralor.ui.mineactivity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;
import com.briralor.view.CircleImageView;
import com.briralor.view.MyGridView;

public class ZoneActivity$$ViewInjector {
  /**
   * Every lookup is required: findRequiredView fails when the id is absent from source, and the
   * quoted field name is the text used in that failure. Each cast that follows throws
   * ClassCastException if the layout declares another widget type for that id, for example if
   * zone_gv were a plain GridView instead of a MyGridView.
   */
  public static void inject(ButterKnife.Finder finder, final com.briralor.ui.mineactivity.ZoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zone_top_bg, "field 'top_head_bg'");
    target.top_head_bg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zone_top_layout, "field 'top_head_layout'");
    // top_head_layout is declared as a plain View, so the result is stored without a cast and
    // zone_top_layout may be any kind of view.
    target.top_head_layout = view;
    // Same required lookup as the others, with the cast written inline instead of going through
    // the shared view variable.
    target.logoutLayout = (LinearLayout) finder.findRequiredView(source, R.id.mine_logout_layout, "field 'logoutLayout'");
    view = finder.findRequiredView(source, R.id.mine_loginout_but, "field 'logoutBut'");
    target.logoutBut = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.mine_info_headphoto_center, "field 'headpicImageview'");
    target.headpicImageview = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.zone_diamond, "field 'diamondImageview'");
    target.diamondImageview = (ImageView) view;
    view = finder.findRequiredView(source, R.id.mine_message_layout, "field 'message_layout'");
    target.message_layout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.mine_message_but, "field 'message_but'");
    target.message_but = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.mine_mesage_number_tv, "field 'message_number_tv'");
    target.message_number_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_nickname_tv, "field 'nickName_tv'");
    target.nickName_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.zone_commom_layout, "field 'commonLayout'");
    target.commonLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_address_layout, "field 'addressLayout'");
    target.addressLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_identity_layout, "field 'identityLayout'");
    target.identityLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_account_layout, "field 'accountLayout'");
    target.accountLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_account_tv, "field 'account_tv'");
    target.account_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.zone_order_layout, "field 'orderLayout'");
    target.orderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_favor_layout, "field 'favorLayout'");
    target.favorLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_appinfo_layout, "field 'appinfoLayout'");
    target.appinfoLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_aboutus_layout, "field 'aboutusLayout'");
    target.aboutusLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_issue_layout, "field 'serviceLayout'");
    target.serviceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.zone_gv, "field 'zoneGv'");
    target.zoneGv = (MyGridView) view;
    view = finder.findRequiredView(source, R.id.zone_super_account_layout, "field 'zone_account_layout'");
    target.zone_account_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.zone_super_record_layout, "field 'zone_record_layout'");
    target.zone_record_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.mine_account_amount, "field 'tv_account_amount'");
    target.tv_account_amount = (TextView) view;
    view = finder.findRequiredView(source, R.id.mine_account_paydate, "field 'tv_account_paydate'");
    target.tv_account_paydate = (TextView) view;
    view = finder.findRequiredView(source, R.id.zone_account_title_tv, "field 'tv_account_title'");
    target.tv_account_title = (TextView) view;
  }

  /**
   * Drops every reference that inject set, in the same field order. After this call, any use of
   * these fields in ZoneActivity throws NullPointerException until inject runs again.
   */
  public static void reset(com.briralor.ui.mineactivity.ZoneActivity target) {
    target.top_head_bg = null;
    target.top_head_layout = null;
    target.logoutLayout = null;
    target.logoutBut = null;
    target.headpicImageview = null;
    target.diamondImageview = null;
    target.message_layout = null;
    target.message_but = null;
    target.message_number_tv = null;
    target.nickName_tv = null;
    target.commonLayout = null;
    target.addressLayout = null;
    target.identityLayout = null;
    target.accountLayout = null;
    target.account_tv = null;
    target.orderLayout = null;
    target.favorLayout = null;
    target.appinfoLayout = null;
    target.aboutusLayout = null;
    target.serviceLayout = null;
    target.zoneGv = null;
    target.zone_account_layout = null;
    target.zone_record_layout = null;
    target.tv_account_amount = null;
    target.tv_account_paydate = null;
    target.tv_account_title = null;
  }
}
