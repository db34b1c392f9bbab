/*
 * Receives a fetched thumbnail string for a forward-list row, decodes it to bytes and has Glide
 * draw it as a bitmap into that row's image view.
 */
package app.adapters;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.UserSession;

class UserAvatarLoadCallback implements UserSession.StringResultCallback {
    UserAvatarLoadCallback(ForwardAdapter adapter, ImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onResult(String string) {
        try {
            byte[] bytes = ImageUtils.decodeThumb(string);
            Glide.with(adapter.context).load(bytes).asBitmap().into(view);
        } catch (Exception e) {
            // Failures are only printed; the view keeps its earlier image.
            e.printStackTrace();
        }
    }

    private final ForwardAdapter adapter;
    private final ImageView view;
}
