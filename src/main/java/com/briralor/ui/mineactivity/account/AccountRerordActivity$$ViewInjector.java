/*
 * Binds the record list screen's back button, its two radio buttons and its XListView to
 * AccountRerordActivity. Clicks on the three buttons call goback, loadAddData and loadMinusData,
 * and reset nulls the four fields.
 */
package com.briralor.ui.mineactivity.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.briralor.R;
import com.briralor.view.XListView;

public class AccountRerordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountRerordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accout_record_back_imgbuton, "field 'accoutRecordBackImgbuton' and method 'goback'");
    target.accoutRecordBackImgbuton = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.goback();
        }
      });
    // A plain click listener runs on every click, so tapping the radio button that is already
    // checked still clears the list and reloads it.
    view = finder.findRequiredView(source, R.id.accout_record_add_rb, "field 'accoutRecordAddRb' and method 'loadAddData'");
    target.accoutRecordAddRb = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loadAddData();
        }
      });
    view = finder.findRequiredView(source, R.id.accout_record_minus_rb, "field 'accoutRecordMinusRb' and method 'loadMinusData'");
    target.accoutRecordMinusRb = (RadioButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.loadMinusData();
        }
      });
    // The list gets no listener here; the activity sets its scroll and item listeners itself in
    // onCreate.
    view = finder.findRequiredView(source, R.id.record_list, "field 'recordList'");
    target.recordList = (XListView) view;
  }

  /**
   * reset nulls the fields but leaves the click listeners on the views.
   */
  public static void reset(AccountRerordActivity target) {
    target.accoutRecordBackImgbuton = null;
    target.accoutRecordAddRb = null;
    target.accoutRecordMinusRb = null;
    target.recordList = null;
  }
}
