/*
 * Shows a chat's media messages from the local database in a swipeable pager and opens it at the
 * message that was tapped. The pages reach back through the FullscreenHost methods to hide or show
 * the toolbar.
 */
package com.devlomi.fireapp.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.LocalDatabase;

import java.util.List;

import app.adapters.MediaPagerAdapter;
import app.interfaces.FullscreenHost;

/**
 * A chat's photos and videos, one a page, opened at the one tapped ("uid" is the chat, "messageId"
 * the message).
 */
public class FullscreenActivity extends AppCompatActivity implements FullscreenHost {
    private Toolbar toolbar;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        toolbar = findViewById(R.id.toolbar);
        // The same list goes to the adapter and is scanned below, so page index i and items.get(i)
        // always refer to the same message.
        List<Message> items = LocalDatabase.getInstance().getMediaMessages(getIntent().getStringExtra("uid"));
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager(), this, items, 0));
        String messageId = getIntent().getStringExtra("messageId");
        // There is no break, so if several messages share the id the last one wins. Passing false
        // to setCurrentItem jumps straight to the page without a scroll animation.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getMessageId().equals(messageId)) viewPager.setCurrentItem(i, false);
        }
    }

    @Override
    public void hideBars() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    public void showBars() {
        toolbar.setVisibility(View.VISIBLE);
    }
}
