/*
 * Binds OrderExpressActivity's views: inject stores the order list view in the activity's field
 * and routes a tap on the back control to goBack, and reset clears the stored list field.
 */
package com.briralor.ui.mineactivity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.briralor.R;

public class OrderExpressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderExpressActivity target, Object source) {
    View view;
    // Each quoted description names the field or method a view serves, and goes into the error
    // raised if that view is absent.
    view = finder.findRequiredView(source, R.id.orderexpress_listview, "field 'orderexpressListview'");
    target.orderexpressListview = (ListView) view;
    view = finder.findRequiredView(source, R.id.order_express_top_back, "method 'goBack'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.goBack();
        }
      });
  }

  public static void reset(OrderExpressActivity target) {
    target.orderexpressListview = null;
  }
}
