package com.devlomi.fireapp.services;

import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.devlomi.fireapp.activities.CallingActivity;
import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.CallNotifications;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.devlomi.fireapp.utils.MyApp;
import com.devlomi.fireapp.utils.UserSession;
import com.sinch.android.rtc.calling.Call;
import com.sinch.android.rtc.calling.CallDetails;

/**
 * Runs when the session check reports back. A true result skips the call entirely, with no
 * activity, notification or ringing.
 */
class IncomingCallHandler implements UserSession.BooleanCallback {
    final CallingService.CallListener listener;
    final Call call;

    IncomingCallHandler(CallingService.CallListener listener, Call call) {
        this.listener = listener;
        this.call = call;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {

            return;
        }

        if (call == null) {
            return;
        }

        String callId = call.getCallId();

        //the call is handled before, so we shouldn't handle it again
        if (LocalDatabase.getInstance().isCallHandled(callId)) {
            return;
        }

        // Leaves the call alone while a call screen is open. This check comes before the service
        // is marked incoming.
        if (MyApp.isCallScreenOpen()) {


            return;
        }


        //tells the service that it has an incoming call
        listener.service.setIncoming(true);


        //get the callLog to get the real phone number of the caller
        CallRecord callLog = LocalDatabase.getInstance().getCall(callId);

        // Defaults to empty when no call log was saved for this id, so the extra and the
        // notification still get a string.
        String phoneNumber = "";
        if (callLog != null) {
            //real phone number saved in the callLog object
            phoneNumber = callLog.getPhoneNumber();
        }

        Log.d("PhoneNumber", "onIncomingCall: " + phoneNumber);


        CallDetails callDetails = call.getDetails();
        String uid = call.getRemoteUserId();

        User user = LocalDatabase.getInstance().getUser(uid);

        boolean isVideoCall = callDetails.isVideoOffered();


        //open the CallingActivity and pass the callId
        Intent intent = new Intent(listener.service, CallingActivity.class);
        // Type 4 is also the type CallServiceConnection stores on the call log it creates.
        intent.putExtra("phone-call-type", 4);
        intent.putExtra("call-id", callId);
        intent.putExtra("uid", uid);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("is_video", isVideoCall);
        //FLAG_ACTIVITY_NEW_TASK to launch the app because we launch it from the service
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The activity starts before the foreground notification. The service then registers as
        // the call's listener so it hears later call events.
        listener.service.startActivity(intent);
        call.addCallListener(listener.service);


        CallNotifications callNotifications = new CallNotifications(listener.service);
        Notification notification = callNotifications.buildIncoming(user, phoneNumber, callId, isVideoCall, listener.service.getNotificationId());


        // Uses the same id that was passed to buildIncoming, so the foreground notification is the
        // incoming-call one.
        listener.service.startForeground(listener.service.getNotificationId(), notification);
        // Rings only in normal ringer mode with a ringer present. Silent or vibrate mode skips the
        // sound but keeps the notification.
        if (listener.service.ringer != null && listener.service.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            listener.service.setAudioMode(AudioManager.MODE_NORMAL);
            listener.service.ringer.playRingtone();
        }

    }
}
