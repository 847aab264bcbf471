/*
 * Binds AgentShare's three views. inject looks up each view through the finder by id and stores it
 * in the matching package-visible field. It also attaches a click listener that calls goback,
 * shareWithGlod or shareWithSilver on the target. AgentShare.onCreate calls ButterKnife.inject
 * after setContentView, because the lookups need the inflated layout.
 */
package com.briralor.ui.mineactivity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.briralor.R;

public class AgentShare$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AgentShare target, Object source) {
    View view;
    // The description names the field and the method bound to this id, for the error reported when
    // the view is absent.
    view = finder.findRequiredView(source, R.id.mine_agentshare_back_imgbuton, "field 'mineAgentshareBackImgbuton' and method 'goback'");
    target.mineAgentshareBackImgbuton = (ImageButton) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.goback();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_agentshare_glod_layout, "field 'mineAgentshareGlodLayout' and method 'shareWithGlod'");
    target.mineAgentshareGlodLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.shareWithGlod();
        }
      });
    view = finder.findRequiredView(source, R.id.mine_agentshare_silver_layout, "field 'mineAgentshareSilverLayout' and method 'shareWithSilver'");
    target.mineAgentshareSilverLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.shareWithSilver();
        }
      });
  }

  /**
   * Clears the three fields; the click listeners that inject set stay on the views.
   */
  public static void reset(AgentShare target) {
    target.mineAgentshareBackImgbuton = null;
    target.mineAgentshareGlodLayout = null;
    target.mineAgentshareSilverLayout = null;
  }
}
