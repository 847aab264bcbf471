package com.briralor.ui.nnjpay;

import android.view.View;

import butterknife.ButterKnife;

import com.jungly.gridpasswordview.GridPasswordView;
import com.briralor.R;

/**
 * Binds pswView; ButterKnife.inject runs this from onCreate, after setContentView.
 */
public class NNJPaymentPage$$ViewInjector {
    /**
     * Called to inject View values into a target object.
     * @param finder Utility class to perform view lookups.
     * @param target Target class that field values are injected into.
     * @param source The view used by default for lookups within the Finder.
     */
    public static void inject(ButterKnife.Finder finder, final NNJPaymentPage target, Object source) {
        View view;
        
        // [INJECTION] With Field

        view = finder.findRequiredView(source, R.id.pswView, "field 'pswView'");
        target.pswView = (GridPasswordView) view;
    }
    
    /**
     * Simply nullifies view references.
     * @param target Target class that field values are injected into.
     */
    public static void reset(NNJPaymentPage target) {
        target.pswView = null;
    }
}
