/*
 * Passes every argument unchanged to ForwardAdapter and adds no behaviour of its own, so it offers
 * that adapter's selection under a separate type name.
 */
package app.adapters;

import android.content.Context;

import com.devlomi.fireapp.model.realms.User;

import io.realm.OrderedRealmCollection;

import java.util.List;

public class UserSelectionAdapter extends ForwardAdapter {
    public UserSelectionAdapter(OrderedRealmCollection<User> data, List<User> selectedUsers, List<User> excludedUsers, boolean showMyNumber, boolean allowCheckedChange, Context context, ForwardAdapter.SelectionListener listener) {
        super(data, selectedUsers, excludedUsers, showMyNumber, allowCheckedChange, context, listener);
    }
}
