/*
 * Plays one user's statuses in order, story style. onCreate loads the filtered statuses for the
 * "uid" extra, gives the progress view one duration per status and shows the first status. The
 * progress view then calls onNext, onPrev and onComplete, and these move currentIndex and redraw.
 * Images load through Glide, videos play from a local file or are downloaded first, and text
 * statuses get their own background and font. Showing a status marks it seen locally and, for
 * another user's status, schedules a seen-count job.
 */
package com.devlomi.fireapp.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.job.SetStatusSeenJob;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.TextStatus;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.FontAssets;
import com.devlomi.fireapp.utils.ImageUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.TimeUtils;
import com.devlomi.fireapp.utils.UserSession;
import com.devlomi.fireapp.utils.VideoUrlResolver;
import com.bumptech.glide.Glide;


import de.hdodenhof.circleimageview.CircleImageView;

import helper.base.app.ui.ActivityStyler;

import io.realm.RealmResults;

import java.io.File;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import ooo.oxo.library.widget.PullBackLayout;

public class ViewStatusActivity extends AppCompatActivity implements StoriesProgressView.StoriesListener, PullBackLayout.Callback {


    /**
     * Set to null on every step forward or back, and rebuilt on demand by initDownloadCallback.
     */
    private VideoUrlResolver.Callback statusDownloadCallback;
    VideoView videoView;
    ProgressBar progressBar;

    StoriesProgressView storiesProgressView;
    /**
     * Index into statuses of the status on screen. onNext() and onPrev() keep it between 0 and size - 1.
     */
    int currentIndex = 0;

    /**
     * resumeStory reports whether more than minPauseDuration milliseconds have passed since this
     * time. With 500, a 600 ms pause gives true and a 300 ms pause gives false.
     */
    long pauseTime = 0;
    long minPauseDuration = 500;



    ImageView statusImage;
    private CircleImageView profileImage;
    private TextView usernameText;
    private TextView statusTimeText;
    private ImageButton backButton;
    private ConstraintLayout rootLayout;
    private TextView statusText;

    /**
     * Statuses for userId in display order; currentIndex points into this list. onCreate shows
     * entry 0 at once, so the list must not be empty.
     */
    RealmResults<Status> statuses;

    String userId;


    /**
     * Builds one duration in milliseconds per status, in list order. Type 1 gets 7000, type 3 gets
     * 6000, and any other type uses the status's stored duration. For statuses of types 1, 2
     * (duration 12000) and 3, the array is {7000, 12000, 6000}.
     */
    private long[] getStatusDurations() {
        long[] durations = new long[statuses.size()];


        for (int i = 0; i < statuses.size(); i++) {

            Status status = statuses.get(i);
            if (status.getType() == 1) {
                durations[i] = 7000L;

            } else if (status.getType() == 3) {
                durations[i] = 6000L;
            } else {
                durations[i] = status.getDuration();
            }
        }


        return durations;
    }

    /**
     * Creates the callback only when the field is empty, so repeated calls reuse one instance.
     */
    private void initDownloadCallback() {
        if (statusDownloadCallback == null)
            statusDownloadCallback = new StatusVideoUrlCallback(this);
    }

