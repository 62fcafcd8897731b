/*
 * Checks under Robolectric each role that ActivityHelper plays, chosen by the kind number given
 * with its target: window-callback glue for the overflow menu, hover timing of cascading popups,
 * loader creation, buffered file copies, forwarding of ad activity calls, log channel choice,
 * campaign recording, connection results, ad request extras, content queries, pooling and short
 * reads. The helpers rec and idle supply recording proxies and a main looper whose time the test
 * advances. The log list collects the proxies' calls in order, and tests compare it as one string.
 */
package app.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.res.Configuration;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import androidx.appcompat.view.menu.*;
import androidx.appcompat.widget.*;
import ads.AdRequestData;
import api.ConnectionHandler;
import client.ServiceClient;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.ads.mediation.admob.AdMobAdapter;
import common.ConnectionStatus;
import java.io.*;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import measure.*;
import menu.*;
import model.FileDataLoader;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import pool.BufferPool;
import pooled.PooledObject;
import stream.CachedLoader;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> log = new ArrayList<>();
    MenuPresenter presenter;

    /**
     * Builds a dynamic proxy of the interface type that appends each called method's name, plus
     * its first argument when that is an Integer, to log; boolean methods return answer, int
     * methods return 0 and the rest null, so answer decides whether the callback's checks pass.
     */
    static <T> T rec(Class<T> type, List<String> log, boolean answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> {
            log.add(m.getName() + (a != null && a[0] instanceof Integer ? a[0] : ""));
            Class<?> r = m.getReturnType();
            return r == boolean.class ? answer : r == int.class ? 0 : null;
        }));
    }

    /**
     * Advances Robolectric's paused main looper by ms of virtual time, running only what falls due
     * by then.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void overflowMenuOpensOrClosesPanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Toolbar bar = new Toolbar(activity);
        activity.setContentView(bar);
        bar.getMenu().add("x");
        // Lets the toolbar build its ActionMenuView before its first child is taken.
        idle(10);
        ActionMenuView view = (ActionMenuView) bar.getChildAt(0);
        var menu = new MenuModel(app);
        // This callback refuses the prepare step, so only onPreparePanel0 is logged for it.
        new ActivityHelper(0, new ToolbarBar(view, rec(Window.Callback.class, log, false))).openOverflowMenu(menu);
        var helper = new ActivityHelper(0, new ToolbarBar(view, rec(Window.Callback.class, log, true)));
        helper.openOverflowMenu(menu);
        // After the overflow is shown directly, the same call ends the log with onPanelClosed108,
        // the closing path.
        bar.showOverflowMenu();
        idle(10);
        helper.openOverflowMenu(menu);
        assertEquals("[onPreparePanel0, onPreparePanel0, onMenuOpened108, onPanelClosed108]", log.toString());
        // Item selection through this role reports the item as not handled.
        assertFalse(helper.onNavigationItemSelected(menu, null));
    }

    @Test
    public void hoverOpensSubmenuAfterDelay() {
        // Two popups are showing, outer and then deeper; other is never added to showingMenus.
        var popup = new CascadingPopup();
        MenuModel outer = new MenuModel(app), deeper = new MenuModel(app), other = new MenuModel(app);
        popup.showingMenus.add(new PopupInfo(outer));
        popup.showingMenus.add(new PopupInfo(deeper));
        // The presenter records the deeper menu's close and outer's callback records the submenu
        // item being performed, so the two log entries show both steps of the hover runnable.
        deeper.addMenuPresenter(presenter = rec(MenuPresenter.class, log, false));
        outer.setCallback(rec(MenuBuilder.Callback.class, log, false));
        var item = outer.addSubMenu("s").getItem();
        var helper = new ActivityHelper(1, popup);
        log.clear();
        // The hover's work waits 200 ms: nothing runs at 199 ms, and the close and open both run
        // at 200 ms.
        helper.onItemHoverEnter(outer, item);
        idle(199);
        assertEquals("[]", log.toString());
        idle(1);
        assertEquals("[onCloseMenu, onMenuItemSelected]", log.toString());
        log.clear();
        // Each of the three hover sequences below gets 300 ms to fall due, yet the final log holds
        // only one close-and-open pair, so two of them leave nothing that runs.
        helper.onItemHoverEnter(outer, item);
        helper.onItemHoverEnter(other, item);
        idle(300);
        helper.onItemHoverEnter(outer, item);
        helper.onItemHoverExit(outer, item);
        idle(300);
        helper.onItemHoverEnter(outer, item);
        helper.onItemHoverExit(deeper, item);
        idle(300);
        assertEquals("[onCloseMenu, onMenuItemSelected]", log.toString());
    }

    @Test
    public void createDelegateByKind() {
        // Kind 12 builds its own target and hands it to a FileDataLoader as its opener; kind 14
        // hands its target to a CachedLoader as its cache; the registry argument may be null.
        var files = new ActivityHelper(12);
        var cached = new ActivityHelper(14);
        assertSame(files.target, ((FileDataLoader) files.createDelegate(null)).opener);
        assertSame(cached.target, ((CachedLoader) cached.createDelegate(null)).cache);
    }

    @Test
    public void writeStreamToFileCopiesAndReturnsBuffer() throws IOException {
        var pool = new BufferPool();
        var helper = new ActivityHelper(1, pool);
        // 70000 bytes are one full 65536-byte chunk plus a 4464-byte rest, so the copy has to loop
        // over the pooled buffer.
        byte[] data = new byte[70000];
        new Random(1).nextBytes(data);
        var file = tmp.newFile();
        assertTrue(helper.writeStreamToFile(new ByteArrayInputStream(data), file, null));
        assertArrayEquals(data, java.nio.file.Files.readAllBytes(file.toPath()));
        // The 64 KiB buffer goes back to the pool after the copy.
        assertEquals(65536, pool.arrays.get(0).length);
        // Writing to a directory and reading from a stream that throws both return false instead
        // of throwing; the pool still holds exactly one array, so the buffer is taken and given
        // back on the failure paths too.
        assertFalse(helper.writeStreamToFile(new ByteArrayInputStream(data), tmp.getRoot(), null));
        assertFalse(helper.writeStreamToFile(new InputStream() {
            public int read() throws IOException { throw new IOException(); }
        }, file, null));
        assertEquals(1, pool.arrays.size());
    }

    /**
     * Records every forwarded call and its arguments in order, overriding each callback without
     * calling super.
     */
    public static class Ad extends AudienceNetworkActivity {
        final List<Object> calls = new ArrayList<>();
        void r(Object... a) { calls.addAll(Arrays.asList(a)); }
        public void onCreate(Bundle b) { r("create", b); }
        public void onStart() { r("start"); }
        public void onResume() { r("resume"); }
        public void onPause() { r("pause"); }
        public void onStop() { r("stop"); }
        public void onSaveInstanceState(Bundle b) { r("save", b); }
        public void finish() { r("finish"); }
        public void onDestroy() { r("destroy"); }
        public void onBackPressed() { r("back"); }
        public void onConfigurationChanged(Configuration c) { r("config", c); }
        public boolean onTouchEvent(MotionEvent e) { r("touch"); return true; }
        public void onActivityResult(int q, int c, Intent i) { r("result", q, c, i); }
        public void dump(String p, FileDescriptor f, PrintWriter w, String[] a) { r("dump", p, a); }
    }

    @Test
    public void adActivityCallsReachActivity() {
        // Built without setup, so no lifecycle step has run before the forwarded calls.
        var ad = Robolectric.buildActivity(Ad.class).get();
        AudienceNetworkActivityApi api = new ActivityHelper(1, ad);
        var b = new Bundle();
        var c = new Configuration();
        var i = new Intent();
        String[] args = {};
        api.onCreate(b); api.onStart(); api.onResume(); api.onPause(); api.onStop();
        // finish(3) arrives as the plain finish() with the int dropped; dump is recorded with its
        // prefix and arguments only.
        api.onSaveInstanceState(b); api.finish(3); api.onDestroy(); api.onBackPressed();
        api.onConfigurationChanged(c);
        assertTrue(api.onTouchEvent(null));
        api.onActivityResult(1, 2, i);
        api.dump("p", null, null, args);
        assertEquals(Arrays.asList("create", b, "start", "resume", "pause", "stop", "save", b, "finish", "destroy",
                "back", "config", c, "touch", "result", 1, 2, i, "dump", "p", args), ad.calls);
    }

    @Test
    public void logEventPicksChannelAndArgs() {
        // Levels 1 to 5 stand for verbose, debug, info, warn and error; each recorded entry keeps
        // the tag's suffix after "Measurement", the numeric priority and the message.
        var helper = new ActivityHelper(1, new LogHost());
        var none = List.of();
        for (int level = 1; level <= 5; level++) {
            // With the fourth flag false and the fifth true, every level goes to the plain
            // channel, giving priorities 2 to 6.
            helper.logEvent(level, "x", none, false, true);
            if (level > 3) {
                // For warn and error only: the fourth flag true selects the Monitored channel, and
                // both flags false select the NotMonitored one.
                helper.logEvent(level, "m", none, true, true);
                helper.logEvent(level, "n", none, false, false);
            }
        }
        // Info with one to three arguments appends them after a colon, as in "a: 1, 2", while four
        // arguments log the message alone; with both flags false, level 3 stays on the plain
        // channel.
        for (int n = 1; n <= 4; n++) helper.logEvent(3, "a", List.of(1, 2, 3, 4).subList(0, n), false, false);
        var s = new StringBuilder();
        for (var item : ShadowLog.getLogs())
            if (item.tag.startsWith("Measurement")) s.append(item.tag.substring(11)).append(item.type).append(item.msg).append(';');
        assertEquals("2x;3x;4x;5x;-Monitored5m;-NotMonitored5n;6x;-Monitored6m;-NotMonitored6n;4a: 1;4a: 1, 2;4a: 1, 2, 3;4a;",
                s.toString());
    }

    @Test
    public void recordCampaignAndStaleness() {
        // A scheduler on the main looper makes the test thread its worker, so recording passes the
        // thread check.
        var service = new MeasurementService(app, new Scheduler(Looper.getMainLooper()));
        var helper = new ActivityHelper(1, service);
        var prefs = app.getSharedPreferences("measurement", 0);
        var bundle = new Bundle();
        // An empty bundle stores nothing, and neither does a call while the service is inactive:
        // no time exists after both.
        helper.recordCampaign(bundle, "p");
        bundle.putString("a", "1");
        service.inactive = true;
        helper.recordCampaign(bundle, "p");
        assertFalse(helper.hasTimestamp());
        assertFalse(helper.isStale());
        service.inactive = false;
        // A given name becomes the uri base, while null and the empty string both fall back to
        // "auto"; the bundle's entries become the query, so "a"="1" gives "?a=1".
        for (String str : new String[]{null, ""}) {
            helper.recordCampaign(bundle, "p");
            assertEquals("p?a=1", prefs.getString("campaign_uri", null));
            helper.recordCampaign(bundle, str);
            assertEquals("auto?a=1", prefs.getString("campaign_uri", null));
        }
        assertTrue(helper.hasTimestamp());
        // A freshly recorded campaign is not stale under the default one-day interval.
        assertFalse(helper.isStale());
        // Worked case: a time 5000 ms old against a configured interval of 4000 ms is stale.
        prefs.edit().putLong("campaign_time", System.currentTimeMillis() - 5000).commit();
        service.config.values.put(Settings.staleInterval.key, 4000L);
        assertTrue(helper.isStale());
        var worker = new HandlerThread("w");
        worker.start();
        // A scheduler on another thread's looper makes recording from the test thread throw
        // IllegalStateException.
        var off = new ActivityHelper(1, new MeasurementService(app, new Scheduler(worker.getLooper())));
        assertThrows(IllegalStateException.class, () -> off.recordCampaign(bundle, null));
        worker.quit();
    }

    @Test
    public void onCompletedRequestsServiceOrReportsFailure() {
        // Success code 0 starts a service with the client's action and its scopes as the string
        // list extra "scopes".
        var client = new ServiceClient(app, "act", Set.of("s"));
        var helper = new ActivityHelper(1, client);
        helper.onCompleted(new ConnectionStatus(0));
        var started = shadowOf(app).getNextStartedService();
        assertEquals("act", started.getAction());
        assertEquals(List.of("s"), started.getStringArrayListExtra("scopes"));
        var failed = new ConnectionStatus(7);
        // A failure with no failure listener set is dropped without error; once the listener is
        // set, the same status object reaches the handler, and no failure starts a service.
        helper.onCompleted(failed);
        var handler = new ConnectionHandler();
        client.failureListener = new ActivityHelper(1, handler);
        helper.onCompleted(failed);
        assertEquals(List.of(failed), handler.failures);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void storeAdBundleKeepsTestDeviceUnlessLiveAds() {
        // Kind 17 creates its own AdRequestData target.
        var helper = new ActivityHelper(17);
        var data = (AdRequestData) helper.target;
        var bundle = new Bundle();
        // The bundle is stored as network extras under the mediation adapter's class name, and one
        // test device is kept unless the bundle asks for live ads on the emulator, after which the
        // list is empty.
        helper.storeAdBundle(bundle);
        assertSame(bundle, data.networkExtras.getBundle(AdMobAdapter.class.getName()));
        assertEquals(1, data.testDevices.size());
        bundle.putBoolean("_emulatorLiveAds", true);
        helper.storeAdBundle(bundle);
        assertTrue(data.testDevices.isEmpty());
    }

    /**
     * Returns the static rows for any query, with the columns the caller asked for.
     */
    public static class Rows extends ContentProvider {
        static String[][] rows;
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            for (String[] row : rows) c.addRow(row);
            return c;
        }
        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void queryMapReadsRows() {
        Robolectric.buildContentProvider(Rows.class).create("rows");
        var helper = new ActivityHelper(1, new KeyValueTable(app.getContentResolver(), Uri.parse("content://rows")));
        // Rows are read in order into a map, so a repeated key keeps its last value: "a" ends as
        // "3". No rows give an empty map, and kind 18 returns its target itself.
        Rows.rows = new String[][]{{"a", "1"}, {"b", "2"}, {"a", "3"}};
        assertEquals(Map.of("a", "3", "b", "2"), helper.queryMap());
        Rows.rows = new String[0][];
        assertEquals(Map.of(), helper.queryMap());
        var target = new Object();
        assertSame(target, new ActivityHelper(18, target).queryMap());
    }

    @Test
    public void poolAndShortReader() {
        var pool = new ActivityHelper(11);
        // Kind 11 keeps recycled objects for reuse: the same instance comes back, and the pool
        // holds at most ten, so the eleventh recycle is not kept.
        var first = pool.obtainBuffer();
        pool.recycleBuffer(first);
        assertSame(first, pool.obtainBuffer());
        for (int i = 0; i < 11; i++) pool.recycleBuffer(new PooledObject());
        assertEquals(10, ((Collection<?>) pool.target).size());
        var bytes = new ActivityHelper(3, new byte[]{1, 2, 3, 4});
        // Bytes are read big-endian, so 1 and 2 give 1*256+2=258; at offset 2 the result is -1.
        assertEquals(258, bytes.readShortAt(0));
        assertEquals(-1, bytes.readShortAt(2));
    }
}
