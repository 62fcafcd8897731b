package app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog whose custom content is set through its controller before it is shown.
 */
public final class AppDialog extends AlertDialog {
    public final DialogController controller = new DialogController();

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (controller.view != null) {
            setView(controller.view);
        } else if (controller.viewLayoutResId != 0) {
            setView(View.inflate(getContext(), controller.viewLayoutResId, null));
        }
        super.onCreate(savedInstanceState);
    }
}
