/*
 * Shows contacts as expandable groups whose children are checkable phone numbers, built on the
 * library's checkable-child adapter. Group rows show the group title, and child rows show a number
 * read from the group's items, which are cast to RealmString. expandAllGroups walks the groups in
 * order. It turns each group index into a flat row position by summing the rows of the groups
 * before it, using the current expanded flags.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.RealmString;
import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class ContactPickerAdapter extends CheckableChildRecyclerViewAdapter<ContactPickerAdapter.ContactNameViewHolder
        , ContactPickerAdapter.PhoneNumberViewHolder> {


    public ContactPickerAdapter(List<? extends CheckedExpandableGroup> groups) {
        super(groups);
    }


    @Override
    public ContactNameViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_contact_picker, parent, false);
        return new ContactNameViewHolder(v);
    }

    @Override
    public PhoneNumberViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_phone_number, parent, false);
        return new PhoneNumberViewHolder(v);
    }

    @Override
    public void onBindGroupViewHolder(ContactNameViewHolder holder, int groupPosition, ExpandableGroup group) {

        holder.bind(group);

    }

    @Override
    public void onBindCheckChildViewHolder(PhoneNumberViewHolder holder, int groupPosition, CheckedExpandableGroup group, int childPosition) {


        List phoneNumbers = group.getItems();

        // Each group's items must be RealmString values; any other type throws ClassCastException
        // here.
        String number = ((RealmString) phoneNumbers.get(childPosition)).getValue();
        holder.setNumber(number);

    }

    /**
     * Returns every group as given, checked or not; no filtering by selection is done here.
     */
    public List<? extends ExpandableGroup> getSelectedItems() {
        return getGroups();
    }

    /**
     * Toggles each group's header in turn. Because earlier groups are toggled first, each header
     * position already counts their newly shown children. Example: two collapsed groups of 2 and 3
     * numbers give position 0 for the first, then 3 (its header plus 2 children) for the second.
     */
    public void expandAllGroups() {
        for (int i = 0; i < expandableList.groups.size(); i++) {
            toggleGroup(countRowsBeforeGroup(i));
        }
    }

    /**
     * Gives the flat row index of a group's header as the sum of rows taken by all groups before
     * it, so group 0 maps to 0.
     */
    private int countRowsBeforeGroup(int groupIndex) {
        int count = 0;
        for (int i = 0; i < groupIndex; i++) {
            count += countRowsInGroup(i);
        }
        return count;
    }

    private int countRowsInGroup(int groupIndex) {
        //check if group is opened or not
        boolean isExpanded = expandableList.expandedGroupIndexes.get(groupIndex);

        // Example: an expanded group with 3 numbers takes 4 rows, and a collapsed one takes 1.
        if (isExpanded) {
            //return list size + 1 to be able to add group header row
            return expandableList.groups.get(groupIndex).getItemCount() + 1;
        } else {
            //return just the header row
            return 1;
        }
    }


    class ContactNameViewHolder extends GroupViewHolder {
        private TextView nameView;


        public ContactNameViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_contact_name_pick);
        }

        public void bind(ExpandableGroup group) {
            nameView.setText(group.getTitle());
        }
    }

    class PhoneNumberViewHolder extends CheckableChildViewHolder {

        private CheckedTextView numberView;

        public PhoneNumberViewHolder(View itemView) {
            super(itemView);

            numberView = (CheckedTextView) itemView.findViewById(R.id.check_text_view_number);

        }

        public void setNumber(String number) {
            numberView.setText(number);
        }

        @Override
        public Checkable getCheckable() {
            return numberView;
        }
    }

}
