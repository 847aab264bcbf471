/*
 * Binds the views of AngleWordsListActivity by id. inject finds the back button, the AutoListView
 * and its empty-state TextView in the given source and stores them in the activity's fields. It
 * also routes the back button's click to goback(), and reset sets the same three fields back to
 * null.
 */
package com.briralor.ui.indexactivity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;
import com.briralor.view.AutoListView;

public class AngleWordsListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.briralor.ui.indexactivity.AngleWordsListActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The last argument names the field and method so
    // that failure can say what was being bound.
    target.anglewordslistTopBack = (ImageButton) finder.findRequiredView(source, R.id.anglewordslist_top_back, "field 'anglewordslistTopBack' and method 'goback'");
    view = (View) target.anglewordslistTopBack;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goback();
        }
      });
    target.anglewordsLstv = (AutoListView) finder.findRequiredView(source, R.id.anglewords_lstv, "field 'anglewordsLstv'");
    target.anglewordsLstvEmpty = (TextView) finder.findRequiredView(source, R.id.anglewords_lstv_empty, "field 'anglewordsLstvEmpty'");
  }

  /**
   * Drops the activity's references to the bound views.
   */
  public static void reset(com.briralor.ui.indexactivity.AngleWordsListActivity target) {
    target.anglewordslistTopBack = null;
    target.anglewordsLstv = null;
    target.anglewordsLstvEmpty = null;
  }
}
