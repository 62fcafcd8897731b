/*
 * Bundles many unrelated callback, factory and helper roles into one class: the int kind and the
 * Object target chosen at construction decide which methods can be used. Most methods cast target
 * to the one type they need, so calling a method that does not match how the instance was built
 * fails at that cast. The int-only constructor also creates the target for some kinds, and later
 * methods rely on those pairings: kind 12 makes the SourceOpener that createDelegate reads, kind
 * 14 the KeyCache its other branch reads, kind 11 the queue behind obtainBuffer and recycleBuffer,
 * and kind 17 the AdRequestData that storeAdBundle edits.
 */
package app.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.hbb20.CountryCodePicker;
import com.studio.nexteck.storysaver.statussaverwhatsapp.IntroductionActivity;
import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;
import com.studio.nexteck.storysaver.statussaverwhatsapp.R;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import ads.AdRequestData;

import api.ConnectionHandler;

import cache.KeyCache;

import client.FailureListener;
import client.ReportCallbacks;
import client.ServiceClient;

import androidx.collection.ArrayMap;

import common.ConnectionStatus;

import core.Provider;

import encode.DataEncoder;
import encode.EncodeOptions;

import events.EventSink;
import events.IntChangeListener;

import app.ui.DialogClickListener;
import app.ui.ShareClickListener;

import measure.KeyValueTable;
import measure.LevelMap;
import measure.LogChannel;
import measure.LogHost;
import measure.MeasurementService;
import measure.Settings;

import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuModel;
import menu.PopupInfo;

import model.FactoryRegistry;
import model.FileDataLoader;
import model.Loader;
import model.LoaderFactory;

import pool.BufferPool;

import pooled.PooledObject;

import source.SourceOpener;

import stream.CachedLoader;

import tasks.PendingTask;
import tasks.TaskContinuation;

/**
 * One instance serves a single role at a time: kind selects the branch in the methods that switch
 * on it, and target is the object the chosen role works on.
 */
