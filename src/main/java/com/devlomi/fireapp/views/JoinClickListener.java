/*
 * Forwards a join tap to the sheet's host listener. The sheet itself is not dismissed here, and a
 * tap before onAttach is ignored.
 */
package com.devlomi.fireapp.views;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
    final AcceptInviteBottomSheet fragment;

    JoinClickListener(AcceptInviteBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onJoinClicked();

        }
    }
}
