/*
 * Reads the call type, call id, user id and video flag from the intent, wires the buttons and
 * binds CallingService. The call itself exists only after onServiceConnected, which either places
 * a new call or looks up the existing one by id. From then on updateCallUi checks the call every
 * second through RefreshHandler; once it reports ENDED, it posts a finish through FinishHandler
 * instead. Mute, speaker and camera go through the binder's audio controller, a tap on the screen
 * toggles the controls, and scheduleHideControls hides them after three seconds. onDestroy clears
 * all three handlers and unbinds.
 */
package com.devlomi.fireapp.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.services.CallingService;
import com.devlomi.fireapp.utils.MediaUtils;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.UserSession;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallState;

/**
 * The call screen: an outgoing call ("phone-call-type" 1, "uid", "is_video") is placed once the call
 * service is bound; an incoming one (4, "call-id") is answered or declined. It shows who and how the
 * call stands, mutes, switches the speaker and camera, hangs up, and closes once the call ended.
 */
public class CallingActivity extends AppCompatActivity implements ServiceConnection {
    /**
     * Null until onServiceConnected and again after onServiceDisconnected. mute, unmute and
     * toggleSpeaker call through it, so they need the service bound.
     */
    CallingService.CallingBinder callService;
    /**
     * Null until the service connects; answerCall, hangUp and updateCallUi check for that.
     */
    Call call;
    String callId;
    String userUid;
    String currentUid;
    /**
     * mute and unmute set both flags together.
     */
    boolean muted;
    boolean isMuted;
    /**
     * Starts true because the controls are visible when the screen opens.
     */
    boolean controlsShown = true;
    private boolean speaker;
    private int callType;
    private boolean video;

    ImageView avatarImage;
    TextView nameText;
    private TextView stateText;
    View controlsLayout;
    View switchCameraButton;
    View muteButton;
    View speakerButton;
    View endCallButton;
    View callInfoLayout;
    private View answerLayout;

    private final RefreshHandler refreshHandler = new RefreshHandler(this);
    private final FinishHandler finishHandler = new FinishHandler(this);
    private final Handler controlsHandler = new Handler(Looper.getMainLooper());

    /**
     * Static classes that hold the activity in a field. Both run on the main looper, so the
     * runnables posted to them may touch views.
     */
    static class RefreshHandler extends Handler {
        final CallingActivity activity;

        RefreshHandler(CallingActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }
    }

    static class FinishHandler extends Handler {
        final CallingActivity activity;

