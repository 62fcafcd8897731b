package result.contract;

import android.content.Intent;

import androidx.activity.i_2;

import com.google.android.gms.internal.ads.fk1;

import holder.ValueHolder;

public abstract class ResultContract {
    /**
     * Builds the Intent to launch from the input; parseResult maps the returned Intent and result
     * code to the output.
     */
    public abstract Intent createIntent(i_2 context, Object input);

    // Returns a result without launching anything, or null when the launch is needed.
    public ValueHolder getSynchronousResult(i_2 context, Object input) {
        fk1.j(context, "context");
        return null;
    }

    public abstract Object parseResult(Intent intent, int resultCode);
}
