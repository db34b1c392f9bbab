/*
 * Builds one page of a full-screen viewer. newInstance stores the message, its position, the view
 * mode and the host, and onCreateView loads the message's local file into a fit-centre ImageView
 * with Glide. Taps go to ImageTapListener, which flips barsHidden and asks the host to hide or
 * show its bars.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.Message;

import app.interfaces.FullscreenHost;

/**
 * A page of the full-screen viewer: a message's photo, whole; a tap shows or hides the bars.
 */
public class ImageFragment extends Fragment {
    Message message;
    FullscreenHost listener;
    int position;
    int viewMode;
    /**
     * Starts false, so the first tap hides the bars.
     */
    boolean barsHidden;

    public static ImageFragment newInstance(Context context, Message message, int position, int viewMode) {
        ImageFragment fragment = new ImageFragment();
        // The context passed in must implement FullscreenHost, or this cast throws
        // ClassCastException.
        fragment.listener = (FullscreenHost) context;
        fragment.message = message;
        fragment.position = position;
        fragment.viewMode = viewMode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Only the local path is loaded, so the message's file must already be on the device.
        Glide.with(this).load(message.getLocalPath()).into(imageView);
        imageView.setOnClickListener(new ImageTapListener(this));
        return imageView;
    }
}
