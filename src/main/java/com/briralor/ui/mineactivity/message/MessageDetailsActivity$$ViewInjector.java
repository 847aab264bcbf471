/*
 * Binds MessageDetailsActivity's views by resource ID. inject assigns the title and content
 * TextViews to the target's fields and wires the back and delete buttons to goBack and deleteMsg.
 * reset clears the two fields.
 */
package com.briralor.ui.mineactivity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

public class MessageDetailsActivity$$ViewInjector {
  /**
   * findRequiredView fails with the given description if the ID is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.briralor.ui.mineactivity.message.MessageDetailsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_minemsg_title, "field 'itemMinemsgTitle'");
    target.itemMinemsgTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_minemsg_content, "field 'itemMinemsgContent'");
    target.itemMinemsgContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_details_back_imgbuton, "method 'goBack'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.goBack();
        }
      });
    view = finder.findRequiredView(source, R.id.message_details_delete_imgbuton, "method 'deleteMsg'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.deleteMsg();
        }
      });
  }

  /**
   * Only the two TextView fields are nulled; the click listeners set in inject stay on their
   * views.
   */
  public static void reset(com.briralor.ui.mineactivity.message.MessageDetailsActivity target) {
    target.itemMinemsgTitle = null;
    target.itemMinemsgContent = null;
  }
}
