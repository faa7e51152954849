/*
 * Holds typed references to a ConstraintLayout-rooted layout with a RecyclerView, a LinearLayout
 * and three text views. bind looks up five ids in order. It either returns the holder or raises a
 * NullPointerException naming the first missing id. Callers reach the children through the public
 * final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.android.leo.cm.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout ticketContainer;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTicketNum;

    @NonNull
    public final TextView tvVideoModuleTitle;

    /**
     * Arguments are stored without checks; when the object comes from bind, each one is non-null,
     * because every null lookup breaks out before construction.
     */
    public TicketListBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout ticketContainer,
            @NonNull TextView tvSubTitle, @NonNull TextView tvTicketNum,
            @NonNull TextView tvVideoModuleTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.ticketContainer = ticketContainer;
        this.tvSubTitle = tvSubTitle;
        this.tvTicketNum = tvTicketNum;
        this.tvVideoModuleTitle = tvVideoModuleTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TicketListBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // recycler_view comes first in the order, so a root with no children at all is
            // reported as missing recycler_view.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.ticket_container;
            // If the view under ticket_container is not a LinearLayout, this cast throws
            // ClassCastException instead of reaching the message below.
            LinearLayout ticketContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketContainer == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_ticket_num;
            TextView tvTicketNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTicketNum == null) {
                break missingId;
            }

            id = R.id.tv_video_module_title;
            TextView tvVideoModuleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvVideoModuleTitle == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException after all five lookups pass.
            return new TicketListBinding((ConstraintLayout) rootView, recyclerView, ticketContainer,
                    tvSubTitle, tvTicketNum, tvVideoModuleTitle);
        }
        // Example: with tv_ticket_num absent, the lookups for recycler_view, ticket_container and
        // tv_sub_title succeed. id is left at R.id.tv_ticket_num, and the message ends in
        // id/tv_ticket_num.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