        FinishHandler(CallingActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        // Defaults to 1, the outgoing case, when the extra is absent.
        callType = getIntent().getIntExtra("phone-call-type", 1);
        callId = getIntent().getStringExtra("call-id");
        userUid = getIntent().getStringExtra("uid");
        video = getIntent().getBooleanExtra("is_video", false);
        currentUid = UserSession.currentUid();

        avatarImage = findViewById(R.id.img_call_avatar);
        nameText = findViewById(R.id.tv_call_name);
        stateText = findViewById(R.id.tv_call_state);
        controlsLayout = findViewById(R.id.layout_call_controls);
        callInfoLayout = findViewById(R.id.layout_call_info);
        muteButton = findViewById(R.id.btn_mute);
        speakerButton = findViewById(R.id.btn_speaker);
        switchCameraButton = findViewById(R.id.btn_switch_camera);
        endCallButton = findViewById(R.id.btn_end_call);
        answerLayout = findViewById(R.id.layout_answer);

        findViewById(R.id.btn_answer).setOnClickListener(new CallingAnswerClickListener(this));
        findViewById(R.id.btn_decline).setOnClickListener(new CallingDeclineClickListener(this));
        endCallButton.setOnClickListener(new CallingCancelClickListener(this));
        muteButton.setOnClickListener(new MuteToggleListener(this));
        speakerButton.setOnClickListener(new SpeakerToggleListener(this));
        switchCameraButton.setOnClickListener(new CameraSwitchListener(this));
        // The camera switch appears only for video calls, and a tap on the screen is handled by a
        // different listener for video and voice calls.
        switchCameraButton.setVisibility(video ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_call_root).setOnClickListener(video
                ? new VideoControlsToggleListener(this) : new CallControlClickListener(this));
        // An incoming call (type 4) shows answer and decline and hides hang-up; updateCallUi turns
        // this around once the call is established.
        answerLayout.setVisibility(callType == 4 ? View.VISIBLE : View.GONE);
        endCallButton.setVisibility(callType == 4 ? View.GONE : View.VISIBLE);

        // The stored user's name shows at once while fetchUser loads the user from the server. The
        // avatar lookup gets the stored user, which may be null.
        User user = LocalDatabase.getInstance().getUser(userUid);
        if (user != null) nameText.setText(user.getUserName());
        UserSession.fetchUser(this, userUid, new CallingUserLoadCallback(this));
        UserSession.fetchPhotoInfo(user, new CallingAvatarCallback(this));
        // BIND_AUTO_CREATE creates the service if needed; nothing about the call is known until
        // onServiceConnected.
        bindService(new Intent(this, CallingService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app is told the call screen is in front while resumed; onPause clears it.
        MyApp.setCallScreenOpen(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyApp.setCallScreenOpen(false);
    }

    @Override
    protected void onDestroy() {
        // Pending refresh, finish and hide runnables are dropped before unbinding, so none of them
        // runs against a destroyed screen.
        refreshHandler.removeCallbacksAndMessages(null);
        finishHandler.removeCallbacksAndMessages(null);
        controlsHandler.removeCallbacksAndMessages(null);
        // Skipped when the service never connected or has already disconnected.
        if (callService != null) unbindService(this);
        super.onDestroy();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        callService = (CallingService.CallingBinder) binder;
        // A new call is placed only for type 1 with no call id. Any other case, including an
        // incoming call or type 1 with an id, looks the call up by its id.
        if (callType == 1 && callId == null) {
            call = callService.callUser(userUid, video);
            // The id is kept, so a later connection finds this call with getCall instead of
            // placing another.
            callId = call.getCallId();
        } else {
            call = callService.getCall(callId);
        }
        updateCallUi();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        callService = null;
    }

    /** Who, and where the call stands; once it ended the screen closes a moment later. */
    void updateCallUi() {
        // There is nothing to show until the service has connected.
        if (call == null) return;
        CallState state = call.getState();
        if (state == CallState.ESTABLISHED) {
            answerLayout.setVisibility(View.GONE);
            endCallButton.setVisibility(View.VISIBLE);
            // The duration comes in seconds and is turned into milliseconds for formatTime; for
            // example, 75 s becomes 75000 ms.
            stateText.setText(MediaUtils.formatTime(call.getDetails().getDuration() * 1000L));
        } else if (state == CallState.ENDED) {
            stateText.setText(R.string.call_ended);
            // Returns without posting another refresh, so the checks stop once the call ended and
            // the screen closes a second later.
            finishHandler.postDelayed(new CallingFinishRunnable(finishHandler), 1000);
            return;
        } else {
            // Before the call is established, outgoing calls show the calling text and incoming
            // ones say whether it is a video or a voice call.
            stateText.setText(callType != 4 ? R.string.calling
                    : video ? R.string.incoming_video_call : R.string.incoming_voice_call);
        }
        // Every state other than ENDED posts another refresh one second later.
        refreshHandler.postDelayed(new CallingRefreshRunnable(refreshHandler), 1000);
    }

    void answerCall() {
        if (call != null) call.answer();
    }

    void hangUp() {
        // Without a call there is nothing to hang up, so the screen just closes.
        if (call != null) call.hangup();
        else finish();
    }

    /** Both mute controls go through here, so they stay in step. */
    void mute() {
        callService.getAudioController().mute();
        muted = isMuted = true;
        setCallBtnSource(muteButton, true);
    }

    void unmute() {
        callService.getAudioController().unmute();
        muted = isMuted = false;
        setCallBtnSource(muteButton, false);
    }

    void toggleSpeaker(View button) {
        speaker = !speaker;
        if (speaker) callService.getAudioController().enableSpeaker();
        else callService.getAudioController().disableSpeaker();
        setCallBtnSource(button, speaker);
    }

    /** A toggle button shows whether it is on. */
    void setCallBtnSource(View button, boolean on) {
        // The button's look follows its selected state.
        button.setSelected(on);
    }

    void showControls(View view) {
        controlsLayout.setVisibility(View.VISIBLE);
        callInfoLayout.setVisibility(View.VISIBLE);
        controlsShown = true;
    }

    void hideControls(View view) {
        controlsLayout.setVisibility(View.GONE);
        callInfoLayout.setVisibility(View.GONE);
        controlsShown = false;
    }

    void scheduleHideControls() {
        // Pending hides are dropped first, so each tap starts the three-second wait again instead
        // of adding another hide.
        controlsHandler.removeCallbacksAndMessages(null);
        controlsHandler.postDelayed(new CallControlsHideRunnable(this), 3000);
    }
}
