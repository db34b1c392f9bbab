// Stand-in for firebase-common's FirebaseApp (its served parts need Google Play services): holds the
// application context that the stand-in server's pushes reach the app through. Where no start-up
// provider made it, it is made from the running application.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Replaces an earlier app here; the real call returns the existing default app.
        instance = new FirebaseApp(context);
        return instance;
    }

    /** The app, or null when no application runs in this process. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (application != null) initializeApp((Context) application);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
