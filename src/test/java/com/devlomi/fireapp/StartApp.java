package com.devlomi.fireapp;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.devlomi.fireapp.utils.FireConstants;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: launches the app from its launcher intent as a device would, with the
 * user signed in that -Dfirebase.auth.uid names (a new user by default; -Dstart.name gives them the
 * profile they set up before), follows it to the screen it opens, saves that screen as
 * target/screen.png and prints the texts on it. Run it by name: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Defaults are set only when no uid is given. A given uid keeps whatever phone was passed,
        // or none.
        if (System.getProperty("firebase.auth.uid") == null) {
            System.setProperty("firebase.auth.uid", "me");
            System.setProperty("firebase.auth.phone", "+15550100");
        }
        String name = System.getProperty("start.name");
        // Written before the app starts, so the profile is there from its first screen on.
        if (name != null) {
            // the profile this user set up on an earlier run, as their app wrote it
            FireConstants.usersRef.child(System.getProperty("firebase.auth.uid"))
                    .child("name").setValue(name);
        }
        // The screen to open is the one the manifest names for the launcher, loaded by its class
        // name.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // Runs the work the app posted to the main thread during start-up before following what it
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        activity = follow(activity);
        String chat = System.getProperty("start.chat");
        if (chat != null) {
            // another user (+15550111) writes this text, as their app writes it; the user opens the
            // chat from the chats tab and answers
            Map<String, Object> message = new HashMap<>();
            message.put("messageId", "start-1");
            message.put("type", 1);
            message.put("content", chat);
            // timestamp is a string of milliseconds, not a number.
            message.put("timestamp", String.valueOf(System.currentTimeMillis()));
            message.put("fromId", "peer");
            message.put("toId", System.getProperty("firebase.auth.uid"));
            message.put("fromPhone", "+15550111");
            message.put("isGroup", false);
            // Written under the same key as its messageId.
            FireConstants.messageRef(false, System.getProperty("firebase.auth.uid"), null)
                    .updateChildren(Collections.singletonMap("start-1", message));
            shadowOf(Looper.getMainLooper()).idle();
            activity = follow(activity);
            RecyclerView chats = activity.findViewById(com.ayt.totokia.R.id.rv_chats);
            // Expects the new chat at position 0. The holder is null if that row isn't laid out.
            chats.findViewHolderForAdapterPosition(0).itemView.performClick();
            activity = follow(activity);
            ((EditText) activity.findViewById(com.ayt.totokia.R.id.et_message)).setText("Hi!");
            activity.findViewById(com.ayt.totokia.R.id.record_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Measured and laid out at exactly the bitmap's size, so the whole screen is drawn.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory, which is the project's own under mvn.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + ", saved as " + png.getAbsolutePath());
        // Texts come depth first in view order, typed text in edit boxes included.
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Texts on it: " + texts);
    }

    /** As the system would: runs the services the app starts and opens the screens it starts. */
    private static Activity follow(Activity activity) throws Exception {
        Intent next;
        // Loops until nothing more is started, since a started service or screen may start others
        // in turn.
        while ((next = nextStarted()) != null) {
            Class<?> component = Class.forName(next.getComponent().getClassName());
            if (Service.class.isAssignableFrom(component)) {
                // Flags 0 and start id 1, as a first start.
                Robolectric.buildService(component.asSubclass(Service.class), next).create().startCommand(0, 1);
            } else {
                // The latest started screen becomes the one returned.
                activity = Robolectric.buildActivity(component.asSubclass(Activity.class), next).setup().visible().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static Intent nextStarted() {
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Services are taken first, so a screen started alongside one waits until the service has
        // run.
        return service != null ? service : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
