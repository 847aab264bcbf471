/*
 * Binds every view of the account record detail screen to its field on AccountRecordDetails and
 * makes a tap on the back button call goback. reset nulls the same twelve fields. inject has to
 * run after the detail layout is set, because each lookup is required and resolves its id inside
 * source. All lookups reuse one local view variable, so each cast must come right after its own
 * lookup.
 */
package com.briralor.ui.mineactivity.account;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

public class AccountRecordDetails$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountRecordDetails target, Object source) {
    View view;
    // The description string names the field and the method, so the error that findRequiredView
    // raises when the id is missing from source points at the right binding.
    view = finder.findRequiredView(source, R.id.accout_record_detials_back_imgbuton, "field 'accoutRecordDetialsBackImgbuton' and method 'goback'");
    // The cast assumes the layout element is an ImageButton; any other widget type fails with a
    // ClassCastException while inject runs, not later.
    target.accoutRecordDetialsBackImgbuton = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The anonymous listener forwards the click to the target, so the activity's goback
          // needs no View parameter and no listener interface of its own.
          target.goback();
        }
      });
    // The text views from here on get no listeners; the activity only writes text into them.
    view = finder.findRequiredView(source, R.id.accout_record_detials_top_title, "field 'accoutRecordDetialsTopTitle'");
    target.accoutRecordDetialsTopTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_no_value, "field 'accoutRecordDetialsNoValue'");
    target.accoutRecordDetialsNoValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_type_value, "field 'accoutRecordDetialsTypeValue'");
    target.accoutRecordDetialsTypeValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_amount_title, "field 'accoutRecordDetialsAmountTitle'");
    target.accoutRecordDetialsAmountTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_amount_value, "field 'accoutRecordDetialsAmountValue'");
    target.accoutRecordDetialsAmountValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_payment_value, "field 'accoutRecordDetialsPaymentValue'");
    target.accoutRecordDetialsPaymentValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_date_value, "field 'accoutRecordDetialsDateValue'");
    target.accoutRecordDetialsDateValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_allmount_value, "field 'accoutRecordDetialsAllmountValue'");
    target.accoutRecordDetialsAllmountValue = (TextView) view;
    // The two row containers are bound as RelativeLayout so the activity can change a whole row's
    // visibility at once, not just its value text.
    view = finder.findRequiredView(source, R.id.accout_record_detials_allmount_layout, "field 'accoutRecordDetialsAllmountLayout'");
    target.accoutRecordDetialsAllmountLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_extra_value, "field 'accoutRecordDetialsExtraValue'");
    target.accoutRecordDetialsExtraValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.accout_record_detials_extra_layout, "field 'accoutRecordDetialsExtraLayout'");
    target.accoutRecordDetialsExtraLayout = (RelativeLayout) view;
  }

  /**
   * Clears each field that inject assigned, so the activity no longer holds view references after
   * its views are discarded. It does not remove the click listener set on the back button.
   */
  public static void reset(AccountRecordDetails target) {
    target.accoutRecordDetialsBackImgbuton = null;
    target.accoutRecordDetialsTopTitle = null;
    target.accoutRecordDetialsNoValue = null;
    target.accoutRecordDetialsTypeValue = null;
    target.accoutRecordDetialsAmountTitle = null;
    target.accoutRecordDetialsAmountValue = null;
    target.accoutRecordDetialsPaymentValue = null;
    target.accoutRecordDetialsDateValue = null;
    target.accoutRecordDetialsAllmountValue = null;
    target.accoutRecordDetialsAllmountLayout = null;
    target.accoutRecordDetialsExtraValue = null;
    target.accoutRecordDetialsExtraLayout = null;
  }
}
