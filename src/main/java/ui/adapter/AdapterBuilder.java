/*
 * Keeps two parallel lists, classes and their delegates, and their shared index is the view type.
 * register replaces in place, so a class keeps its view type, and lookups by class fall back to
 * the most specific registered supertype.
 */
package ui.adapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The type pool of a {@link MultiTypeAdapter}: which {@link ItemViewDelegate} shows items of which
 * class. The view type of a class is its index here. A class without its own delegate uses the
 * delegate of its nearest registered superclass.
 */
public class AdapterBuilder {
    /**
     * Always the same length and order as delegates, because only register appends to either list.
     */
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewDelegate<?, ?>> delegates = new ArrayList<>();

    /** Registers (or replaces) the delegate for items of the class. */
    @NonNull
    public AdapterBuilder register(@NonNull Class<?> clazz, @NonNull ItemViewDelegate<?, ?> delegate) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            delegates.set(index, delegate);
        } else {
            classes.add(clazz);
            delegates.add(delegate);
        }
        return this;
    }

    /** Adds every registration of the other pool. */
    @NonNull
    public AdapterBuilder pool(@NonNull AdapterBuilder other) {
        for (int i = 0; i < other.classes.size(); i++) {
            // Goes through register, so classes already present keep their index and take the
            // other pool's delegate, while new ones are appended after the existing entries.
            register(other.classes.get(i), other.delegates.get(i));
        }
        return this;
    }

    @NonNull
    public AdapterBuilder withPool(@NonNull AdapterBuilder other) {
        return pool(other);
    }

    /** The view type for items of the class; throws when neither it nor a superclass is registered. */
    public int getViewType(@NonNull Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index < 0) {
            for (int i = 0; i < classes.size(); i++) {
                // A later assignable entry replaces the current pick only when it is a subtype of
                // it: with Object and then Number registered, Integer matches Object and then
                // Number; among unrelated supertypes the earliest match stays.
                if (classes.get(i).isAssignableFrom(clazz)
                        && (index < 0 || classes.get(index).isAssignableFrom(classes.get(i)))) {
                    index = i;
                }
            }
        }
        if (index < 0) {
            throw new IllegalArgumentException("No ItemViewDelegate registered for " + clazz.getName());
        }
        return index;
    }

    public int viewTypeOf(@NonNull Class<?> clazz) {
        return getViewType(clazz);
    }

    @NonNull
    public ItemViewDelegate<?, ?> getDelegateByViewType(int viewType) {
        // No range check here; an unknown view type throws IndexOutOfBoundsException from the
        // list.
        return delegates.get(viewType);
    }

    @NonNull
    public ItemViewDelegate<?, ?> getDelegateByClass(@NonNull Class<?> clazz) {
        return delegates.get(getViewType(clazz));
    }
}
