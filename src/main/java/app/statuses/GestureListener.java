/*
 * Holds the gesture callbacks for the status list and is fed by RecyclerTouchListener's detector.
 * Single taps are only reported back as handled. A long press on a row starts multi-select on the
 * owning StatusFragment and toggles that row. The fragment is reached by casting the callback's
 * owner field to StatusFragment.
 */
package app.statuses;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callbacks.ItemClickCallback;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    public final RecyclerTouchListener listener;

    public GestureListener(RecyclerTouchListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    public final boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent report the tap, and
        // RecyclerTouchListener takes that as its signal to toggle a row.
        return true;
    }

    public final void onLongPress(MotionEvent e) {
        ItemClickCallback clickCallback;
        RecyclerView.ViewHolder holder;
        findHolder: {
            View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                clickCallback = this.listener.callback;
                if (clickCallback != null) {
                    holder = this.recyclerView.getChildViewHolder(child);
                    break findHolder;
                }
            }

            // A press outside any row, or a listener with no callback, leaves the selection
            // untouched.
            return;
        }

        int position;
        findPosition: {
            if (holder != null) {
                position = holder.getAbsoluteAdapterPosition();
                break findPosition;
            }

            // When no holder is found, -1 is passed on to toggleSelection unchanged.
            position = -1;
        }

        // a long press starts the multi-select mode
        StatusFragment fragment = (StatusFragment)clickCallback.owner;
        if (!fragment.selectionActive) {
            fragment.selectedIds = new ArrayList<>();
            fragment.selectionActive = true;
            // actionMode is static, so a mode already open from any StatusFragment is reused
            // rather than started a second time.
            if (StatusFragment.actionMode == null) {
                StatusFragment.actionMode = fragment.getActivity().startActionMode(fragment.actionModeCallback);
            }
        }

        StatusFragment.toggleSelection(fragment, position);
    }
}
