/*
 * Opens FinalActivity for one status in the list, passing its path, name and position as extras.
 */
package app.statuses;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.nexteck.storysaver.statussaverwhatsapp.FinalActivity;

public final class OpenItemClickListener implements View.OnClickListener {
    public final int position;
    public final StatusAdapter adapter;
    public final StatusViewHolder holder;

    public OpenItemClickListener(StatusAdapter adapter, int position, StatusViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public final void onClick(View v) {
        // Path and name come from the position captured when the listener was created. The
        // "position" extra is the holder's position at click time, and the two can differ if the
        // list changed in between.
        String filePath = ((MediaItem) adapter.items.get(position)).path;
        String fileName = ((MediaItem) adapter.items.get(position)).name;
        StatusViewHolder holder = this.holder;
        int position = holder.getAbsoluteAdapterPosition();
        Intent intent = new Intent(adapter.context, FinalActivity.class);
        intent.putExtra("FILE_PATH", filePath);
        intent.putExtra("FILE_NAME", fileName);
        intent.putExtra("position", position);
        adapter.context.startActivity(intent);
    }
}
