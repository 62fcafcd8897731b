/*
 * Builds one full-screen page of the status viewer from the arguments "path", "name" and "uri",
 * which MediaPagerAdapter sets. onCreateView copies these into mediaItem, wires the floating
 * buttons to ActionClickListener codes 0 to 3, and shows either a VideoView for ".mp4" names or a
 * Glide-loaded image for anything else. Video pages also register a PageScrollListener on the
 * activity's shared ViewPager, which onDestroyView removes again, and a completion listener that
 * scrolls the pager.
 */
package app.statuses;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

import java.io.File;
import java.util.ArrayList;

import app.common.ViewClickListener;
import app.ui.PageScrollListener;

public class MediaFragment extends Fragment {
    public ViewPager viewPager;
    public FloatingActionMenu fabMenu;
    public FloatingActionButton downloadButton;
    public FloatingActionButton deleteButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton repostButton;
    public String fileName;
    /**
     * Holds the names of files already in the download folder. It is filled in onCreateView and
     * used only to mark the download button.
     */
    public final ArrayList downloadedNames = new ArrayList<>();
    public String filePath;
    /**
     * Handed to the action listeners. Its fields are set in onCreateView from the arguments.
     */
    public final MediaItem mediaItem = new MediaItem();
    public Uri fileUri;
    public ImageView imageView;
    public ImageView playIcon;
    public VideoView videoView;
    /**
     * Only assigned on video pages, where onDestroyView unregisters it from the pager.
     */
    public PageScrollListener pageScrollListener;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // The pager outlives its pages, so a page takes its listener off again when its view goes.
        viewPager.removeOnPageChangeListener(pageScrollListener);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_swipe, container, false);
        // The pager is looked up in the activity rather than in this page's layout, because all
        // pages share it.
        viewPager = getActivity().findViewById(R.id.viewPager);
        fabMenu = view.findViewById(R.id.menu);
        downloadButton = view.findViewById(R.id.download);
        deleteButton = view.findViewById(R.id.delete);
        shareButton = view.findViewById(R.id.share);
        repostButton = view.findViewById(R.id.repost);
        imageView = view.findViewById(R.id.imageView);
        playIcon = view.findViewById(R.id.playIcon);
        videoView = view.findViewById(R.id.videoView);
        imageView.setOnClickListener(new ViewClickListener(3, this));

        LinearLayout linearLayout = view.findViewById(R.id.lin_lay);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            filePath = bundle.getString("path");
            fileName = bundle.getString("name");
            fileUri = Uri.parse(bundle.getString("uri"));
        }

        mediaItem.path = filePath;
        mediaItem.name = fileName;
        mediaItem.uri = fileUri;

        downloadButton.setOnClickListener(new ActionClickListener(this, 0));
        deleteButton.setOnClickListener(new ActionClickListener(this, 1));
        shareButton.setOnClickListener(new ActionClickListener(this, 2));
        repostButton.setOnClickListener(new ActionClickListener(this, 3));


        // Exactly one of download and delete is hidden: when StatusFragment.lastSelection equals 2
        // the download button goes, and for any other value the delete button goes.
        FloatingActionButton buttonToHide = StatusFragment.lastSelection == 2 ? downloadButton : deleteButton;
        buttonToHide.setVisibility(View.GONE);

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Status Saver/Download/");
        File[] list = file.listFiles();
        // listFiles returns null when the folder is missing or unreadable, which leaves the name
        // list empty.
        if (list != null) {
            for (File f : list) {
                downloadedNames.add(f.getName());
            }
        }

        if (downloadedNames.contains(fileName)) {
            // The tick marks a status whose name matches a downloaded file. Matching is by name
            // only, so "a.jpg" matches any downloaded "a.jpg".
            downloadButton.setImageResource(R.drawable.ic_tick2);
        }

        // An absolute uri is one with a scheme. Any other value is treated as a missing file, and
        // only a toast is shown.
        if (fileUri.isAbsolute()) {
            if (fileName.endsWith(".mp4")) {

                imageView.setVisibility(View.GONE);
                videoView.setVideoURI(fileUri);
                // Positions the video at 1 ms before playback, so the view has a frame to show as
                // the page's preview.
                videoView.seekTo(1);

                // Taps anywhere on the media layout toggle playback through code 4.
                linearLayout.setOnClickListener(new ActionClickListener(this, 4));

                videoView.setOnCompletionListener(new VideoCompletionListener(this));

                pageScrollListener = new PageScrollListener(1, this);
                viewPager.addOnPageChangeListener(pageScrollListener);
            } else {
                // Image pages clear the keep-screen-on flag that a video page may have left set on
                // the shared window.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                playIcon.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                // The image is requested at 480 by 720 pixels.
                Glide.with(getContext()).asDrawable().load(fileUri)
                        .apply(new RequestOptions().override(480, 720)).into(imageView);
            }
        } else {
            Toast.makeText(getContext(), "File not exist...! ", Toast.LENGTH_SHORT).show();
        }

        return view;
    }
}
