/*
 * Binds MediaItem objects to grid cards, loading each thumbnail with Glide and showing an overlay
 * on selected cards. StatusFragment and ActionModeCallback replace selectedIds from outside; the
 * adapter reads it only at bind time, so each replacement needs notifyDataSetChanged to show.
 */
package app.statuses;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("ALL")
public final class StatusAdapter extends RecyclerView.Adapter {
	public final Context context;
	public final ArrayList items;
	/**
	 * Holds MediaItem position values, not adapter indices.
	 */
	public List selectedIds = new ArrayList();
	
	@Override
	public final int getItemCount() {
		return this.items.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final StatusViewHolder item = (StatusViewHolder) holder;
		final MediaItem mediaItem = (MediaItem) items.get(position);
		// Only URIs whose text ends in lowercase .mp4 show the play icon.
		if (mediaItem.uri.toString().endsWith(".mp4")) {
			item.playButton.setVisibility(View.VISIBLE);
		} else {
			item.playButton.setVisibility(View.INVISIBLE);
		}
		final RequestManager requestManager = Glide.with(context);
		// A 200 by 200 center-cropped request gives every card a square thumbnail whatever the
		// source's shape.
		final BaseRequestOptions request = requestManager.asDrawable()
				.load(mediaItem.uri) // Load thumbnail
				.apply(new RequestOptions().override(200, 200)); // Set size
		((RequestBuilder) request.transform(new CenterCrop())) // Apply center crop
				.into(item.mainImage);
		
		if (this.selectedIds.contains(mediaItem.position)) {
			item.selectionOverlay.setVisibility(View.VISIBLE);
		} else {
			item.selectionOverlay.setVisibility(View.INVISIBLE);
		}
		
		//set click listener
		item.mainImage.setOnClickListener(new OpenItemClickListener(this, position, item));
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the card's layout params come from the grid layout manager.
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
