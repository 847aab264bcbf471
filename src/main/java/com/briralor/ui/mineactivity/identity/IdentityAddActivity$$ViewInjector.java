/*
 * Binds IdentityAddActivity's layout. inject finds five required views in source and stores each
 * in the matching target field. It also wires the back button to goBack and the save text to
 * saveAuthor. reset nulls all five fields.
 */
package com.briralor.ui.mineactivity.identity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briralor.R;

public class IdentityAddActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final IdentityAddActivity target, Object source) {
        View view;
        // The back button is both stored and given a listener, so one lookup serves the field and
        // the method.
        view = finder.findRequiredView(source, R.id.top_back, "field 'topBack' and method 'goBack'");
        target.topBack = (ImageButton) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.goBack();
                    }
                });
        // Tapping the save text runs saveAuthor, which validates the form before any request is
        // sent.
        view = finder.findRequiredView(source, R.id.mine_identity_save_tv, "field 'mineIdentitySaveTv' and method 'saveAuthor'");
        target.mineIdentitySaveTv = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.saveAuthor();
                    }
                });
        view = finder.findRequiredView(source, R.id.identity_add_name_value, "field 'identityAddNameValue'");
        target.identityAddNameValue = (EditText) view;
        view = finder.findRequiredView(source, R.id.identity_add_no_value, "field 'identityAddNoValue'");
        target.identityAddNoValue = (EditText) view;
        // The title view is stored so onCreate can switch its text between the add and edit
        // wording.
        view = finder.findRequiredView(source, R.id.identity_add_top_title, "field 'top_title'");
        target.top_title = (TextView) view;
    }

    /**
     * Clears every field that inject stored, so the target no longer holds the views.
     */
    public static void reset(IdentityAddActivity target) {
        target.topBack = null;
        target.mineIdentitySaveTv = null;
        target.identityAddNameValue = null;
        target.identityAddNoValue = null;
        target.top_title = null;
    }
}
