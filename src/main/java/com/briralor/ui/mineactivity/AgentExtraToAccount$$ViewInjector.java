/*
 * Binds the views of AgentExtraToAccount by id and attaches click handlers that forward to its
 * goback and doComfirm methods; reset clears the same four fields again. The target's fields are
 * written directly, so they must stay non-private and keep the names used here.
 */
package com.briralor.ui.mineactivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

public class AgentExtraToAccount$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final AgentExtraToAccount target,
			Object source) {
		View view;
		// The description string names the field and method bound to this id, and ButterKnife
		// reports it if the view is missing from the layout.
		view = finder.findRequiredView(source,
				R.id.agentextratoaccount_commssion_goback,
				"field 'agentextratoaccountCommssionGoback' and method 'goback'");
		target.agentextratoaccountCommssionGoback = (ImageButton) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.goback();
			}
		});
		target.agentextratoaccountCommissionMoney = (TextView) finder
				.findRequiredView(source,
						R.id.agentextratoaccount_commission_money,
						"field 'agentextratoaccountCommissionMoney'");

		view = finder.findRequiredView(source,
				R.id.et_agentextratoaccount_commission_money,
				"field 'etAgentextratoaccountCommissionMoney'");
		target.etAgentextratoaccountCommissionMoney = (EditText) view;

		view = finder.findRequiredView(source,
				R.id.agentextratoaccount_commision_next,
				"field 'agentextratoaccountCommisionNext' and method 'doComfirm'");
		target.agentextratoaccountCommisionNext = (TextView) view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p0) {
				target.doComfirm();
			}
		});
	}

	/**
	 * Only the field references are cleared; the click listeners set in inject stay on the views.
	 */
	public static void reset(AgentExtraToAccount target) {
		target.agentextratoaccountCommssionGoback = null;
		target.agentextratoaccountCommissionMoney = null;
		target.etAgentextratoaccountCommissionMoney = null;
		target.agentextratoaccountCommisionNext = null;
	}
}
