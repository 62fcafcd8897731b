/*
 * Stores each section value in the fragment's sectionType before loading it, since onRefresh and
 * onResume reload from that field.
 */
package app.statuses;

import androidx.lifecycle.Observer;

@SuppressWarnings("ALL")
public final class TabObserver implements Observer {
	public final StatusFragment fragment;
	
	@Override
	public final void onChanged(Object integer) {
		this.fragment.sectionType = (Integer) integer;
		this.fragment.loadStatuses((Integer) integer);
	}
	
	public TabObserver(final StatusFragment fragment) {
		this.fragment = fragment;
	}
}
