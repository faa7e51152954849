package ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Constructs new view holders for given item view type and bind data in view holder.
 */
public abstract class ItemViewDelegate<Data, Holder extends RecyclerView.ViewHolder> {
    /**
     * Create a new view holder for view type.
     */
    @NonNull
    public abstract Holder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * Bind data to view holder.
     */
    public abstract void convert(@NonNull Holder holder, @NonNull Data data, int position);

    /**
     * Bind partial data to view holder.
     */
    public void convertWithPayloads(@NonNull Holder holder, @NonNull Data data, int position, @NonNull List payloads) {
        // By default a partial bind does the same work as a full bind; subclasses override this to
        // apply only the payloads.
        convert(holder, data, position);
    }
}
