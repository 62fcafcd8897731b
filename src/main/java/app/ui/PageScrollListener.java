/*
 * Pauses a MediaFragment's video whenever the page-scroll state changes, unless mode is 0, which
 * ignores it; scroll offsets and page selections are ignored in every mode.
 */
package app.ui;

import androidx.viewpager.widget.ViewPager;

import app.statuses.MediaFragment;

public final class PageScrollListener implements ViewPager.OnPageChangeListener {
    public final int mode;
    public final Object target;
    public PageScrollListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onPageScrollStateChanged(int index) {
        switch (this.mode) {
            case 0:
                break;
            default:
                MediaFragment fragment = (MediaFragment) target;
                fragment.videoView.pause();
                // Full alpha makes the play icon fully visible to match the paused video.
                fragment.playIcon.setAlpha(1.0F);
                break;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

    }
}
