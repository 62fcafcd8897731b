/*
 * Handles the buttons and tap area of one status page. A single class serves every action, and the
 * int given at construction picks which branch of onClick runs. Each branch reads fields of the
 * page's MediaFragment (mediaItem, fileUri, filePath, fileName, videoView and others), so a click
 * is only meaningful after that fragment's onCreateView has filled them. Code 0 saves, 1 deletes,
 * 2 shares, 3 sends the file to the app named by ChosenApp.packageName, and any other code toggles
 * video playback.
 */
package app.statuses;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;


import java.io.File;
import java.io.IOException;

import app.files.FileUtils;
import app.files.StatusFiles;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch on every click. MediaFragment passes 0 to 4, and any value outside 0 to 3
     * falls to the playback toggle.
     */
    public final int action;
    public final MediaFragment fragment;

    public ActionClickListener(MediaFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (action) {
            // Code 0 leaves saving entirely to StatusFiles.save, which receives the item the
            // fragment built from its arguments.
            case 0:
                // download
                StatusFiles.save(fragment.mediaItem, fragment.getContext());
                break;
            case 1:
                // delete
                MediaItem item = fragment.mediaItem;
                Context context = fragment.getContext();
                File fdelete = new File(item.path);
                // A missing file skips the deletion, the scan and the toast, but the page is still
                // closed below.
                if (fdelete.exists()) {
                    try {
                        fdelete.delete();
                        if (fdelete.exists()) {
                            // The second attempt goes through the canonical path, which resolves
                            // links and relative parts. getCanonicalFile can throw IOException,
                            // which is rethrown unchecked.
                            fdelete.getCanonicalFile().delete();
                        }

                        String[] statusFile = new String[]{item.path};
                        ScanListener scanListener = new ScanListener(1);
                        // The scan lets the media index drop the removed entry; its callback, kind
                        // 1, only logs the path.
                        MediaScannerConnection.scanFile(context, statusFile, null, scanListener);
                        // Only a file that is really gone is reported as deleted.
                        if (!fdelete.exists()) {
                            Toast.makeText(context, "Deleted", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                }

                // The activity holding this page is finished in every delete case, even when
                // nothing was deleted.
                fragment.getActivity().finish();
                break;
            case 2:
                // share
                item = fragment.mediaItem;
                context = fragment.getContext();

                Intent shareIntent;
                // With scoped storage the item's own uri is shared; otherwise a FileProvider uri is
                // built from its path.
                if (StatusFiles.isScopedStorage()) {
                    shareIntent = new Intent("android.intent.action.SEND");
                    // The type is picked by the name's suffix alone: names ending in ".mp4" go as
                    // video/mp4, and any other name, for example "b.png", is sent as image/jpeg.
                    if (item.name.endsWith(".mp4")) {
                        shareIntent.setType("video/mp4");
                        shareIntent.putExtra("android.intent.extra.STREAM", item.uri);
                        shareIntent = Intent.createChooser(shareIntent, "Share Video");
                    } else {
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra("android.intent.extra.STREAM", item.uri);
                        shareIntent = Intent.createChooser(shareIntent, "Share Image");
                    }
                } else {
                    File fileWithinMyDir = new File(item.path);
                    // The authority is the package name plus ".provider".
                    // FileProvider.getUriForFile throws IllegalArgumentException when no provider
                    // with that authority covers the path.
                    Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileWithinMyDir);
                    shareIntent = new Intent("android.intent.action.SEND");
                    if (item.name.endsWith(".mp4")) {
                        shareIntent.setType("video/mp4");
                        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                        shareIntent = Intent.createChooser(shareIntent, "Share Video");
                    } else {
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);
                        shareIntent = Intent.createChooser(shareIntent, "Share Image");
                    }
                }

                // Starts the chooser from the fragment's context, so the receiving app is
                // whichever one the user picks.
                context.startActivity(shareIntent);
                break;
            case 3:
                // repost to the target app
                Uri uri;
                Intent newIntent;
                // Both storage branches either return early or leave uri and newIntent set for the
                // shared tail below.
                if (StatusFiles.isScopedStorage()) {
                    uri = fragment.fileUri;
                    // The filter goes by the uri's text ending: only ".jpg" and ".mp4" go on, and
                    // for any other ending the click returns with nothing shown.
                    if (uri.toString().endsWith(".jpg")) {
                        newIntent = new Intent("android.intent.action.SEND");
                    } else {
                        if (!uri.toString().endsWith(".mp4")) {
                            return;
                        }

                        newIntent = new Intent("android.intent.action.SEND");
                    }
                } else {
                    // mkdirs also creates "Status Saver" when it is missing. The log line runs in
                    // both the exists and created cases.
                    String destinationPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Status Saver/.Temp/";
                    File file = new File(destinationPath);
                    boolean isCreated = file.exists();
                    if (!isCreated) {
                        isCreated = file.mkdirs();
                    }

                    if (isCreated) {
                        Log.d("Folder", "Already Created");
                    }

                    // The copy source is the page's filePath, while the uri shared below is built
                    // for destinationPath plus fileName, the name the page received in its
                    // arguments.
                    File sourceLocation = new File(fragment.filePath);
                    destinationPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Status Saver/.Temp/";
                    File targetLocation = new File(destinationPath);

                    try {
                        FileUtils.copyFile(sourceLocation, targetLocation);
                    } catch (IOException ex) {
                        // A failed copy ends the click, so no uri to a missing file is shared.
                        ex.printStackTrace();
                        return;
                    }

                    String path = destinationPath + fragment.fileName;
                    File copiedFile = new File(path);
                    // Uses the same package-name-plus-".provider" authority as the share branch,
                    // so both depend on one provider declaration.
                    uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getApplicationContext().getPackageName() + ".provider", copiedFile);
                    if (uri.toString().endsWith(".jpg")) {
                        newIntent = new Intent("android.intent.action.SEND");
                    } else {
                        if (!uri.toString().endsWith(".mp4")) {
                            return;
                        }

                        newIntent = new Intent("android.intent.action.SEND");
                    }
                }

                if (uri.toString().endsWith(".jpg")) {
                    newIntent.setType("image/*");
                    newIntent.putExtra("android.intent.extra.STREAM", uri);
                    // Lets the receiving app read the uri.
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // setPackage limits the receivers of the intent to the app named by
                    // ChosenApp.packageName.
                    newIntent.setPackage(ChosenApp.packageName);

                    try {
                        newIntent = Intent.createChooser(newIntent, "Share Image using");
                        // Started from the fragment. If no activity is found, a toast is shown
                        // instead of letting the exception end the app.
                        fragment.startActivity(newIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(fragment.getContext(), "No application found to open this file.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (!uri.toString().endsWith(".mp4")) {
                        return;
                    }

                    newIntent.setType("video/*");
                    newIntent.putExtra("android.intent.extra.STREAM", uri);
                    newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    newIntent.setPackage(ChosenApp.packageName);

                    try {
                        newIntent = Intent.createChooser(newIntent, "Share Video using");
                        fragment.startActivity(newIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(fragment.getContext(), "No application found to open this file.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // Any other code toggles playback. isPlaying decides the direction, so repeated taps
            // alternate between pause and start, and the play icon is fully visible only while
            // paused.
            default:
                // toggle video playback, keeping the screen on while playing
                if (fragment.videoView.isPlaying()) {
                    fragment.videoView.pause();
                    fragment.playIcon.setAlpha(1.0F);
                    fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    fragment.videoView.start();
                    fragment.playIcon.setAlpha(0.0F);
                    // The screen is kept on only while a video plays. The flag is cleared here on
                    // pause and by MediaFragment on image pages.
                    fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                // Any tap on the media area also folds the floating menu if it is open.
                if (fragment.fabMenu.isOpened()) {
                    fragment.fabMenu.close(true);
                }
        }

    }
}
