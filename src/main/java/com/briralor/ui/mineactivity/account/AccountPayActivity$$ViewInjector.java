/*
 * Binds AccountPayActivity's views from a source object. inject looks up ten views by id and casts
 * each into its target field: the amount, card number and card password inputs, the pay button,
 * the time text, the three channel labels and the two input layouts. It then wires the back, rules
 * and channel views to goback, openRules and openPayChannel. Every lookup uses findRequiredView
 * with a description naming the field or method, so a missing view fails with that name rather
 * than leaving a field null. reset nulls all ten fields and leaves the three click listeners
 * attached.
 */
package com.briralor.ui.mineactivity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

public class AccountPayActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.briralor.ui.mineactivity.account.AccountPayActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_pay_et, "field 'accountPayAmount'");
    target.accountPayAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.account_nainiu_pay_et, "field 'nainiucarno_et'");
    target.nainiucarno_et = (EditText) view;
    view = finder.findRequiredView(source, R.id.account_nainiu_pay_pwd_et, "field 'nainiucarpwd'");
    target.nainiucarpwd = (EditText) view;
    // accountPayBut is only stored here and gets no listener; the activity attaches itself as its
    // listener.
    view = finder.findRequiredView(source, R.id.account_pay_but, "field 'accountPayBut'");
    target.accountPayBut = (Button) view;
    view = finder.findRequiredView(source, R.id.account_pay_time, "field 'accountPayTime'");
    target.accountPayTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_pay_alipay, "field 'tv_alipay'");
    target.tv_alipay = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_pay_wechat, "field 'tv_wechat'");
    target.tv_wechat = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_pay_nainiu, "field 'tv_nainiujia'");
    target.tv_nainiujia = (TextView) view;
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'payLayout'");
    target.payLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.nainiupay_layout, "field 'paynainiuLayout'");
    target.paynainiuLayout = (LinearLayout) view;
    // Each of the three method bindings captures the final target, so a click calls the activity
    // instance that was passed to inject.
    view = finder.findRequiredView(source, R.id.accout_pay_back_ib, "method 'goback'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goback();
        }
      });
    view = finder.findRequiredView(source, R.id.accout_pay_rules, "method 'openRules'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openRules();
        }
      });
    view = finder.findRequiredView(source, R.id.account_pay_channel, "method 'openPayChannel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.openPayChannel();
        }
      });
  }

  /**
   * The order of the nulling does not matter, because no field depends on another.
   */
  public static void reset(com.briralor.ui.mineactivity.account.AccountPayActivity target) {
    target.accountPayAmount = null;
    target.nainiucarno_et = null;
    target.nainiucarpwd = null;
    target.accountPayBut = null;
    target.accountPayTime = null;
    target.tv_alipay = null;
    target.tv_wechat = null;
    target.tv_nainiujia = null;
    target.payLayout = null;
    target.paynainiuLayout = null;
  }
}
