/*
 * Plays one message's video with a thumbnail, a play button, a seek bar and time labels.
 * newInstance must be used so the host and the message are set before onCreateView, which wires
 * the listeners, shows the thumbnail and writes the total time from the message's extra text.
 * startVideo loads and plays the file, posts the first progress update after 100 ms and schedules
 * the controls to hide after 2 s; showControls and hideControls also ask the FullscreenHost to
 * show or hide its bars. savedPosition carries the playback position across pausing and leaving
 * the page and is restored on resume.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.utils.DisplayUtils;
import com.devlomi.fireapp.utils.ImageUtils;

import app.interfaces.FullscreenHost;

public class VideoFragment extends Fragment {
    ImageView thumbImage;
    ImageButton playButton;
    VideoView videoView;
    SeekBar seekBar;
    TextView currentTimeText, totalTimeText;
    LinearLayout seekbarContainer;
    /**
     * Set only by hideControls and showControls, so it reflects which of the two ran last.
     */
    boolean controlsHidden = false;
    /**
     * Runs hideControlsRunnable 2 s after playback starts or resumes.
     */
    Handler hideHandler = new Handler();
    Handler progressHandler = new Handler();
    /**
     * Path loaded by the last startVideo call; resetVideo sets it back to empty.
     */
    String currentPath = "";
    float progressFraction = 0f;
    FullscreenHost listener;
    Message message;
    /**
     * -1 means no position is saved; otherwise it holds the playback position in milliseconds to
     * seek to on resume.
     */
    private int savedPosition = -1;

    public static VideoFragment newInstance(Context context, Message message) {
        VideoFragment videoFragment = new VideoFragment();
        // Casts the context to FullscreenHost, so a context that does not implement it throws
        // ClassCastException.
        videoFragment.setActivity(context);
        videoFragment.setMessage(message);

        return videoFragment;
    }


    private int getNavigationBarHeight() {
        Resources resources = getContext().getResources();
        // Looks up the system navigation bar height by resource name; an id of 0 means it was not
        // found, and 8 dp converted to pixels is used instead.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return (int) DisplayUtils.dpToPx(8, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_video_view, container, false);

        videoView = (VideoView) layout.findViewById(R.id.video_view);
        seekBar = (SeekBar) layout.findViewById(R.id.seekbar_video);
        playButton = (ImageButton) layout.findViewById(R.id.btn_play_video);
        thumbImage = (ImageView) layout.findViewById(R.id.image_thumb);
        currentTimeText = (TextView) layout.findViewById(R.id.tv_seekbar_current);
        totalTimeText = (TextView) layout.findViewById(R.id.tv_seekbar_total);
        seekbarContainer = (LinearLayout) layout.findViewById(R.id.seekbar_container);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                seekbarContainer.getLayoutParams();

        // Lifts the seek bar container by the navigation bar height; the cast requires its parent
        // to be a RelativeLayout.
        layoutParams.bottomMargin = getNavigationBarHeight();

        seekbarContainer.setLayoutParams(layoutParams);


        // The same local path is used for playback by the play button and for decoding the
        // thumbnail.
        String path = message.getLocalPath();
        playButton.setOnClickListener(new PlayClickListener(this, path));

        videoView.setOnTouchListener(new VideoTouchListener(this));

        seekBar.setOnSeekBarChangeListener(new SeekListener(this));

        videoView.setOnCompletionListener(new CompletionListener(this));

        Bitmap bitmap = ImageUtils.decodeBitmap(path);

        thumbImage.setImageBitmap(bitmap);
        // The total time label comes from the message's extra text, not from the video itself.
        totalTimeText.setText(message.getExtra());

        return layout;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setActivity(Context activity) {
        this.listener = (FullscreenHost) activity;
    }

    void startVideo(String path) {
        videoView.requestFocus();
        videoView.setVideoURI(Uri.parse(path));
        thumbImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        // The prepared listener is attached before start is called.
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.start();
        playButton.setImageResource(R.drawable.ic_pause);
        startProgressUpdates();
        scheduleHide();
        currentPath = path;
    }

    void startProgressUpdates() {
        progressHandler.postDelayed(progressRunnable, 100);
    }

    /**
     * The play button fades out over 300 ms instead of leaving the layout, while the seek bar and
     * both time labels are set to GONE.
     */
    void hideControls() {
        playButton.animate().alpha(0f).setDuration(300).start();
        seekBar.setVisibility(View.GONE);
        currentTimeText.setVisibility(View.GONE);
        totalTimeText.setVisibility(View.GONE);
        listener.hideBars();
        controlsHidden = true;


    }

    void showControls() {
        playButton.animate().alpha(1f).setDuration(300).start();
        seekBar.setVisibility(View.VISIBLE);
        currentTimeText.setVisibility(View.VISIBLE);
        totalTimeText.setVisibility(View.VISIBLE);
        listener.showBars();
        controlsHidden = false;
    }

    void scheduleHide() {

        hideHandler.postDelayed(hideControlsRunnable, 2000);
    }

    /**
     * Resumes playback without reloading the URI or posting progress updates, unlike startVideo.
     */
    void playVideo() {
        videoView.start();
        playButton.setImageResource(R.drawable.ic_pause);
        thumbImage.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        scheduleHide();
    }

    void pauseVideo() {
        videoView.pause();
        playButton.setImageResource(R.drawable.ic_play_arrow);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        super.setUserVisibleHint(isVisibleToUser);

        // Leaving the page saves the position, suspends the video and restores the controls so
        // they are shown on return.
        if (!isVisibleToUser && videoView != null) {
            savedPosition = videoView.getCurrentPosition();
            resetVideo();
            showControls();
        }

        // Progress updates are cancelled on every visibility change, whether the page is becoming
        // visible or not.
        if (null != progressHandler && null != progressRunnable) {
            progressHandler.removeCallbacks(progressRunnable);
        }


    }

    private void resetVideo() {
        playButton.setImageResource(R.drawable.ic_play_arrow);
        currentPath = "";
        if (null != videoView)
            videoView.suspend();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
        showControls();
        // A zero reading keeps an earlier saved position in place, such as one taken in
        // setUserVisibleHint before the video was suspended.
        if (null != videoView && videoView.getCurrentPosition() != 0) {
            savedPosition = videoView.getCurrentPosition();
        }
        progressHandler.removeCallbacks(progressRunnable);

        System.out.println("ONPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        // E.g. a savedPosition of 15000 seeks to 15 s, while -1 leaves the video where it is.
        if (videoView != null && savedPosition != -1) {
            videoView.seekTo(savedPosition);
        }
    }

    /**
     * Both runnables are created once, during construction, so removeCallbacks with the same
     * instance cancels exactly what was posted.
     */
    Runnable progressRunnable = new ProgressRunnable(this);
    Runnable hideControlsRunnable = new HideControlsRunnable(this);


}
