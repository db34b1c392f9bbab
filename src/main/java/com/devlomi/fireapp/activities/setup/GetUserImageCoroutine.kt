/*
 * Downloads the file at the activity's photoUrl into a new temp file, then writes the entered
 * username and that URL to the current user's record. Only when both the download and the save
 * succeed is the temp file shown as the user image; any other outcome goes to onImageFailed.
 */
package com.devlomi.fireapp.activities.setup

import android.app.ProgressDialog
import android.widget.EditText
import com.ayt.totokia.R
import com.devlomi.fireapp.common.extensions.await
import com.devlomi.fireapp.utils.FileUtils
import com.devlomi.fireapp.utils.FireConstants
import com.devlomi.fireapp.utils.UserSession
import com.google.firebase.storage.FirebaseStorage

internal suspend fun getUserImage(activity: SetupUserActivity, prd: ProgressDialog) {
    val file = FileUtils.createTempFile()
    // await() on the task starts the download, the second await() suspends until it is done
    val downloaded = FirebaseStorage.getInstance()
            .getReferenceFromUrl(activity.photoUrl!!)
            .getFile(file)
            .await()
            .await()
    if (downloaded) {
        // Only the username text and photoUrl go into the map here; no local file path is passed.
        val map = SetupUserActivity.createUserInfoMap(activity, activity.findViewById<EditText>(R.id.et_username_setup)!!.text.toString(), activity.photoUrl)
        val success = FireConstants.usersRef.child(UserSession.currentUid()!!).updateChildren(map).await().await()
        prd.dismiss()
        if (success)
            SetupUserActivity.setUserImage(activity, file)
        else
            SetupUserActivity.onImageFailed(activity)

    } else
        SetupUserActivity.onImageFailed(activity)
}
