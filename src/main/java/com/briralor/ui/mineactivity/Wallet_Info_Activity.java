/*
 * Static wallet usage-instructions screen that shows its layout and closes on goBack.
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.view.View;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;

public class Wallet_Info_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet__info_);
    }

    /**
     * The View parameter fits a layout onClick handler, and the method only finishes this
     * activity.
     */
    public void goBack(View view) {
        finish();
    }

}
