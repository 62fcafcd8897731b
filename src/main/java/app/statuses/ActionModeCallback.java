/*
 * Drives the contextual action bar for multi-selection in a StatusFragment, reading and resetting
 * the fragment's selectedIds, statusItems and adapter. Items are matched by each MediaItem's
 * position value rather than by adapter index, so save, share and select-all all work on those
 * values. The static StatusFragment.actionMode is expected to be set while the mode is live:
 * select-all checks it, and destroying the mode clears it.
 */
package app.statuses;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import app.files.StatusFiles;
import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


@SuppressWarnings("ALL")
public final class ActionModeCallback implements ActionMode.Callback {
	public final StatusFragment fragment;
	
	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		StatusFragment.actionMode = null;
		this.fragment.selectionActive = false;
		this.fragment.selectedIds = new ArrayList();
		this.fragment.adapter.selectedIds = new ArrayList();
		this.fragment.adapter.notifyDataSetChanged();
	}
	
	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		MediaItem savedItem;
		Iterator saveIterator;
		Iterator shareIterator;
		MediaItem sharedItem;
		if (item.getItemId() == R.id.action_save) {
			saveIterator = this.fragment.statusItems.iterator();
			
			while(saveIterator.hasNext()) {
				savedItem = (MediaItem) saveIterator.next();
				if (this.fragment.selectedIds.contains(savedItem.position)) {
					StatusFiles.save(savedItem, StatusFragment.appContext);
				}
			}
			
			// Finishing the mode runs onDestroyActionMode, which clears the selection before the
			// toast is shown.
			mode.finish();
			Toast.makeText(StatusFragment.appContext, "Selected Statuses saved successfully", Toast.LENGTH_SHORT).show();
			return true;
		} else if (item.getItemId() == R.id.action_delete) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this.fragment.getContext());
			alert.setMessage("Do you want to delete these files?");
			// Non-cancelable, so only Yes or No closes it; the mode is passed to
			// DialogClickListener so the Yes path can reach it.
			alert.setCancelable(false);
			alert.setPositiveButton("Yes", new DialogClickListener(this, mode));
			alert.setNegativeButton("No", new DismissClickListener());
			alert.show();
			return true;
		} else if (item.getItemId() == R.id.action_all) {
			// Select-all fills the list with the values 1 through the adapter's item count, for
			// example 1, 2, 3 for three items, and hands that same list object to the adapter.
			int totalItemCount = this.fragment.adapter.getItemCount();
			this.fragment.selectedIds.clear();
			if (StatusFragment.actionMode != null) {
				
				for(int i = 1; i <= totalItemCount; ++i) {
					((List)this.fragment.selectedIds).add(i);
				}
				
				StatusFragment.actionMode.setTitle(String.valueOf(this.fragment.selectedIds.size()));
				this.fragment.adapter.selectedIds = this.fragment.selectedIds;
				this.fragment.adapter.notifyDataSetChanged();
			}
			
			return true;
		} else if (item.getItemId() == R.id.action_share) {
			shareIterator = this.fragment.statusItems.iterator();
			
			while(shareIterator.hasNext()) {
				sharedItem = (MediaItem) shareIterator.next();
				if (this.fragment.selectedIds.contains(sharedItem.position)) {
					;
				}
			}
			
			// Sends one SEND_MULTIPLE intent typed image/jpeg carrying the URI of every item whose
			// position value is selected; the mode is not finished, so the selection stays.
			Intent shareIntent = new Intent();
			shareIntent.setAction("android.intent.action.SEND_MULTIPLE");
			shareIntent.putExtra("android.intent.extra.SUBJECT", "Here are some files.");
			shareIntent.setType("image/jpeg");
			ArrayList files = new ArrayList();
			Iterator fileIterator = this.fragment.statusItems.iterator();
			
			while(fileIterator.hasNext()) {
				MediaItem mediaItem1 = (MediaItem) fileIterator.next();
				if (this.fragment.selectedIds.contains(mediaItem1.position)) {
					files.add(mediaItem1.uri);
				}
			}
			
			shareIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", files);
			this.fragment.startActivity(shareIntent);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		// Section 3 gets the menu_save menu; every other section gets menu_status.
		if (this.fragment.sectionType == 3) {
			inflater.inflate(R.menu.menu_save, menu);
		} else {
			inflater.inflate(R.menu.menu_status, menu);
		}
		
		return true;
	}
	
	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False tells the framework the menu was not changed, so it is only built in
		// onCreateActionMode.
		return false;
	}
	
	public ActionModeCallback(final StatusFragment fragment) {
		this.fragment = fragment;
	}
}
