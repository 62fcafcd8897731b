/*
 * Contract for runtime permission requests that maps each permission name to whether it was
 * granted. createIntent packs the names into the androidx request-permissions action.
 * getSynchronousResult answers without a launch when nothing is asked or everything is already
 * granted, and returns null otherwise so the request is launched. parseResult rebuilds the map
 * from the extras that come back.
 */
package result.contract;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import collections.Iterables;
import collections.MapConversions;
import collections.Maps;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import holder.ValueHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

import tuple.ValuePair;

public final class PermissionsResultContract extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        String[] inputArray = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputArray, "input");
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", inputArray);
    }

    @Override
    public final ValueHolder getSynchronousResult(ComponentActivity context, Object input) {
        String[] inputArray = (String[]) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputArray, "input");
        // An empty request needs no launch and is answered at once with the empty map.
        if (inputArray.length == 0) {
            return new ValueHolder(1, Maps.EMPTY);
        }
        boolean allPermissionsGranted = true;
        // Stops at the first permission not granted, since one denial is enough to require a
        // launch.
        for (String permission : inputArray) {
            if (!(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)) {
                allPermissionsGranted = false;
                break;
            }
        }

        if (allPermissionsGranted) {
            // The LinkedHashMap keeps the request order, with capacity at least 16; a name listed
            // twice ends up as one key.
            int capacity = MapsKt.mapCapacity(inputArray.length);
            LinkedHashMap linkedMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (String str : inputArray) {
                linkedMap.put(str, Boolean.TRUE);
            }
            return new ValueHolder(1, linkedMap);
        }
        // null tells the caller to launch the intent from createIntent.
        return null;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        Map map = Maps.EMPTY;
        // Any result other than RESULT_OK, or a null intent, yields the empty map.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // Both extras must be present; otherwise the empty map is returned.
            if (intArrayExtra != null && stringArrayExtra != null) {
                ArrayList grantedList = new ArrayList(intArrayExtra.length);
                for (int grantResult : intArrayExtra) {
                    grantedList.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                }
                ArrayList permissionList = new ArrayList();
                // Null names are dropped before pairing, so names pair with results by position
                // among the names that remain.
                for (String str : stringArrayExtra) {
                    if (str != null) {
                        permissionList.add(str);
                    }
                }
                Iterator permissionIterator = permissionList.iterator();
                Iterator grantedIterator = grantedList.iterator();
                ArrayList pairs = new ArrayList(Math.min(Iterables.sizeOrDefault(permissionList), Iterables.sizeOrDefault(grantedList)));
                // Zips the two lists and stops at the shorter one; for example names [A, B, C]
                // with results [0, -1] give A -> true and B -> false, and C is left out.
                while (permissionIterator.hasNext() && grantedIterator.hasNext()) {
                    Object obj = permissionIterator.next();
                    Object obj2 = grantedIterator.next();
                    pairs.add(new ValuePair(obj, obj2));
                }
                map = MapConversions.toMap(pairs);
            }
        }
        return map;
    }
}
