/*
 * Dismisses the accept-invite sheet on tap, which leads to the sheet's onDismiss and the host
 * listener's onDismiss.
 */
package com.devlomi.fireapp.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AcceptInviteBottomSheet fragment;

    CancelClickListener(AcceptInviteBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
