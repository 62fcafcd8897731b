package app.statuses;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.f0_2;

import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

import java.util.ArrayList;
import java.util.List;

import options.BaseOptions;
import options.ImageOptions;
import transforms.CropTransform;

@SuppressWarnings("ALL")
public final class StatusAdapter extends f0_2 {
	public final Context context;
	public final ArrayList items;
	public List selectedIds = new ArrayList();
	
	@Override
	public final int a() {
		return this.items.size();
	}
	
	@Override
	public final void d(d1_2 holder, int position) {
		final StatusViewHolder item = (StatusViewHolder) holder;
		final MediaItem mediaItem = (MediaItem) items.get(position);
		// Only ".mp4" uris show the play icon. INVISIBLE keeps its layout space, so every card has
		// the same size.
		if (mediaItem.uri.toString().endsWith(".mp4")) {
			item.playButton.setVisibility(View.VISIBLE);
		} else {
			item.playButton.setVisibility(View.INVISIBLE);
		}
		final com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.e(context);
		final BaseOptions request = new com.bumptech.glide.m_2(requestManager.r, requestManager, Drawable.class, requestManager.s)
				.x(mediaItem.uri) // Load thumbnail
				.s(new ImageOptions().size(200, 200)); // Set size
		((com.bumptech.glide.m_2) request.transform(new CropTransform())) // Apply center crop
				.v(item.mainImage);
		
		// Selection is matched on MediaItem.position, not on the adapter position being bound.
		// Both branches set the overlay because a recycled holder would otherwise keep the
		// previous item's state.
		if (this.selectedIds.contains(mediaItem.position)) {
			item.selectionOverlay.setVisibility(View.VISIBLE);
		} else {
			item.selectionOverlay.setVisibility(View.INVISIBLE);
		}
		
		//set click listener
		item.mainImage.setOnClickListener(new OpenItemClickListener(this, position, item));
	}
	
	@Override
	public final d1_2 e(RecyclerView parent, int viewType) {
		// Inflated without a parent, so the layout params on item_card's root are not applied.
		View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, null, false);
		final StatusViewHolder viewHolder = new StatusViewHolder(layout);
		return viewHolder;
	}
	
	public StatusAdapter(final Context context, final ArrayList items) {
		this.selectedIds = new ArrayList();
		this.context = context;
		this.items = items;
	}
}
