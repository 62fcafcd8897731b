/*
 * Launch contract whose intent is the caller's own Intent, passed through unchanged, and whose
 * result wraps the result code and returned intent in an ActivityResult.
 */
package result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class IntentResultContract extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        // The input must be an Intent; the cast runs before the null checks.
        Intent intent = (Intent) input;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }

}
