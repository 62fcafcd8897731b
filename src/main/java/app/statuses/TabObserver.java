package app.statuses;

import androidx.lifecycle.e0_2;

@SuppressWarnings("ALL")
public final class TabObserver implements e0_2 {
	public final StatusFragment fragment;
	
	@Override
	public final void a(Object integer) {
		this.fragment.sectionType = (Integer) integer;
		this.fragment.loadStatuses((Integer) integer);
	}
	
	public TabObserver(final StatusFragment fragment) {
		this.fragment = fragment;
	}
}
