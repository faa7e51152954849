/*
 * Drives a RecyclerView list whose rows can be of several kinds, routing each row to the
 * ItemViewDelegate that AdapterBuilder gives for the item's runtime class. Callers change
 * sourceItems and then call a notify method. An observer registered in the constructor copies
 * sourceItems into items on every notification, and all binding, counting and typing read only
 * that copy. Until the first notification items is null, so getItemCount reports zero.
 * Notifications must come on the main thread, because the copy step throws on any other thread.
 */
package ui.adapter;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<ItemType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A list owned by the caller. Edits to it show only after the next notification copies it into
     * items.
     */
    public List<ItemType> sourceItems;
    /**
     * The snapshot read by the adapter callbacks. It is replaced wholesale on each notification,
     * so positions match the state at the last notify call.
     */
    public List<ItemType> items;
    public final AdapterBuilder delegates;

    public MultiTypeAdapter(@NonNull List<ItemType> sourceItems, @NonNull AdapterBuilder delegates) {
        this.delegates = delegates;
        this.sourceItems = sourceItems;
        observeItemChanges();
    }

    public MultiTypeAdapter(@NonNull AdapterBuilder delegates) {
        this(new ArrayList<>(), delegates);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the value getItemViewType obtained from delegates.getViewType. It is handed
        // back to delegates to pick the delegate that creates the holder.
        final ItemViewDelegate delegate = delegates.getDelegateByViewType(viewType);

        return delegate.createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // A null or empty payload list means a full rebind, so this falls through to the
        // two-argument overload. Otherwise the delegate receives the payloads, and its default
        // convertWithPayloads also does a full convert.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        ItemType item = items.get(position);
        // The delegate is chosen by the item's runtime class, not by the holder's view type.
        ItemViewDelegate delegate = (ItemViewDelegate) delegates.getDelegateByClass(item.getClass());
        delegate.convertWithPayloads(holder, item, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemType item = items.get(position);
        ItemViewDelegate delegate = (ItemViewDelegate) delegates.getDelegateByClass(item.getClass());
        delegate.convert(holder, item, position);
    }

    @Override
    public int getItemViewType(int position) {
        ItemType item = items.get(position);
        return delegates.getViewType(item.getClass());
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public final void observeItemChanges() {
        // Every kind of change notice, including range, insert, remove and move notices, re-copies
        // the whole list. Any notify call therefore leaves items equal to sourceItems.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateItems();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                updateItems();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                updateItems();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateItems();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateItems();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                updateItems();
            }

            public final void updateItems() {
                // Copying off the main thread could swap items while RecyclerView is reading it,
                // so the observer throws instead.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new RuntimeException("you should call notifyDataSetChanged in UI thread");
                }
                // A new copy means later edits to sourceItems cannot alter what RecyclerView sees
                // until the next notify call.
                items = new ArrayList<>(sourceItems);
            }
        });
    }

    public List<ItemType> getItems() {
        return items;
    }

    /**
     * Replacing the list does not refresh items. A notify call is still needed before the new
     * contents appear.
     */
    public void setSourceItems(List<ItemType> sourceItems) {
        this.sourceItems = sourceItems;
    }
}
