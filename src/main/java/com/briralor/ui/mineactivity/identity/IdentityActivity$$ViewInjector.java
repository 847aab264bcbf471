/*
 * Connects IdentityActivity to its layout. inject finds the list view and two buttons in source
 * and stores the list in the target's field. It routes clicks on the add button to addUserAuthor
 * and clicks on the back button to goBack. reset clears the stored list reference afterwards.
 */
package com.briralor.ui.mineactivity.identity;

import android.view.View;

import butterknife.ButterKnife;

import com.briralor.R;
import com.briralor.utils.swipeutil.SwipeMenuListView;

public class IdentityActivity$$ViewInjector {
    public static void inject(final ButterKnife.Finder finder, final com.briralor.ui.mineactivity.identity.IdentityActivity target, Object source) {
        View view;
        // The quoted text says which field or method needed the view, so a missing id produces an
        // error that points to it.
        view = finder.findRequiredView(source, R.id.identity_listView, "field 'identityListView'");
        target.identityListView = (SwipeMenuListView) view;
        view = finder.findRequiredView(source, R.id.identity_btn_add, "method 'addUserAuthor'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.addUserAuthor();
                    }
                });
        view = finder.findRequiredView(source, R.id.top_back, "method 'goBack'");
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.goBack();
                    }
                });
    }

    /**
     * Only the list field is nulled, since the two buttons are never stored on the target.
     */
    public static void reset(com.briralor.ui.mineactivity.identity.IdentityActivity target) {
        target.identityListView = null;
    }
}
