/*
 * Binds to CallingService to parse push headers for a call and record the outcome locally. connect
 * stores the headers as pending and starts the bind. When the binder arrives, onServiceConnected
 * parses them. A cancelled call marks its stored record as type 4 and shows a missed notification;
 * otherwise a new CallRecord of type 4 is saved from the phoneNumber and timestamp headers. The
 * pending headers are cleared at the end of each connection, so each connect handles one set.
 */
package com.devlomi.fireapp.services;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.devlomi.fireapp.model.realms.CallRecord;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.CallNotifications;
import com.devlomi.fireapp.utils.LocalDatabase;
import com.sinch.android.rtc.NotificationResult;
import com.sinch.android.rtc.calling.CallNotificationResult;


import java.util.Map;

class CallServiceConnection implements ServiceConnection {
    final MyFCMService service;
    /**
     * Headers waiting for the binder; null means nothing to parse, so a connection without a prior
     * connect does nothing.
     */
    private Map pendingHeaders;

    CallServiceConnection(MyFCMService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (pendingHeaders != null) {
            CallingService.CallingBinder callingBinder = (CallingService.CallingBinder) iBinder;
            if (callingBinder != null) {
                NotificationResult notificationResult = callingBinder.parseResult(pendingHeaders);
                // Only valid call payloads go on; anything else falls through to clearing the
                // pending headers.
                if (notificationResult.isValid() && notificationResult.isCall()) {
                    CallNotificationResult callResult = notificationResult.getCallResult();
                    String callId = callResult.getCallId();
                    //if incoming call cancelled so mark it as missed call
                    if (callResult.isCallCanceled()) {

                        // The record is typed before the lookups below, whether or not a
                        // notification can then be shown.
                        LocalDatabase.getInstance().setCallType(callId, 4);

                        User user = LocalDatabase.getInstance().getUser(callResult.getRemoteUserId());


                        CallRecord oldCallLog = LocalDatabase.getInstance().getCall(callId);
                        // The notification needs both the local user and the stored record, since
                        // the phone number comes from the record; if either is missing, nothing is
                        // shown.
                        if (user != null && oldCallLog != null) {
                            String phoneNumber = oldCallLog.getPhoneNumber();

                            CallNotifications notifications = new CallNotifications(service);
                            notifications.showMissed(user, phoneNumber);
                        }
                    } else {
                        Map<String, String> headers = callResult.getHeaders();

                        if (!headers.isEmpty()) {
                            String phoneNumber = headers.get("phoneNumber");
                            String timeStamp = headers.get("timestamp");


                            // Both headers must be present; Long.parseLong throws
                            // NumberFormatException on a timestamp that is not a decimal long,
                            // such as "abc".
                            if (!(phoneNumber == null) && !(timeStamp == null)) {

                                //convert the string back to long
                                long time = Long.parseLong(timeStamp);

                                User user = LocalDatabase.getInstance().getUser(callResult.getRemoteUserId());

                                // user is null here when the caller is not stored locally, and is
                                // passed as is.
                                CallRecord callLog = new CallRecord(callId, user, 4, time, phoneNumber, callResult.isVideoOffered());
                                LocalDatabase.getInstance().saveCall(callLog);
                            }
                        }

                    }
                }
            }
        }

        // Cleared even when the binder or payload was rejected, so a later connection does not
        // reparse old headers.
        pendingHeaders = null;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

    public void connect(Map<String, String> headers) {
        this.pendingHeaders = headers;
        Intent intent = new Intent(service.getApplicationContext(), CallingService.class);
        // The flag 1 is Context.BIND_AUTO_CREATE, so CallingService is created if it is not
        // already running.
        service.getApplicationContext().bindService(intent, this, 1);
    }
}
