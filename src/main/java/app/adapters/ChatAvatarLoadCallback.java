package app.adapters;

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
        // Runs when the thumbnail string arrives. A decode or load failure is printed, and the
        // view keeps its current image.
        try {
            byte[] imgByteArray = ImageUtils.decodeThumb(string);
            c.a.a.m_2.b(adapter.context).a(imgByteArray).f().a(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final ChatsAdapter adapter;
    private final ImageView view;
}
