package ralrorix.com.yunxicalendar.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import ralrorix.com.yunxicalendar.R;

/**
 * Waiting dialog: a spinner and the message (加载中… when it is null); cancelable says whether
 * back closes it.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context, String message, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        if (message != null) {
            ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        }
    }
}
