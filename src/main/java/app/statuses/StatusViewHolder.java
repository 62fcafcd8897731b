/*
 * Holds the three views of one grid card (thumbnail, play icon and selection overlay), looked up
 * once per card so StatusAdapter can reuse them on each bind.
 */
package app.statuses;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

public final class StatusViewHolder extends RecyclerView.ViewHolder {
	public final RelativeLayout selectionOverlay;
	public final ImageView mainImage;
	public final ImageView playButton;
	
	public StatusViewHolder(final View itemView) {
		super(itemView);
		mainImage = itemView.findViewById(R.id.mainImageView);
		playButton = itemView.findViewById(R.id.playButtonImage);
		selectionOverlay = itemView.findViewById(R.id.selection);
	}
}
