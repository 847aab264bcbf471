/*
 * Binds three views of AgenentAccountSelect by id and wires each one's click to goback,
 * extra2Account or ectra2Bank. The description strings are only for the error that
 * findRequiredView raises when an id is missing. reset nulls the same three fields.
 */
package com.briralor.ui.mineactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.briralor.R;

public class AgenentAccountSelect$$ViewInjector {

  /**
   * Runs from ButterKnife.inject in AgenentAccountSelect.onCreate, after setContentView, because
   * the views must already be inflated.
   */
  public static void inject(ButterKnife.Finder finder, final AgenentAccountSelect target, Object source) {
    View view;
    // Each listener calls through the captured target, so the activity's methods must stay
    // non-private.
    view = finder.findRequiredView(source, R.id.agent_channel_cancle, "field 'agentChannelCancle' and method 'goback'");
    target.agentChannelCancle = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.goback();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.agent_channel_to_account, "field 'agentChannelToAccount' and method 'extra2Account'");
    target.agentChannelToAccount = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.extra2Account();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.agent_channel_to_bank, "field 'agentChannelToBank' and method 'ectra2Bank'");
    target.agentChannelToBank = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.ectra2Bank();
        }
      }
    );
  }

  /**
   * Clears only the fields that inject set; listeners stay attached to the views.
   */
  public static void reset(AgenentAccountSelect target) {
    target.agentChannelCancle = null;
    target.agentChannelToAccount = null;
    target.agentChannelToBank = null;
  }

}
