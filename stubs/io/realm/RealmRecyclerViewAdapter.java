// Stand-in for Realm (io.realm): Realm is served but its native library runs only on Android devices.
// One in-memory store for the process; live results re-run their query when a write is committed.
package io.realm;

import android.support.v7.widget.RecyclerView;

/**
 * Unlike Realm's adapter, which turns each change set into item range notifications, any change
 * redraws the whole list.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private OrderedRealmCollection<T> adapterData;
    private final RealmChangeListener<Object> listener = changed -> notifyDataSetChanged();

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate) {
            listen(adapterData, true);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoUpdate) {
            listen(adapterData, false);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void listen(OrderedRealmCollection<T> data, boolean add) {
        if (data instanceof RealmResults) {
            RealmResults results = (RealmResults) data;
            if (add) {
                results.addChangeListener((RealmChangeListener) listener);
            } else {
                results.removeChangeListener((RealmChangeListener) listener);
            }
        } else if (data instanceof RealmList) {
            RealmList list = (RealmList) data;
            if (add) {
                list.addChangeListener((RealmChangeListener) listener);
            } else {
                list.removeChangeListener((RealmChangeListener) listener);
            }
        }
    }

    /**
     * Only null data counts as zero here, while Realm's adapter also gives zero once its data is
     * no longer valid.
     */
    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public T getItem(int index) {
        return adapterData == null || index < 0 || index >= adapterData.size() ? null : adapterData.get(index);
    }

    public OrderedRealmCollection<T> getData() {
        return adapterData;
    }

    public void updateData(OrderedRealmCollection<T> data) {
        if (autoUpdate) {
            listen(adapterData, false);
            listen(data, true);
        }
        adapterData = data;
        notifyDataSetChanged();
    }
}
