package com.devlomi.fireapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.RealmGroup;
import com.devlomi.fireapp.utils.GroupLinkUtil;
import com.devlomi.fireapp.utils.MessageFactory;
import com.devlomi.fireapp.utils.LocalDatabase;

/**
 * A group's invite link ("extra-group-id"): shown once loaded, copied, shared, sent to chats here, or
 * replaced by a new one.
 */
public class ShareGroupLinkActivity extends AppCompatActivity {
    RealmGroup group;
    private String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_group_link);
        String groupId = getIntent().getStringExtra("extra-group-id");
        group = LocalDatabase.getInstance().getUser(groupId).getGroup();
        findViewById(R.id.tv_link).setOnClickListener(new ShareLinkOpenListener(this));
        findViewById(R.id.btn_copy_link).setOnClickListener(new CopyGroupLinkListener(this));
        findViewById(R.id.btn_share_link).setOnClickListener(new ShareLinkClickListener(this));
        findViewById(R.id.btn_reset_link).setOnClickListener(new ShareGroupLinkFetchListener(this, groupId));
        findViewById(R.id.btn_send_link).setOnClickListener(new OpenForwardClickListener(this));
        // The spinner shows until the link callback answers.
        setLoading(true);
        GroupLinkUtil.getLink(groupId, new ShareGroupLinkCallback(this));
    }

    /** The chats picked on the forward screen each get the link as a text. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 23 is used.
        if (requestCode != 23 || resultCode != RESULT_OK) return;
        // The "users" extra holds the picked chats' ids.
        for (String uid : data.getStringArrayListExtra("users")) {
            // The link is read at result time, so a link reset meanwhile sends the new one.
            new MessageFactory.MessageBuilder(LocalDatabase.getInstance().getUser(uid), 1).setText(link).build();
        }
    }

    /**
     * Null until the first link is set.
     */
    String getLinkUrl() {
        return link;
    }

    void setLink(String link) {
        // The field and the text view change together, so copying and sharing use the shown link.
        this.link = link;
        ((TextView) findViewById(R.id.tv_link)).setText(link);
    }

    void showLayout() {
        setLoading(false);
    }

    /**
     * The link layout stays as setLoading left it: gone while loading.
     */
    void showLinkError() {
        findViewById(R.id.progress_link).setVisibility(View.GONE);
        findViewById(R.id.tv_link_error).setVisibility(View.VISIBLE);
    }

    /**
     * The spinner and the link layout are never shown at once.
     */
    void setLoading(boolean loading) {
        findViewById(R.id.progress_link).setVisibility(loading ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_link).setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
