/*
 * Builds a two-button question dialog from dialog_exit_editor. The constructor fills in the title,
 * the optional message and both button labels, then wires each button to close the dialog and
 * report through ClickListener. The listener must be non-null, because each click calls it
 * directly.
 */
package ralrorix.com.yunxicalendar.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import ralrorix.com.yunxicalendar.R;

/**
 * Question dialog: title, optional message, a cancel and a confirm button with the given texts.
 * Either button closes the dialog and then calls the listener; back and outside taps do nothing,
 * so the answer always reaches the caller.
 */
public class ExitEditorDialog extends Dialog {

    public ExitEditorDialog(Context context, String title, String confirm, String cancel, ClickListener listener) {
        // Same dialog with no message; the null message makes the message view hidden.
        this(context, title, confirm, cancel, null, listener);
    }

    public ExitEditorDialog(Context context, String title, String confirm, String cancel, String message, final ClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit_editor);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        TextView tvMessage = findViewById(R.id.tv_dialog_message);
        // Null and empty both count as no message. The view is then GONE, so it takes no space and
        // the buttons move up.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
        TextView tvConfirm = findViewById(R.id.tv_dialog_confirm);
        TextView tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvConfirm.setText(confirm);
        tvCancel.setText(cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the dialog is already going away when the listener runs, so
                // the caller can open another screen or dialog from the callback.
                dismiss();
                listener.doConfirm();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.doCancel();
            }
        });
    }

    /**
     * One method per button; exactly one of them is called for each click.
     */
    public interface ClickListener {
        void doConfirm();

        void doCancel();
    }
}
