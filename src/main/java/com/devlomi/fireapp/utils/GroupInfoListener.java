package com.devlomi.fireapp.utils;

import android.content.Context;

import com.devlomi.fireapp.model.realms.RealmGroup;
import com.devlomi.fireapp.model.realms.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

import io.realm.RealmList;

final class GroupInfoListener implements ValueEventListener {
    final String groupId;
    final GroupManager.UserCallback callback;
    final Context context;

    GroupInfoListener(String groupId, GroupManager.UserCallback callback, Context context) {
        this.groupId = groupId;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        DataSnapshot infoSnapshot = dataSnapshot.child("info");
        DataSnapshot usersSnapshot = dataSnapshot.child("users");
        User user = new User();
        String groupName = infoSnapshot.child("name").getValue(String.class);
        String groupPhoto = infoSnapshot.child("photo").getValue(String.class);
        String createdByUid = infoSnapshot.child("createdBy").getValue(String.class);
        user.setUserName(groupName);
        user.setPhoto(groupPhoto);

        // The group size is read before the member loops and passed to the callback in place of an
        // index.
        int groupSize = (int) usersSnapshot.getChildrenCount();

        int i = 0;

        String firstMember = null;
        // firstMember ends as the last key seen in at most six children, the last one looked up
        // below: i reaches 5 on the sixth child, which breaks after its key is taken. With 10
        // members the sixth key is kept; with 3, the third.
        for (DataSnapshot snapshot : usersSnapshot.getChildren()) {
            firstMember = snapshot.getKey();

            if (i == 5)

                break;

            i++;


        }

        RealmGroup group = new RealmGroup();
        group.setGroupId(groupId);

        group.setCreatedBy(createdByUid);

        RealmList<User> members = new RealmList<>();
        int count = 0;
        // At most six members are looked up: count reaches 6 after six children, and the seventh
        // child breaks the loop.
        for (DataSnapshot snapshot : usersSnapshot.getChildren()) {
            if (count == 6)
                break;

            count++;

            String uid = snapshot.getKey();
            User foundUser = LocalDatabase.getInstance().getUser(uid);

            if (foundUser != null) {
                members.add(foundUser);
                // The callback fires only when the member matching firstMember is found locally. A
                // missing user defers that check to GroupMemberListener.
                if (firstMember.equals(foundUser.getUid())) {
                    if (callback != null) {

                        group.setUsers(members);


                        user.setGroup(group);
                        callback.onUser(user, groupSize);
                    }
                }
            } else {
                // Every deferred load shares the same members list, group and user objects.
                UserSession.fetchUser(context, uid, new GroupMemberListener(this, firstMember, group, members, user, groupSize));

            }

        }


    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
