package com.devlomi.fireapp.activities.setup

import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.ayt.totokia.R
import com.devlomi.fireapp.common.extensions.awaitSnapshot
import com.devlomi.fireapp.utils.FireConstants
import com.devlomi.fireapp.utils.UserSession
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Loads the user's stored photo URL into the activity. On a failure the activity keeps its
 * previous photoUrl and the spinner is hidden.
 */
internal suspend fun fetchUserPhoto(activity: SetupUserActivity) {
    try {
        // awaitSnapshot() starts the read, await() suspends until it is done
        val snapshot = FireConstants.usersRef.child(UserSession.currentUid()).child("photo")
            .awaitSnapshot()
            .await()

        // No photo stored: an empty photoUrl marks that there is nothing to load, and the spinner
        // is hidden because no load will ever finish it.
        if (snapshot.value == null) {
            activity.photoUrl = ""
            val progressBar = activity.findViewById<ProgressBar>(R.id.progress_bar_setup_user_img)
            progressBar!!.visibility = View.GONE
        } else {
            activity.photoUrl = snapshot.getValue(String::class.java)
            // The listener is attached before the target view is set, so it is in place when
            // loading begins.
            val request = Glide.with(activity).load(activity.photoUrl)
            request.listener(PhotoLoadListener(activity))
            request.into(activity.findViewById<CircleImageView>(R.id.user_img_setup))
        }


    } catch (e: Exception) {
        e.printStackTrace()
        activity.findViewById<ProgressBar>(R.id.progress_bar_setup_user_img)!!.visibility = View.GONE
    }
}
