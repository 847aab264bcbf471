/*
 * Binds the two result icons of AccountPayComplete to its fields and clears them again. inject
 * looks up each view by id in the given source, failing with the quoted field description if one
 * is missing, and casts it. reset nulls both fields so the views can be released.
 */
package com.briralor.ui.mineactivity.account;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.briralor.R;

public class AccountPayComplete$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.briralor.ui.mineactivity.account.AccountPayComplete target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_paycomplete_success_iv, "field 'accountPaycompleteSuccessIv'");
    target.accountPaycompleteSuccessIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.account_paycomplete_failure_iv, "field 'accountPaycompleteFailureIv'");
    target.accountPaycompleteFailureIv = (ImageView) view;
  }

  public static void reset(com.briralor.ui.mineactivity.account.AccountPayComplete target) {
    target.accountPaycompleteSuccessIv = null;
    target.accountPaycompleteFailureIv = null;
  }
}