public class ActivityHelper implements MenuCallback, MenuItemHoverListener, IntChangeListener, LoaderFactory, DataEncoder,
        AudienceNetworkActivityApi, ReportCallbacks, FailureListener, EventSink, TaskContinuation {
    /**
     * Role selector read by createDelegate, openOverflowMenu, onNavigationItemSelected and
     * queryMap; the other methods ignore it.
     */
    public int kind;
    /**
     * Shared state for every role; its runtime type must match the cast in whichever method is
     * called.
     */
    public Object target;

    /**
     * Files the bundle in the request's network extras under the AdMobAdapter class name. When the
     * bundle's "_emulatorLiveAds" flag is true, it also removes the test device entry that the
     * kind-17 constructor added.
     */
    public final void storeAdBundle(Bundle bundle) {
        AdRequestData params = (AdRequestData) target;
        params.networkExtras.putBundle(AdMobAdapter.class.getName(), bundle);
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds"))
            ((AdRequestData) target).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    @Override
    public final Object resolve(PendingTask task) {
        return null;
    }

    @Override
    public void onIntEvent(int i) {
    }

    @Override
    public final void onCompleted(ConnectionStatus status) {
        // A non-zero code is a failure and goes to the client's failure listener, if one is set;
        // it is dropped when none is.
        if (!(status.code == 0)) {
            FailureListener listener = ((ServiceClient) target).failureListener;
            if (listener != null) listener.forwardEvent(status);
            return;
        }
        ServiceClient client = (ServiceClient) target;
        // On success the client asks for service again with its own scopes and no first argument.
        client.requestService(null, client.scopes());
    }

    @Override
    public void onIntChanged(int i) {
    }

    @Override
    public final void forwardEvent(ConnectionStatus status) {
        ((ConnectionHandler) target).handleFailure(status);
    }

    @Override
    public final Loader createDelegate(FactoryRegistry registry) {
        // Pairs with the int constructor: kind 12 built a SourceOpener as target, and the other
        // branch expects the KeyCache that kind 14 builds.
        switch (kind) {
            case 12: return new FileDataLoader(1,(SourceOpener) target);
            default: return new CachedLoader((KeyCache) target);
        }
    }

    @Override
    public final void openOverflowMenu(MenuModel menuModel) {
        // Only kind 0, whose target is a ToolbarBar, reacts; every other kind returns without
        // doing anything.
        switch (kind) {
            case 0: {
                ActionMenuView actionMenuView = ((ToolbarBar) target).menuView;
                boolean overflowShowing = false;
                if (actionMenuView != null) {
                    if (actionMenuView.isOverflowMenuShowing()) overflowShowing = true;
                }
                // Works as a toggle: an overflow menu that is showing is closed through the window
                // callback; otherwise the menu opens only if onPreparePanel agrees, so a callback
                // returning false keeps it shut.
                if (overflowShowing)
                    ((ToolbarBar) target).windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuModel);
                else if (((ToolbarBar) target).windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menuModel))
                    ((ToolbarBar) target).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menuModel);
                break;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Pending hover work is cleared before the search, so it is dropped even when menuModel is not
     * showing. When it is showing, a hover runnable is posted 200 ms later with menuModel as the
     * token, so onItemHoverExit can cancel just that one.
     */
    @Override
    public final void onItemHoverEnter(MenuBuilder menuModel, MenuItem item) {
        ((CascadingPopup) target).hoverHandler.removeCallbacksAndMessages(null);
        // Linear search by reference identity for the showing popup whose menu is menuModel; i
        // ends as its index, or -1 when none matches.
        int size = ((CascadingPopup) target).showingMenus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuModel == ((PopupInfo) ((CascadingPopup) target).showingMenus.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) return;
        int i2 = i + 1;
        // The popup after the hovered one, or null when the hovered menu is the last one showing.
        // For example, with three menus showing and the hover on index 1, next is the one at index
        // 2.
        PopupInfo next = i2 < ((CascadingPopup) target).showingMenus.size() ? (PopupInfo) ((CascadingPopup) target).showingMenus.get(i2) : null;
        HoverRunnable runnable = new HoverRunnable(this, next, item, menuModel, 0);
        ((CascadingPopup) target).hoverHandler.postAtTime(runnable, menuModel, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final void onItemHoverExit(MenuBuilder menuModel, MenuItem menuItem) {
        ((CascadingPopup) target).hoverHandler.removeCallbacksAndMessages(menuModel);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuModel menuModel, MenuItem menuItem) {
        int itemId;
        // Kind 0 leaves the selection unhandled. Any other kind expects a NavigationView target
        // whose context is the MainActivity; other contexts fail at the cast.
        switch (kind) {
            case 0:
                return false;
            default:
                NavigationView.OnNavigationItemSelectedListener listener = (NavigationView.OnNavigationItemSelectedListener) ((NavigationView) target).getContext();
                if (listener == null) return false;
                MainActivity activity = (MainActivity) listener;
                itemId = menuItem.getItemId();
                if (itemId == R.id.nav_wa) {
                    PackageManager packageManager = activity.getApplicationContext().getPackageManager();
                    String packageName="com.whatsapp";
                    boolean installed=false;
                    // getPackageInfo throws NameNotFoundException when the package is absent, so
                    // installed stays false only in that case.
                    try {
                        packageManager.getPackageInfo(packageName, 0);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    String appName = "WhatsApp";
                    // When installed, the static app selection switches to this package and its
                    // folder name before the status list reloads and the title changes; otherwise
                    // the user is offered an install through a dialog that cannot be dismissed by
                    // tapping outside.
                    if (installed) {
                        MainActivity.selectApp(appName, packageName, "/WhatsApp/");
                        activity.reloadStatuses();
                        activity.getSupportActionBar().setTitle("WA Statuses");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(appName + " not installed...!\nWould you like to install it?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new ClickAction(1, activity, packageName));
                        builder.setNegativeButton("No", new DialogClickListener(activity,6));
                        builder.show();
                    }
                } else if (itemId == R.id.nav_bwa) {
                    PackageManager packageManager = activity.getApplicationContext().getPackageManager();
                    String packageName = "com.whatsapp.w4b";
                    boolean installedB = false;
                    try {
                        // Same install check and flow as the branch above, for the second package.
                        packageManager.getPackageInfo(packageName, 0);
                        installedB = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    String appName = "WhatsApp Business";
                    if (installedB) {
                        MainActivity.selectApp(appName, packageName, "/WhatsApp Business/");
                        activity.reloadStatuses();
                        activity.getSupportActionBar().setTitle("Business Statuses");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(appName + " not installed...!\nWould you like to install it?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("Yes", new ClickAction(1, activity, packageName));
                        builder.setNegativeButton("No", new DialogClickListener(activity, 6));
                        builder.show();
                    }
                } else if (itemId == R.id.dir_msg){
                    View messageV =  View.inflate(activity, R.layout.message, null);
                    CountryCodePicker ccp = messageV.findViewById(R.id.ccp);
                    EditText editText = messageV.findViewById(R.id.editText1);
                    EditText editText2 = messageV.findViewById(R.id.editText2);
                    Button send = messageV.findViewById(R.id.button1);
                    Button cancel = messageV.findViewById(R.id.button2);
                    // A custom dialog whose content is the inflated message layout.
                    AppDialog alertdialog=new AppDialog.Builder(activity).create();
                    DialogController alertdialogController=alertdialog.controller;
                    alertdialogController.view = messageV;
                    // Setting the view itself with no layout resource id and no custom spacing
                    // means the controller shows messageV as it is.
                    alertdialogController.viewLayoutResId=0;
                    alertdialogController.viewSpacingSpecified=false;
                    alertdialog.setCancelable(true);
                    // Both buttons share one listener class. The last argument, 0 or 1, picks the
                    // app the message is sent with: WhatsApp or WhatsApp Business.
                    ShareClickListener clickListener=new ShareClickListener(activity,ccp,editText,editText2,0);
                    send.setOnClickListener(clickListener);
                    ShareClickListener clickListener2=new ShareClickListener(activity,ccp,editText,editText2,1);
                    cancel.setOnClickListener(clickListener2);
                    alertdialog.show();
                }else if (itemId == R.id.nav_how) {
                    activity.startActivity(new Intent(activity, IntroductionActivity.class));
                } else if (itemId == R.id.nav_rate) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setTitle("Rate This App");
                    alertDialogBuilder.setMessage("If you liked " + activity.getResources().getString(R.string.app_name) + " app, would you mind taking a moment to rate it? It won't take more than a minute.\nThanks for your support!");
                    LinearLayout linearlout = new LinearLayout(activity);
                    linearlout.setPadding(50, 50, 50, 50);
                    linearlout.setOrientation(LinearLayout.VERTICAL);
                    linearlout.setGravity(Gravity.CENTER);

                    ImageView imageview = new ImageView(activity);
                    imageview.setImageResource(R.drawable.ratestars);
                    // The star image fills the dialog width at a fixed height of 100 pixels.
                    imageview.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 100));
                    linearlout.addView(imageview);
                    alertDialogBuilder.setView(linearlout);

                    alertDialogBuilder.setPositiveButton("Rate", new DialogClickListener(activity,2));
                    alertDialogBuilder.setNegativeButton("No", new DialogClickListener(activity,3));
                    alertDialogBuilder.show();
                } else if (itemId == R.id.nav_exit) {
                    activity.exitApp();
                }
                ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
                return true;
        }
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args) {
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) target, prefix, fileDescriptor, printWriter, args);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void finish(int i) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) target);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) target, requestCode, resultCode, intent);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) target);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) target, configuration);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) target, bundle);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) target);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) target);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) target);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) target, bundle);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) target);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) target);
    }

    @Override // com.facebook.ads.internal.api.AudienceNetworkActivityApi
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) target, motionEvent);
    }

    /**
     * level is 1-based: it indexes LevelMap.ordinals at level - 1, and level 0 throws before any
     * lookup.
     */
    public final void logEvent(int level, String message, List args, boolean monitored, boolean extended) {
        if (level == 0) {
            throw null;
        }
        LogChannel channel;
        // Ordinal 1 goes to debug, 4 to info and anything else to verbose. For errors (2) and
        // warnings (3), monitored takes precedence over extended, and the not-monitored channel is
        // used only when both are false.
        switch (LevelMap.ordinals[level - 1]) {
            case 1:
                channel = ((LogHost) target).logger().debug;
                break;
            case 2:
                if (monitored) {
                    channel = ((LogHost) target).logger().errorMonitored;
                } else if (extended) {
                    channel = ((LogHost) target).logger().error;
                } else {
                    channel = ((LogHost) target).logger().errorNotMonitored;
                }
                break;
            case 3:
                if (monitored) {
                    channel = ((LogHost) target).logger().warnMonitored;
                } else if (extended) {
                    channel = ((LogHost) target).logger().warn;
                } else {
                    channel = ((LogHost) target).logger().warnNotMonitored;
                }
                break;
            case 4:
                channel = ((LogHost) target).logger().info;
                break;
            default:
                channel = ((LogHost) target).logger().verbose;
                break;
        }
        // Only one to three arguments are passed on. With zero or more than three, only the
        // message is logged; four arguments, for example, drop all four. Argument order differs by
        // overload: one or two arguments come before the message, three come after it.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                    return;
                } else {
                    channel.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
                    return;
                }
            } else {
                channel.logWithArgs(args.get(0), args.get(1), message);
                return;
            }
        }
        channel.logWithArg(args.get(0), message);
    }

    public final boolean hasTimestamp() {
        // True only when a positive time has been stored, which recordCampaign does whenever it
        // stores a URI.
        MeasurementService.checkInitialized(((MeasurementService) target).prefs);
        return ((MeasurementService) target).prefs.storedTime.getLong() > 0;
    }

    public final boolean isStale() {
        if (!hasTimestamp())
            return false;
        ((MeasurementService) target).clock.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        MeasurementService.checkInitialized(((MeasurementService) target).prefs);
        // Stale once more time than the configured interval has passed since the stored time. For
        // example, stored 1000 ms, now 5000 ms and an interval of 3000 ms gives 4000 > 3000, so it
        // is stale; at exactly 3000 it is not.
        return currentTimeMillis - ((MeasurementService) target).prefs.storedTime.getLong() > ((MeasurementService) target).config.readLong(null, Settings.staleInterval);
    }

    public final void recordCampaign(Bundle bundle, String str) {
        // These checks run before anything else and guard the scheduler state and the calling
        // thread.
        MeasurementService.checkActive(((MeasurementService) target).scheduler);
        ((MeasurementService) target).scheduler.checkOnWorker();
        String uri = null;
        if (!((MeasurementService) target).isInactive()) {
            // An empty bundle leaves uri null, so nothing is stored.
            if (!bundle.isEmpty()) {
                if (str == null || str.isEmpty()) {
                    str = "auto";
                }
                // Builds a relative URI with the label as its path and one query parameter per
                // bundle key. For example, {a=1} with a null label gives "auto?a=1".
                Uri.Builder builder = new Uri.Builder();
                builder.path(str);
                for (String key : bundle.keySet()) builder.appendQueryParameter(key, bundle.getString(key));
                uri = builder.build().toString();
            }
            // The URI and the current time are stored together; that time is what hasTimestamp and
            // isStale read.
            if (!TextUtils.isEmpty(uri)) {
                MeasurementService.checkInitialized(((MeasurementService) target).prefs);
                ((MeasurementService) target).prefs.storedUri.putString(uri);
                MeasurementService.checkInitialized(((MeasurementService) target).prefs);
                ((MeasurementService) target).clock.getClass();
                ((MeasurementService) target).prefs.storedTime.putLong(System.currentTimeMillis());
            }
        }
    }

    public ActivityHelper(MaterialButtonToggleGroup materialButtonToggleGroup) {
        // Delegates with kind 25 and the toggle group as target.
        this(25, materialButtonToggleGroup);
        kind = 25;
    }

    public ActivityHelper(int k,Object t) {
        this.kind = k;
        this.target = t;
    }

    public ActivityHelper(int length,byte[] data) {
        this.kind = 15;
        // Reads are big-endian over the first length bytes of data, starting at position 0. A
        // length larger than the array makes limit throw.
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN)).limit(length);
    }

    public ActivityHelper(int kind)  {
        int k = kind;
        this.kind = k;
        // Kind 11 gets an empty queue and kind 12 a SourceOpener that points back at this helper.
        // Kinds 14 and 17 get a fresh KeyCache or AdRequestData, kind 18 keeps a null target, and
        // every other kind gets an empty ArrayList.
        if (k != 11) {
            if (k != 12) {
                switch (k) {
                    case 14:
                        this.target = new KeyCache((Object) null);
                        return;
                    case 17:
                        this.target = new AdRequestData();
                        AdRequestData target=(AdRequestData) this.target;
                        // storeAdBundle may later remove this entry again, depending on the bundle
                        // it is given.
                        target.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                        return;
                    case 18:
                        return;
                    default:
                        this.target = new ArrayList<>();
                        return;
                }
            }
            this.target = new SourceOpener(13, this);
            return;
        }
        this.target = new ArrayDeque();
    }

    public ActivityHelper(Provider provider) {
        // Kind 3 with the provider as target.
        this(3, provider);
    }

    public final Object queryMap() {
        switch (kind){
            case 18:
                // Kind 18 hands back target itself, which is null when the int constructor built
                // it.
                return this.target;
            default: {
                KeyValueTable source = (KeyValueTable) target;
                Cursor cursorQuery = source.resolver.query(source.uri, KeyValueTable.COLUMNS, null, null, null);
                // A null cursor and a cursor with zero rows both give an empty map. The finally
                // block closes the cursor even on the early return for zero rows.
                if (cursorQuery == null) {
                    return Collections.emptyMap();
                }
                Map map;
                try {
                    int count = cursorQuery.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }
                    // Up to 256 rows use the compact ArrayMap; larger results use a HashMap sized
                    // to the row count with load factor 1.0. For example, 300 rows make
                    // HashMap(300, 1.0). When a key repeats, the later row's value wins.
                    if (count <= 256) {
                        map = new ArrayMap(count);
                    } else {
                        map = new HashMap<>(count, 1.0f);
                    }
                    while (cursorQuery.moveToNext()) {
                        map.put(cursorQuery.getString(0), cursorQuery.getString(1));
                    }
                } finally {
                    cursorQuery.close();
                }
                return map;
            }
        }

    }

    @Override
    public final boolean writeStreamToFile(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        // A 64 KiB byte array taken from the pool; the finally block always returns it, whether or
        // not the copy succeeded.
        byte[] buffer = (byte[]) ((BufferPool) target).get(65536, byte[].class);
        FileOutputStream fileOutputStream = null;
        boolean copied = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                // Copies chunk by chunk until read returns -1. The source stream is not closed
                // here, so it stays the caller's to close.
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            // Success is recorded only after the explicit close, so a failure while flushing on
            // close still returns false. The second close in finally covers the early-exit path
            // and ignores its own error.
            copied = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                }
            }
            ((BufferPool) target).put(buffer);
        }
        return copied;
    }

    public final PooledObject obtainBuffer()
    {
        PooledObject item;
        // The queue is locked both here and in recycleBuffer, so the two can be called from
        // different threads. An empty pool yields a new object instead of null.
        synchronized ((Queue) target)
        {
            item = (PooledObject) ((Queue) target).poll();
        }

        return item == null ? new PooledObject() : item;
    }

    public final short readShortAt(int offset)
    {
        // Absolute read that leaves the position unchanged; it returns -1 when fewer than two
        // bytes remain past offset. With a limit of 10 and position 0, offset 8 reads a value and
        // offset 9 returns -1.
        return (((ByteBuffer) target).remaining() - offset >= 2 ? 1 : 0) != 0 ? ((ByteBuffer) target).getShort(offset) : (short)-1;
    }

    public final void recycleBuffer(PooledObject item)
    {
        synchronized ((Queue) target)
        {
            // The pool holds at most 10 items; extras are simply not kept.
            if (((Queue) target).size() < 10)
                ((Queue) target).offer(item);

        }
    }
}
