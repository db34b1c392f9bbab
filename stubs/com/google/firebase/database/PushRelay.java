// Part of the stand-in server: what its functions do on a new message. A message written under
// messages/<uid> is pushed to the device whose token is tokens/<uid>; one under groupMessages/<id>
// to the devices following topic <id>. This process is one device: a push meant for it starts the
// app's messaging service, as Firebase Cloud Messaging would. A Sinch call (sinchCalls/<id>, see the
// Sinch stand-in) is pushed to its callee when it is made and when its caller ends it unanswered.
package com.google.firebase.database;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PushRelay {
    private PushRelay() {
    }

    /** Called after each write of stored (null for a removal) at path. */
    static void written(FirebaseDatabase database, String path, Object stored) {
        String[] keys = FirebaseDatabase.split(path);
        if (keys.length >= 2 && keys[0].equals("sinchCalls")) {
            // a new call, or one the caller ended before it was answered or declined
            boolean ended = keys.length == 3 && keys[2].equals("state") && "ended".equals(stored)
                    && database.read("sinchCalls/" + keys[1] + "/answered") == null
                    && database.read("sinchCalls/" + keys[1] + "/declined") == null;
            if (keys.length == 2 || ended) pushCall(database, keys[1]);
            return;
        }
        if (keys.length < 2 || !(keys[0].equals("messages") || keys[0].equals("groupMessages"))) return;
        if (keys.length == 3 && stored instanceof Map) {
            push(database, keys[0], keys[1], (Map<?, ?>) stored);
        } else if (keys.length == 2 && stored instanceof Map) {
            for (Object message : ((Map<?, ?>) stored).values()) {
                if (message instanceof Map) push(database, keys[0], keys[1], (Map<?, ?>) message);
            }
        }
    }

    private static void pushCall(FirebaseDatabase database, String callId) {
        Object call = database.read("sinchCalls/" + callId);
        if (!(call instanceof Map)) return;
        Map<?, ?> fields = (Map<?, ?>) call;
        Map<String, Object> payload = new HashMap<>();
        payload.put("sinchCallId", callId);
        payload.put("sinchCaller", fields.get("caller"));
        payload.put("sinchVideo", fields.get("video"));
        payload.put("sinchState", fields.get("state"));
        if (fields.get("headers") instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) fields.get("headers")).entrySet()) {
                payload.put("header." + header.getKey(), header.getValue());
            }
        }
        push(database, "messages", String.valueOf(fields.get("callee")), payload);
    }

    private static void push(FirebaseDatabase database, String box, String to, Map<?, ?> message) {
        FirebaseApp app = FirebaseApp.getInstance();
        if (app == null) return;
        String myToken = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        boolean forMe = box.equals("messages")
                ? myToken.equals(database.read("tokens/" + to))
                : FirebaseMessaging.getInstance().isSubscribed(to);
        if (!forMe) return;
        Context context = app.getApplicationContext();
        Intent intent = new Intent(FirebaseMessagingService.MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services.isEmpty()) return;
        intent.setClassName(context, services.get(0).serviceInfo.name);
        // A push's data holds text only: a map value (a location, a contact's numbers) goes as JSON.
        for (Map.Entry<?, ?> entry : message.entrySet()) {
            Object value = entry.getValue() instanceof Map ? new JSONObject((Map<?, ?>) entry.getValue()) : entry.getValue();
            intent.putExtra(String.valueOf(entry.getKey()), String.valueOf(value));
        }
        if (box.equals("groupMessages")) intent.putExtra("from", "/topics/" + to);
        context.startService(intent);
    }
}
