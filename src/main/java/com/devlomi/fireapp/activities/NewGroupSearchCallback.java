package com.devlomi.fireapp.activities;

import com.devlomi.fireapp.views.common.SelectionView;

class NewGroupSearchCallback implements SelectionView.OnSelectedListener {
    final NewGroupDoneClickListener selectionHandler;

    NewGroupSearchCallback(NewGroupDoneClickListener selectionHandler) {
        this.selectionHandler = selectionHandler;
    }
    /**
     * Applies the selection to the group being edited in edit mode, otherwise to a new group.
     */
    @Override
    public void onSelected(String query) {
        if (selectionHandler.activity.isEditMode) {
            selectionHandler.activity.applyToExistingGroup(query);

        } else
            selectionHandler.activity.applyToNewGroup(query);
    }
}
