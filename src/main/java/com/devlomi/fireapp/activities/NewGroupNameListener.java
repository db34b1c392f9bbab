package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.views.common.SelectionView;

class NewGroupNameListener implements SelectionView.OnSelectedListener {
    /**
     * The name goes to the activity of the done listener that made this one; no other state is
     * held.
     */
    final NewGroupDoneClickListener doneListener;

    NewGroupNameListener(NewGroupDoneClickListener doneListener) {
        this.doneListener = doneListener;
    }
    /**
     * Applies the typed name to the group being edited in edit mode, otherwise to a new group.
     */
    @Override
    public void onSelected(String name) {
        if (doneListener.activity.isEditMode) {
            doneListener.activity.applyToExistingGroup(name);

        } else
            doneListener.activity.applyToNewGroup(name);
    }
}
