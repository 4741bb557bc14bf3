/*
 * Shows a progress bar and a percent label that the caller drives through setProgressBar. Every
 * closing path goes through one OnDismissListener, which forwards to the optional
 * UpDateDialogListener.
 */
package ralrorix.com.yunxicalendar.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import ralrorix.com.yunxicalendar.R;

/**
 * Download progress of the new version (0-100). However it closes (the cancel button, back, or
 * dismiss() when the download ends), the listener's dismiss() is called.
 */
public class UpDateDialog extends Dialog {
    private ProgressBar pbUpdate;
    private TextView tvProgress;
    /**
     * Null until setListener is called; a close before that notifies no one.
     */
    private UpDateDialogListener listener;

    public UpDateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        pbUpdate = findViewById(R.id.pb_update);
        tvProgress = findViewById(R.id.tv_update_progress);
        // The cancel text only dismisses; the dismiss listener below does the reporting, so
        // cancelling behaves like any other close.
        findViewById(R.id.tv_update_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dismiss listeners fire after cancel as well as after dismiss, which is why Back reaches
        // the listener too.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) listener.dismiss();
            }
        });
    }

    public void setListener(UpDateDialogListener listener) {
        this.listener = listener;
    }

    /**
     * No clamping happens here. For example, 42 sets the bar to 42 and the label to 42%.
     */
    public void setProgressBar(int progress) {
        pbUpdate.setProgress(progress);
        tvProgress.setText(progress + "%");
    }

    public interface UpDateDialogListener {
        void dismiss();
    }
}