    private void findViews() {
        storiesProgressView = findViewById(R.id.stories);
        statusImage = findViewById(R.id.image);
        videoView = findViewById(R.id.video_view);
        profileImage = findViewById(R.id.profile_image);
        usernameText = findViewById(R.id.tv_username);
        statusTimeText = findViewById(R.id.tv_status_time);
        backButton = findViewById(R.id.back_button);
        progressBar = findViewById(R.id.progress_bar);
        statusText = findViewById(R.id.tv_status);
        rootLayout = findViewById(R.id.root);

        storiesProgressView.setStoriesCount(statuses.size());


    }

    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnErrorListener onErrorListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_status);


        // The activity needs a "uid" extra, because userId is dereferenced right below.
        userId = getIntent().getStringExtra("uid");
        statuses = LocalDatabase.getInstance().getUserStatuses(userId).getFilteredStatuses();


        User myUser = null;
        //if current user, use the stored user, else look it up
        if (userId.equals(UserSession.currentUid())) {
            myUser = PreferenceStore.getStoredUser();
        } else {
            myUser = LocalDatabase.getInstance().getUser(userId);
        }

        new ActivityStyler(this, 3, 2).apply();

        // findViews reads statuses.size(), so the statuses must be loaded before this call.
        findViews();


        storiesProgressView.setStoriesCountWithDurations(getStatusDurations());
        storiesProgressView.setStoriesListener(this);


        // Created once and reused for every video; playVideo attaches them, and onNext(), onPrev() and
        // onDestroy detach them.
        onPreparedListener = new StatusVideoPreparedListener(this);


        onErrorListener = new StatusVideoErrorListener(this);


        initDownloadCallback();

        showStatus(statuses.get(currentIndex));
        storiesProgressView.startStories(currentIndex);


        // bind reverse view
        final View v = findViewById(R.id.reverse);
        v.setOnClickListener(new StatusPreviousClickListener(this));
        // onTouchListener is a field initializer, so it already exists when onCreate runs even
        // though it is declared further down; both tap zones share it.
        v.setOnTouchListener(onTouchListener);

        // bind skip view
        View s = findViewById(R.id.skip);
        s.setOnClickListener(new StatusNextClickListener(this));
        s.setOnTouchListener(onTouchListener);

        backButton.setOnClickListener(new StatusCloseClickListener(this));

        //Make Pull to dismiss gesture
        PullBackLayout pullBackLayout = findViewById(R.id.pull);
        pullBackLayout.setCallback(this);

        showUserInfo(myUser);
    }

    private View.OnTouchListener onTouchListener = new StoryTouchListener(this);


    /**
     * Resets the views to image mode with a black background and spinner, then chooses by type: 1
     * for image, 2 for video, 3 for text, which shows only the text view. For types 1 and 2 the
     * stored thumbnail appears at once while the full media loads. After that the seen flags are
     * updated.
     */
    private void showStatus(Status status) {
        //Show Time
        showTime(status.getTimestamp());

        // Moves the progress view to currentIndex so it matches the status being drawn.
        storiesProgressView.setCurrent(currentIndex);

        //reset text views&&video views visibility
        videoView.setVisibility(View.GONE);
        statusImage.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.VISIBLE);

        statusText.setVisibility(View.GONE);


        rootLayout.setBackgroundColor(Color.BLACK);

        //Show the thumbnail
        if (status.getType() == 1 || status.getType() == 2) {
            Bitmap bitmap = ImageUtils.decodeThumbnail(status.getThumbImg());
            bitmap = ImageUtils.prepareThumbnail(this, bitmap);

            statusImage.setImageBitmap(bitmap);
        }


        if (status.getType() == 1) {


            loadImage(status);
        } else if (status.getType() == 2) {
            showVideoStatus(status);
        } else if (status.getType() == 3) {
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            statusImage.setVisibility(View.GONE);
            showTextStatus(status.getTextStatus());

        }


        //Mark status seen /AND SEND SEEN COUNT
        if (!status.isSeen()) {
            LocalDatabase.getInstance().setStatusSeen(status.getStatusId());

            // If the last status in the list is still unseen when shown, all of this user's
            // statuses are marked seen, including earlier ones that were skipped.
            if (status.getStatusId().equals(statuses.last().getStatusId())) {
                LocalDatabase.getInstance().setAllStatusesSeen(userId);
            }


        }

        // Scheduled only for another user's status whose seen count has not been sent yet. This
        // check does not depend on the local seen flag above, so a status already marked seen can
        // still schedule it.
        if (!status.getUserId().equals(UserSession.currentUid()) && !status.isSeenCountSent()) {

            SetStatusSeenJob.schedule(userId, status.getStatusId());
        }
    }

    /**
     * Plays from the local path when that file exists; otherwise downloadStatus fetches the video
     * and passes the result to statusDownloadCallback.
     */
    private void showVideoStatus(Status status) {
        if (status.getLocalPath() != null && FileUtils.isFileExists(status.getLocalPath())) {
            playVideo(status.getLocalPath());


        } else {
            downloadStatus(status);
        }
    }

    /**
     * Loads the decoded thumbnail without animation; the signed-in user is labelled with the "you"
     * string instead of a name.
     */
    private void showUserInfo(User myUser) {
        Glide.with(this)
                .load(ImageUtils.decodeThumb(myUser.getThumbImg()))
                .dontAnimate()
                .into(profileImage);

        if (myUser.getUid().equals(UserSession.currentUid()))
            usernameText.setText(getResources().getString(R.string.you));
        else
            usernameText.setText(myUser.getUserName());

    }

    private void showTime(long timestamp) {
        statusTimeText.setText(TimeUtils.formatStatusTime(timestamp));

    }

    /**
     * The background string must be something Color.parseColor accepts, such as "#FF5722", or it
     * throws. The font is loaded from the assets "fonts/" folder only when FontAssets reports that
     * it exists; otherwise the current typeface stays. Progress for this index is started directly
     * here.
     */
    private void showTextStatus(TextStatus textStatus) {
        rootLayout.setBackgroundColor(Color.parseColor(textStatus.getBackgroundColor()));

        String font = textStatus.getFontName();
        if (FontAssets.fontExists(font)) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + font);
            statusText.setTypeface(typeface);
        }
        statusText.setText(textStatus.getText());
        storiesProgressView.start(currentIndex);
    }

    private void downloadStatus(Status status) {
        initDownloadCallback();

        // The target file is derived from the status id and type. The callback is created only if
        // onNext() or onPrev() cleared it.
        File file = FileUtils.getStatusFile(status.getStatusId(), status.getType());
        VideoUrlResolver.download(status.getStatusId(), status.getContent(), file, statusDownloadCallback);

    }

    /**
     * Records the pause time for resumeStory, stops the progress animation, and pauses a video
     * status only if it is actually playing.
     */
    final void pauseStory() {
        pauseTime = System.currentTimeMillis();
        storiesProgressView.pause();

        // if current item is video, and video is playing , so pause it
        if (statuses.get(currentIndex).getType() == 2 && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * @return true if the story was paused for longer than minPauseDuration
     */
    final boolean resumeStory() {

        long currentTime = System.currentTimeMillis();

        // if current item is video, and video is not playing , so start video
        if (statuses.get(currentIndex).getType() == 2 && !videoView.isPlaying()) {
            videoView.start();
        }
        storiesProgressView.resume();
        // For example, pauseTime 1000 and currentTime 1400 give 400, which is not above 500, so
        // the result is false.
        return (minPauseDuration < (currentTime - pauseTime));
    }

    /**
     * Loads the given path and attaches the shared prepare and error listeners; start() is not
     * called here.
     */
    final void playVideo(String path) {
        videoView.requestFocus();
        videoView.setVideoURI(Uri.parse(path));
        videoView.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(onPreparedListener);
        videoView.setOnErrorListener(onErrorListener);


    }

    private void loadImage(Status status) {
        // A status with no local path is loaded from its content field, and the result goes to an
        // ImageLoadTarget bound to this activity.
        String image = status.getLocalPath() == null ? status.getContent() : status.getLocalPath();

        Glide.with(this).load(image).into(new ImageLoadTarget(this));
    }


    /**
     * Stops the video and clears the callback before the bounds check, so playback stops even at
     * the last status. When currentIndex + 1 would go past the end, for example at index 2 of 3
     * statuses, nothing is redrawn.
     */
    @Override
    public void onNext() {
        videoView.stopPlayback();
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);
        statusDownloadCallback = null;


        if (currentIndex + 1 > statuses.size() - 1) {
            return;
        }
        currentIndex++;


        showStatus(statuses.get(currentIndex));


    }

    /**
     * Works like onNext: the video is stopped and its listeners detached first. At index 0 the
     * method returns without redrawing; otherwise the previous status is shown.
     */
    @Override
    public void onPrev() {
        videoView.stopPlayback();
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);
        statusDownloadCallback = null;


        if (currentIndex - 1 < 0) {
            return;
        }
        currentIndex--;

        showStatus(statuses.get(currentIndex));

    }

    @Override
    public void onComplete() {
        // Called when the progress view has run through every status, and closes the screen.
        finish();
    }


    @Override
    public void onPull(float v) {

    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onPullComplete() {
        // Completing the pull-to-dismiss gesture closes the screen; onPull, onPullStart and
        // onPullCancel do nothing.
        finish();
    }

    /**
     * Stops any video and releases the progress view before the base class teardown.
     */
    @Override
    protected void onDestroy() {
        //in case of video ..stop play it
        videoView.stopPlayback();
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);
        storiesProgressView.destroy();
        super.onDestroy();

    }

    @Override
    public void onPullCancel() {

    }


}
