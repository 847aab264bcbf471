package com.briralor.ui.nnjpay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

/**
 * Binds the five views and four click handlers of PaymentUtils. Each findRequiredView throws if
 * its id is missing from the layout, and the message names the field or method.
 */
public class PaymentUtils$$ViewInjector {
    /**
     * Called to inject View values into a target object.
     * @param finder Utility class to perform view lookups.
     * @param target Target class that field values are injected into.
     * @param source The view used by default for lookups within the Finder.
     */
    public static void inject(ButterKnife.Finder finder, final PaymentUtils target, Object source) {
        View view;
        
        // [INJECTION] With Method

        view = finder.findRequiredView(source, R.id.paymentutil_payment_aili, "field 'paymentutilPaymentAili' and method 'payAliPayment'");
        target.paymentutilPaymentAili = (TextView) view;
        // Each listener calls back through target, so the handler runs on the activity instance
        // given to inject.
        view.setOnClickListener(new View.OnClickListener() {
            /**
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                target.payAliPayment();
            }
        });
        
        // [INJECTION] With Method

        view = finder.findRequiredView(source, R.id.paymentutil_payment_wechat, "field 'paymentutilPaymentWechat' and method 'payWechatPayment'");
        target.paymentutilPaymentWechat = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            /**
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                target.payWechatPayment();
            }
        });
        
        // [INJECTION] With Field

        view = finder.findRequiredView(source, R.id.dialog_payment_nainiupay, "field 'dialogPaymentNainiupay'");
        // dialogPaymentNainiupay is only stored; no click handler is set on it.
        target.dialogPaymentNainiupay = (TextView) view;
        
        // [INJECTION] With Field

        view = finder.findRequiredView(source, R.id.paymentutil_payment_nainiupay_tv, "field 'paymentutilPaymentNainiupayTv'");
        target.paymentutilPaymentNainiupayTv = (TextView) view;
        
        // [INJECTION] With Method

        view = finder.findRequiredView(source, R.id.paymentutil_payment_nnj_layout, "field 'paymentutilPaymentNnjLayout' and method 'payNNJPayment'");
        target.paymentutilPaymentNnjLayout = (LinearLayout) view;
        // The listener sits on the LinearLayout, so the whole balance row is clickable, not just
        // its text.
        view.setOnClickListener(new View.OnClickListener() {
            /**
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                target.payNNJPayment();
            }
        });
        
        // [INJECTION] With Method

        view = finder.findRequiredView(source, R.id.paymentutils_cancle, "method 'goback'");
        view.setOnClickListener(new View.OnClickListener() {
            /**
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                target.goback();
            }
        });
    }
    
    /**
     * Simply nullifies view references.
     * @param target Target class that field values are injected into.
     */
    public static void reset(PaymentUtils target) {
        target.paymentutilPaymentAili = null;
        target.paymentutilPaymentWechat = null;
        target.dialogPaymentNainiupay = null;
        target.paymentutilPaymentNainiupayTv = null;
        target.paymentutilPaymentNnjLayout = null;
    }
}
