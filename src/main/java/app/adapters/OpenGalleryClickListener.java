/*
 * Click on the MediaAdapter arrow tile: starts MediaGalleryActivity from the adapter's context,
 * with the adapter user's uid as the only extra.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.devlomi.fireapp.activities.MediaGalleryActivity;

class OpenGalleryClickListener implements View.OnClickListener {
    final MediaAdapter adapter;

    OpenGalleryClickListener(MediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MediaGalleryActivity.class);
        intent.putExtra("uid", adapter.user.getUid());
        adapter.context.startActivity(intent);
    }
}
