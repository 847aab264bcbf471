/*
 * Binds AccountHomeActivity's views from a source object. inject looks up the balance text view
 * and stores it in tv_allAmount. It then attaches click listeners that forward the back button,
 * record layout, add-money layout and password layout to goback, goRecord, goAddMoney and
 * modifyPwd on the target. Each findRequiredView call carries a description naming the field or
 * method, so a missing view is reported by that name.
 */
package com.briralor.ui.mineactivity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

public class AccountHomeActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.briralor.ui.mineactivity.account.AccountHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_home_allamount_tv, "field 'tv_allAmount'");
    target.tv_allAmount = (TextView) view;
    // The one local view variable is reused for each lookup, and each anonymous listener captures
    // the final target.
    view = finder.findRequiredView(source, R.id.accout_home_back_imgbuton, "method 'goback'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goback();
        }
      });
    view = finder.findRequiredView(source, R.id.account_money_layout, "method 'goRecord'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goRecord();
        }
      });
    view = finder.findRequiredView(source, R.id.account_money_add_layout, "method 'goAddMoney'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goAddMoney();
        }
      });
    view = finder.findRequiredView(source, R.id.account_passwd_layout, "method 'modifyPwd'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.modifyPwd();
        }
      });
  }

  /**
   * Only the field is cleared here; the four click listeners stay on their views.
   */
  public static void reset(com.briralor.ui.mineactivity.account.AccountHomeActivity target) {
    target.tv_allAmount = null;
  }
}
