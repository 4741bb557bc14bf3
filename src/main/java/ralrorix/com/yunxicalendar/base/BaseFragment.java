package ralrorix.com.yunxicalendar.base;

import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Fragment 基类：提示和文字设置。
 */
public abstract class BaseFragment extends Fragment {

    public void showTT(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Skips a missing view. String.valueOf turns numbers into text and a null value into "null".
     */
    protected void setText(TextView txt, Object text) {
        if (txt != null)
            txt.setText(String.valueOf(text));
    }
}
