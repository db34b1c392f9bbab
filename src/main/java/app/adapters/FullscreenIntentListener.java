/*
 * Opens FullscreenActivity for one MediaAdapter item, passing the local path, the adapter user's
 * uid and the message id as extras; unlike the gallery handler it has no selection mode.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.FullscreenActivity;

class FullscreenIntentListener implements View.OnClickListener {
    final MediaAdapter adapter;
    final String path;
    final String messageId;

    FullscreenIntentListener(MediaAdapter adapter, String path, String messageId) {
        this.adapter = adapter;
        this.path = path;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, FullscreenActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("uid", adapter.user.getUid());
        intent.putExtra("messageId", messageId);
        adapter.context.startActivity(intent);
    }
}
