/*
 * Binds the five view fields of ProductListTypeActivity to their layout views and clears them
 * again. inject looks up each id through the ButterKnife finder, which requires the view to exist,
 * and casts it to the field's type. reset sets the same fields back to null.
 */
package com.briralor.ui.product;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.briralor.R;

public class ProductListTypeActivity$$ViewInjector {
  /**
   * Each description string names the field in the finder's error when the view is missing. This
   * call must come after the layout is set, as the activity's onCreate does right after
   * setContentView.
   */
  public static void inject(ButterKnife.Finder finder, final ProductListTypeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_back, "field 'imageButton_goback'");
    target.imageButton_goback = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.product_type_all_but, "field 'imageButton_alltype'");
    target.imageButton_alltype = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.product_list_horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = (HorizontalScrollView) view;
    view = finder.findRequiredView(source, R.id.product_list_tablayout, "field 'topTabLayout'");
    target.topTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.product_list_viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  /**
   * Clears exactly the fields that inject set, so any later use of them in the activity would hit
   * null.
   */
  public static void reset(ProductListTypeActivity target) {
    target.imageButton_goback = null;
    target.imageButton_alltype = null;
    target.horizontalScrollView = null;
    target.topTabLayout = null;
    target.viewPager = null;
  }
}
