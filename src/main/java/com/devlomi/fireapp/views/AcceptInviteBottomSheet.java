/*
 * Shows an invite sheet that starts in a fetching state and switches to the group's name, creator,
 * participant count, member strip and icon when showGroup is called. onAttach casts the host
 * context to AcceptInviteListener. The join button reaches that listener through
 * JoinClickListener, and any dismissal reaches it through onDismiss; cancel only dismisses the
 * sheet. showLoading and showGroup switch between the fetching and info constraint groups. Both
 * depend on views bound in onCreateView, so they must run after the view exists.
 */
package com.devlomi.fireapp.views;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.ParticipantsAdapter;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.model.realms.RealmGroup;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.ContactUtils;
import com.devlomi.fireapp.utils.MyApp;

public class AcceptInviteBottomSheet extends BottomSheetDialogFragment {

    /**
     * Package-visible so JoinClickListener can read it. It stays null until onAttach runs, which
     * is why both callers check it.
     */
    AcceptInviteListener listener;

    private TextView fetchingText;
    private Group fetchingGroup;
    private Button joinButton;
    private Button cancelButton;
    private RecyclerView membersList;
    private TextView participantsCountText;
    private ImageView groupIcon;
    private TextView groupNameText;
    private TextView groupCreatorText;
    private Group groupInfoGroup;

    private void bindViews(View view) {
        fetchingText = (TextView) view.findViewById(R.id.tv_fetching_group);
        fetchingGroup = (Group) view.findViewById(R.id.cgroup_fetching);
        joinButton = (Button) view.findViewById(R.id.btn_join_group);
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        membersList = (RecyclerView) view.findViewById(R.id.rv);
        participantsCountText = (TextView) view.findViewById(R.id.tv_participants_count);
        groupIcon = (ImageView) view.findViewById(R.id.img_group_icon);
        groupNameText = (TextView) view.findViewById(R.id.tv_group_name);
        groupCreatorText = (TextView) view.findViewById(R.id.tv_group_creator);
        groupInfoGroup = (Group) view.findViewById(R.id.cgroup_group_info);

    }

    /**
     * Reuses the fetching group with the loading text instead of the fetching text, and hides the
     * info group again.
     */
    public void showLoading() {
        groupInfoGroup.setVisibility(View.GONE);
        fetchingGroup.setVisibility(View.VISIBLE);
        fetchingText.setText(MyApp.getAppContext().getResources().getString(R.string.loading));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View viewRoot = inflater.inflate(R.layout.accept_invite_bottom_sheet, container, false);

        bindViews(viewRoot);
        // Initial state shown until showGroup is called: the fetching text is visible and the info
        // group is hidden.
        fetchingText.setText(MyApp.getAppContext().getResources().getString(R.string.fetching_group));
        fetchingGroup.setVisibility(View.VISIBLE);
        groupInfoGroup.setVisibility(View.GONE);
        joinButton.setOnClickListener(new JoinClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        return viewRoot;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AcceptInviteListener fails here with ClassCastException.
        listener = (AcceptInviteListener) context;
    }

    public void showGroup(User user, int participantCount) {
        fetchingGroup.setVisibility(View.GONE);
        groupInfoGroup.setVisibility(View.VISIBLE);
        // The sheet's title comes from the user's name, while the group details come from
        // user.getGroup().
        groupNameText.setText(user.getUserName());

        RealmGroup group = user.getGroup();

        // When the user has no group, only the name is set. The creator, count, member list and
        // icon keep whatever the layout already held.
        if (group != null) {
            String createdBy = MyApp.getAppContext().getResources().getString(R.string.created_by) + " " +
                    ContactUtils.getDisplayName(getContext(), group.getCreatedBy());

            groupCreatorText.setText(createdBy);

            // The count comes from the argument, not from the size of group.getUsers(), so the two
            // can differ.
            participantsCountText.setText(participantCount + " " + MyApp.getAppContext().getResources().getString(R.string.participants));
            ParticipantsAdapter adapter = new ParticipantsAdapter(group.getUsers(), getContext());
            // The member avatars scroll horizontally.
            membersList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            membersList.setAdapter(adapter);

            // Any exception from the image load is printed and swallowed, so the rest of the sheet
            // still shows.
            try {
                Glide.with(getContext())
                        .load(user.getPhoto())
                        .into(groupIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissal can happen before onAttach has set the listener, hence the null check.
        if (listener != null) {
            listener.onDismiss();

        }
    }

    /**
     * The host implements this to handle the join tap and to be told whenever the sheet is
     * dismissed, whether by cancel or otherwise.
     */
    public interface AcceptInviteListener {
        void onJoinClicked();

        void onDismiss();
    }
}
