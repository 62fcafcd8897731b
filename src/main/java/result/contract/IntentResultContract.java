package result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.google.android.gms.internal.ads.fk1;

public final class IntentResultContract extends ResultContract {
    @Override
    public final Intent createIntent(ComponentActivity context, Object input) {
        Intent intent = (Intent) input;
        fk1.j(context, "context");
        fk1.j(intent, "input");
        // The input Intent is launched as is.
        return intent;
    }

    @Override
    public final Object parseResult(Intent intent, int resultCode) {
        // Wraps the returned Intent, which may be null, together with the result code.
        return new androidx.activity.result.ActivityResult(resultCode, intent);
    }

}
