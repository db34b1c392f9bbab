/*
 * Uploads the local file at choosenPhoto to the profile image store, then saves its download URL,
 * the entered username and the local path on the current user's record. Once the save succeeds,
 * the local file is shown as the user image; a failed upload or save goes to onImageFailed.
 */
package com.devlomi.fireapp.activities.setup

import android.app.ProgressDialog
import android.net.Uri
import android.widget.EditText
import com.ayt.totokia.R
import com.devlomi.fireapp.common.extensions.await
import com.devlomi.fireapp.common.extensions.awaitTask
import com.devlomi.fireapp.utils.FireConstants
import com.devlomi.fireapp.utils.UserSession
import java.io.File
import java.util.UUID

internal suspend fun uploadUserPhoto(activity: SetupUserActivity, prd: ProgressDialog) {
    val storageRef = FireConstants.imageProfileRef
    // A fresh random UUID per call gives each upload its own object name, so uploads never reuse a
    // name.
    val ref = storageRef.child(UUID.randomUUID().toString() + ".jpg")
    val uploadTask = ref.putFile(Uri.fromFile(File(activity.choosenPhoto)))
    // awaitTask() starts the upload, await() suspends until the finished task is available
    val task = uploadTask.awaitTask().await()
    if (task.isSuccessful) {
        val downloadUrl = task.result!!.downloadUrl.toString()
        val map = SetupUserActivity.createUserInfoMap(activity, activity.findViewById<EditText>(R.id.et_username_setup)!!.text.toString(), downloadUrl, activity.choosenPhoto)
        val success = FireConstants.usersRef.child(UserSession.currentUid()!!).updateChildren(map).await().await()
        prd.dismiss()
        if (success)
            SetupUserActivity.setUserImage(activity, File(activity.choosenPhoto))
        else
            SetupUserActivity.onImageFailed(activity)

    } else {
        SetupUserActivity.onImageFailed(activity)
    }
}
