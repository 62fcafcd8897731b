/*
 * Checks two activity result contracts under Robolectric. PermissionsResultContract builds the
 * permission request intent, answers at once when every permission is already granted, and parses
 * the arrays sent back. IntentResultContract passes an intent through and wraps the reply in an
 * ActivityResult.
 */
package result.contract;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_CONTACTS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ResultContractTest {
    static final String PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    final ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    final PermissionsResultContract contract = new PermissionsResultContract();

    @Test
    public void permissionsRequestAndSynchronousResult() {
        String[] permissions = {CAMERA, READ_CONTACTS};
        Intent intent = contract.createIntent(activity, permissions);
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(permissions, intent.getStringArrayExtra(PERMISSIONS));
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // With only CAMERA granted there is no synchronous result, so a real request is needed;
        // with both granted the result maps each to true, and an empty request gives an empty map
        // rather than null.
        assertNull(contract.getSynchronousResult(activity, permissions));
        shadowOf(activity.getApplication()).grantPermissions(READ_CONTACTS);
        assertEquals(Map.of(CAMERA, true, READ_CONTACTS, true), contract.getSynchronousResult(activity, permissions).value);
        assertEquals(Map.of(), contract.getSynchronousResult(activity, new String[0]).value);
    }

    @Test
    public void permissionsParseResult() {
        Intent data = new Intent().putExtra(PERMISSIONS, new String[]{"a", null, "b", "c"})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, -1});
        // Null names are dropped before pairing with the results by index: a, b and c meet 0 and
        // -1, so a is granted, b is denied and c, with no result, is left out.
        assertEquals(Map.of("a", true, "b", false), contract.parseResult(data, -1));
        // A result code of 0, null data or an intent without the extras each give an empty map.
        assertEquals(Map.of(), contract.parseResult(data, 0));
        assertEquals(Map.of(), contract.parseResult(null, -1));
        assertEquals(Map.of(), contract.parseResult(new Intent(), -1));
    }

    @Test
    public void intentContractPassesIntentAndWrapsResult() {
        IntentResultContract intents = new IntentResultContract();
        Intent intent = new Intent("x");
        // The intent comes back as the same object, and the reply keeps both the code and the same
        // Intent.
        assertSame(intent, intents.createIntent(activity, intent));
        ActivityResult result = (ActivityResult) intents.parseResult(intent, 5);
        assertEquals(5, result.getResultCode());
        assertSame(intent, result.getData());
    }
}
