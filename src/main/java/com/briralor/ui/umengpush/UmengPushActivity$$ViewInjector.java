/*
 * Binds UmengPushActivity's seven view fields to views found by id, and clears them again.
 */
package com.briralor.ui.umengpush;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

public class UmengPushActivity$$ViewInjector {
  /**
   * Each field is looked up in source through the finder and cast to the field's type; the text
   * passed with each id names the field for the error raised when a required view is absent.
   */
  public static void inject(ButterKnife.Finder finder, final UmengPushActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ument_push_dismiss, "field 'dismiss_bt'");
    target.dismiss_bt = (Button) view;
    view = finder.findRequiredView(source, R.id.umeng_push_open, "field 'green_bt'");
    target.green_bt = (Button) view;
    view = finder.findRequiredView(source, R.id.umeng_push_title, "field 'umengPushTitle'");
    target.umengPushTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.umeng_push_content, "field 'umengPushContent'");
    target.umengPushContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ument_push_dismiss_bottom, "field 'umentPushDismissBottom'");
    target.umentPushDismissBottom = (Button) view;
    view = finder.findRequiredView(source, R.id.umeng_push_handle_layout_1, "field 'umengPushHandleLayout1'");
    target.umengPushHandleLayout1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.umeng_push_handle_layout_2, "field 'umengPushHandleLayout2'");
    target.umengPushHandleLayout2 = (RelativeLayout) view;
  }

  /**
   * Sets every injected field back to null so the activity stops referencing its views.
   */
  public static void reset(UmengPushActivity target) {
    target.dismiss_bt = null;
    target.green_bt = null;
    target.umengPushTitle = null;
    target.umengPushContent = null;
    target.umentPushDismissBottom = null;
    target.umengPushHandleLayout1 = null;
    target.umengPushHandleLayout2 = null;
  }
}
