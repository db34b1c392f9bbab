/*
 * Shows the new-chat screen's ad view once an ad loads and hides it with GONE when loading fails,
 * after the base AdListener handling runs.
 */
package com.devlomi.fireapp.activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class NewChatAdListener extends AdListener {
    final NewChatActivity newChatActivity;

    NewChatAdListener(NewChatActivity newChatActivity) {
        this.newChatActivity = newChatActivity;
    }

    //show the ad view
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        newChatActivity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        newChatActivity.adView.setVisibility(View.GONE);
    }
}
