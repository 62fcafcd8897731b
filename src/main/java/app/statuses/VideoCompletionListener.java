/*
 * Moves the shared ViewPager on when a page's video finishes, by calling arrowScroll with the
 * direction value 66.
 */
package app.statuses;

import android.media.MediaPlayer;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaFragment fragment;

    public VideoCompletionListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCompletion(MediaPlayer mp) {
        fragment.viewPager.arrowScroll(66);
    }
}
