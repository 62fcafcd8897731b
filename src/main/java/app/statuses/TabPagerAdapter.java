/*
 * Supplies exactly three tabs, each a new StatusFragment given its one-based section number
 * through arguments, with titles read from string resources.
 */
package app.statuses;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    
    public final Context context;
    
    public TabPagerAdapter(final Context context, final FragmentManager fm) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT, under which every attached page is
        // resumed, not only the visible one.
        super(fm, 0);
        this.context = context;
    }
    
    @StringRes
    public static final int[] TAB_TITLES = {R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3};
    
    @Override
    public final Fragment getItem(final int position) {
        Fragment fragment = new StatusFragment();
        Bundle args = new Bundle();
        // Position 0 gives section 1 and position 2 gives section 3, the section StatusFragment
        // treats as saved files.
        args.putInt("section_number", position + 1);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Nullable
    @Override
    public final CharSequence getPageTitle(final int position) {
        // Positions must stay within 0 to 2 to index TAB_TITLES, matching getCount.
        final int resId = TAB_TITLES[position];
        return this.context.getResources().getString(resId);
    }
    
    @Override
    public final int getCount() {
        return 3;
    }
}
