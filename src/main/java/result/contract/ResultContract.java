package result.contract;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import holder.ValueHolder;

public abstract class ResultContract {
    /**
     * Builds the Intent to launch from the input; parseResult maps the returned Intent and result
     * code to the output.
     */
    public abstract Intent createIntent(ComponentActivity context, Object input);

    // Returns a result without launching anything, or null when the launch is needed.
    public ValueHolder getSynchronousResult(ComponentActivity context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);
}
