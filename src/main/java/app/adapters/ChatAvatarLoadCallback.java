/*
 * Receives a thumbnail string fetched for a chat row, decodes it to bytes and has Glide draw it as
 * a bitmap into the row's avatar view.
 */
package app.adapters;

import com.bumptech.glide.Glide;
import android.widget.ImageView;

import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.UserSession;

class ChatAvatarLoadCallback implements UserSession.StringResultCallback {
    ChatAvatarLoadCallback(ChatsAdapter adapter, ImageView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onResult(String string) {
        try {
            byte[] imgByteArray = ImageUtils.decodeThumb(string);
            Glide.with(adapter.context).load(imgByteArray).asBitmap().into(view);
        } catch (Exception e) {
            // Any decode or load failure is only printed, so the view keeps whatever image it
            // showed before.
            e.printStackTrace();
        }
    }

    private final ChatsAdapter adapter;
    private final ImageView view;
}
