/*
 * Binds the views of AccountPwd's password-change screen and routes three buttons to its methods.
 * inject finds each required view by id in the source and casts it into the matching field. For
 * the back button, the SMS code button and the submit button it also attaches a click listener
 * that calls goback, getVerfyCoede or modifyPassword on the target. reset nulls every bound field
 * once the screen is torn down.
 */
package com.briralor.ui.mineactivity.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.briralor.R;

public class AccountPwd$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.briralor.ui.mineactivity.account.AccountPwd target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view produces a message
    // pointing at both bindings.
    view = finder.findRequiredView(source, R.id.accout_pwd_back_imgbuton, "field 'accoutPwdBackImgbuton' and method 'goback'");
    target.accoutPwdBackImgbuton = (ImageButton) view;
    // The listener captures target, which is why the parameter is final, and it keeps a reference
    // to the activity for as long as the view holds the listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.goback();
        }
      });
    view = finder.findRequiredView(source, R.id.account_passwd_top, "field 'accountPasswdTop'");
    target.accountPasswdTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.accout_pwd_msm_et, "field 'accoutPwdMsmEt'");
    target.accoutPwdMsmEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.accout_pwd_msm_but, "field 'accoutPwdMsmBut' and method 'getVerfyCoede'");
    target.accoutPwdMsmBut = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.getVerfyCoede();
        }
      });
    view = finder.findRequiredView(source, R.id.accout_pwd_msm_error_layout, "field 'accoutPwdMsmErrorLayout'");
    target.accoutPwdMsmErrorLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.accout_pwd_password_et, "field 'accoutPwdPasswordEt'");
    target.accoutPwdPasswordEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.accout_pwd_password_rep_et, "field 'accoutPwdPasswordRepEt'");
    target.accoutPwdPasswordRepEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.accout_pwd_password_error_layout, "field 'accoutPwdPasswordErrorLayout'");
    target.accoutPwdPasswordErrorLayout = (LinearLayout) view;
    // AccountPwd also calls setEnabled(true) on this button once a verification code has been
    // sent.
    view = finder.findRequiredView(source, R.id.accout_pwd_but, "field 'accoutPwdBut' and method 'modifyPassword'");
    target.accoutPwdBut = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.modifyPassword();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay attached to their views.
   */
  public static void reset(com.briralor.ui.mineactivity.account.AccountPwd target) {
    target.accoutPwdBackImgbuton = null;
    target.accountPasswdTop = null;
    target.accoutPwdMsmEt = null;
    target.accoutPwdMsmBut = null;
    target.accoutPwdMsmErrorLayout = null;
    target.accoutPwdPasswordEt = null;
    target.accoutPwdPasswordRepEt = null;
    target.accoutPwdPasswordErrorLayout = null;
    target.accoutPwdBut = null;
  }
}
