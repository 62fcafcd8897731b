/*
 * Supplies MediaFragment pages to a ViewPager. Each page's fragment is created on demand and
 * removed when the pager lets it go, and its saved instance state is kept so the page can be
 * rebuilt later. fragments and savedStates are both indexed by page position and padded with nulls
 * as needed. Adds and removes are batched in one FragmentTransaction between the pager's
 * startUpdate and finishUpdate calls. saveState and restoreState carry the states under "states"
 * and the live fragments under keys "f" plus position.
 */
package app.statuses;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;


import java.util.ArrayList;
import java.util.Iterator;

public final class MediaPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * Opened on first use by instantiateItem or destroyItem, then committed and cleared in
     * finishUpdate.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Holds a Fragment.SavedState per position, or null where none was captured.
     */
    public final ArrayList savedStates = new ArrayList<>();
    /**
     * Holds the live fragment per position, or null where the page is not instantiated.
     */
    public final ArrayList fragments = new ArrayList<>();
    /**
     * The page last made primary. Its menu and user-visible hint are on; every fragment this
     * adapter creates or restores starts with its menu off.
     */
    public Fragment currentPrimary = null;
    public final ArrayList items;
    /**
     * Set while a commit runs, so a nested finishUpdate skips committing.
     */
    public boolean executingTransaction;

    public MediaPagerAdapter(FragmentManager fragmentManager, ArrayList items) {
        this.fragmentManager = fragmentManager;
        this.items = items;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // Pads the list so set(position) is in range; for example, size 2 and position 4 adds
        // three nulls.
        while (savedStates.size() <= position) {
            savedStates.add(null);
        }

        // State is captured only for added fragments. A fragment that was never attached stores
        // null and is later rebuilt from its arguments alone.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        // Assumes fragments already reaches this position, which holds for any page this adapter
        // instantiated.
        fragments.set(position, null);
        currentTransaction.remove(fragment);
        // Clearing currentPrimary makes the next setPrimaryItem treat whatever fragment it gets as
        // new.
        if (fragment.equals(currentPrimary)) {
            currentPrimary = null;
        }

    }

    public final void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            if (!executingTransaction) {
                try {
                    executingTransaction = true;
                    // Throws when the transaction is already being added to the back stack.
                    currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    executingTransaction = false;
                }
            }

            // The transaction is dropped even when the commit was skipped because another commit
            // was running.
            currentTransaction = null;
        }

    }

    public final int getCount() {
        return items.size();
    }

    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment;
        // A fragment already created for this position is returned as it is, without opening a
        // transaction.
        if (fragments.size() > position) {
            fragment = (Fragment) fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        fragment = new MediaFragment();
        Bundle bundle = new Bundle();
        // Arguments are rebuilt from items on every creation, under the same keys MediaFragment
        // reads.
        bundle.putString("uri", ((MediaItem) items.get(position)).uri.toString());
        bundle.putString("path", ((MediaItem) items.get(position)).path);
        bundle.putString("name", ((MediaItem) items.get(position)).name);
        fragment.setArguments(bundle);
        if (savedStates.size() > position) {
            Fragment.SavedState savedFragmentState = (Fragment.SavedState)savedStates.get(position);
            if (savedFragmentState != null) {
                // A state saved by an earlier destroyItem restores the page's view state on top of
                // the fresh arguments.
                fragment.setInitialSavedState(savedFragmentState);
            }
        }

        while (fragments.size() <= position) {
            fragments.add(null);
        }

        fragment.setMenuVisibility(false);
        // New pages start hidden, and setPrimaryItem turns on the shown page's menu and hint.
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        currentTransaction.add(container.getId(), fragment);
        return fragment;
    }

    public final boolean isViewFromObject(View view, Object object) {
        // A page matches a view when that view is the fragment's root view.
        return ((Fragment)object).getView() == view;
    }

    public final void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle)state;
            bundle.setClassLoader(loader);
            // Restoring replaces both lists, so any fragments held before are forgotten.
            Parcelable[] fss = bundle.getParcelableArray("states");
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; ++i) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }

            Iterator keys = bundle.keySet().iterator();

            while (keys.hasNext()) {
                String key = (String)keys.next();
                if (key.startsWith("f")) {
                    // The number after "f" is the page position; for example, key "f3" puts the
                    // restored fragment at index 3.
                    int index = Integer.parseInt(key.substring(1));
                    String tag = bundle.getString(key);
                    Fragment f;
                    if (tag == null) {
                        f = null;
                    } else {
                        // Throws IllegalStateException when no fragment has this unique id, so
                        // restoring never goes past a tag with no fragment.
                        f = fragmentManager.getFragment(bundle, key);
                    }
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }

                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        // A key with no stored value is only logged, and that position stays
                        // empty.
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key " + key);
                    }
                }
            }
        }

    }

    public final Parcelable saveState() {
        // Stays null, and null is returned, when there are no captured states and no added
        // fragments.
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }

        for (int i = 0; i < fragments.size(); ++i) {
            Fragment f = (Fragment)fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }

                String key = "f" + i;
                // Each added fragment is stored under "f" plus its position, so restoreState can
                // put it back in place.
                fragmentManager.putFragment(state, key, f);
            }
        }

        return state;
    }

    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment)object;
        // Repeated calls for the same page change nothing.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }

            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);

            currentPrimary = fragment;
        }

    }

    public final void startUpdate(ViewGroup container) {
        // Fragments are added to the container by its id, so the pager needs one.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
