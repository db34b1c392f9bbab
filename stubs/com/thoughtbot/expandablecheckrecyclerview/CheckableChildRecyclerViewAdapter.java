// Stand-in for thoughtbot expandablecheckrecyclerview (not served; expandablerecyclerview is): an
// expandable list whose child rows check and uncheck on a tap, kept in the group's selectedChildren.
package com.thoughtbot.expandablecheckrecyclerview;

import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder>
        extends ExpandableRecyclerViewAdapter<GVH, CCVH> {

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public CCVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return onCreateCheckChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(CCVH holder, int flatPosition, ExpandableGroup group, int childIndex) {
        CheckedExpandableGroup checkedGroup = (CheckedExpandableGroup) group;
        holder.getCheckable().setChecked(checkedGroup.selectedChildren[childIndex]);
        // A tap always flips just this child, as a multi-check group would, while the library
        // hands the tap to the group's own onChildClicked, so its single-check groups uncheck the
        // other children.
        holder.itemView.setOnClickListener(v -> {
            checkedGroup.selectedChildren[childIndex] = !checkedGroup.selectedChildren[childIndex];
            holder.getCheckable().setChecked(checkedGroup.selectedChildren[childIndex]);
        });
        onBindCheckChildViewHolder(holder, flatPosition, checkedGroup, childIndex);
    }

    public abstract CCVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CCVH holder, int flatPosition, CheckedExpandableGroup group, int childIndex);
}
