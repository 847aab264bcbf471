/*
 * ButterKnife's generated binder for MotherStateActivity. inject looks up the preview image, radio
 * group and confirm button by id and stores them in the activity's fields. It wires the confirm
 * button to updateUserDetails and the cancel button to canale. reset clears the stored fields.
 */
package com.briralor.ui.registeractivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.briralor.R;

public class MotherStateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MotherStateActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.user_prive_image, "field 'userPriveImage'");
    target.userPriveImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.user_rg, "field 'userRg'");
    target.userRg = (RadioGroup) view;
    // The confirm button is both stored in a field and given the click listener.
    view = finder.findRequiredView(source, R.id.user_confirm_bt, "field 'userConfirmBt' and method 'updateUserDetails'");
    target.userConfirmBt = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.updateUserDetails();
        }
      });
    // The cancel button only gets a listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.user_cancal_ib, "method 'canale'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.canale();
        }
      });
  }

  /**
   * Only the three stored fields are cleared. The click listeners stay on the views.
   */
  public static void reset(MotherStateActivity target) {
    target.userPriveImage = null;
    target.userRg = null;
    target.userConfirmBt = null;
  }
}
