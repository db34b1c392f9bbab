/*
 * Shows a list of Realm string values, one per row, and hands row taps and long presses to an
 * optional listener along with the row's adapter position. The listener is read when a tap
 * happens, so one set after binding still receives it.
 */
package app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.RealmString;

import io.realm.RealmList;

public class ContactDetailsAdapter extends RecyclerView.Adapter {

    private RealmList<RealmString> contacts;

    /**
     * Package-private so the click listener classes can read it; null means taps are ignored.
     */
    ItemActionListener listener;

    /**
     * Callers implement this to get the view and adapter position of a tapped or long-pressed row.
     */
    public interface ItemActionListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public ContactDetailsAdapter(RealmList<RealmString> contacts) {
        this.contacts = contacts;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContactDetailsViewHolder contactDetailsViewHolder = (ContactDetailsViewHolder) holder;
        final RealmString user = contacts.get(position);
        contactDetailsViewHolder.numberText.setText(user.getValue());
        // Listeners keep the holder rather than the position, so a tap reports the position at tap
        // time, not at bind time.
        contactDetailsViewHolder.itemView.setOnClickListener(new ContactItemClickListener(this, holder));
        contactDetailsViewHolder.itemView.setOnLongClickListener(new ContactItemLongClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_details, parent, false);
        return new ContactDetailsViewHolder(view);
    }

    class ContactDetailsViewHolder extends RecyclerView.ViewHolder {
        private TextView numberText;

        public ContactDetailsViewHolder(View itemView) {
            super(itemView);

            numberText = (TextView) itemView.findViewById(R.id.tv_number_details);
        }
    }

}
