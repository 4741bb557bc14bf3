/*
 * Launches the app through AppStart into MainActivity under Robolectric, on a screen sized by the
 * w411dp-h891dp qualifier with DeviceGeocoder as a shadow, then walks the window's view tree and
 * checks that its visible texts include today's year, today's month followed by 月, 今天 (today), 宜
 * and 忌, and the 首页, 万年历 and 日程 tab titles.
 */
package ralrorix.com.yunxicalendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ralrorix.com.yunxicalendar.activity.MainActivity;
import ralrorix.com.yunxicalendar.utils.DateUtils;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "w411dp-h891dp")
public class StartTest {
    @Rule
    public final AppStart.Api api = new AppStart.Api();

    @Test
    public void splashLeadsToMainActivityShowingTodayAndTheTabs() {
        MainActivity main = AppStart.launch(RuntimeEnvironment.getApplication());
        List<String> texts = new ArrayList<>();
        collect(main.getWindow().getDecorView(), texts);
        java.util.Date today = new java.util.Date();
        // The whole collected list is the failure message, so a failing run shows every text that
        // was found.
        assertTrue(texts.toString(), texts.contains(DateUtils.getY(today)));
        assertTrue(texts.contains(DateUtils.getM(today) + "月"));
        assertTrue(texts.contains("今天"));
        assertTrue(texts.contains("宜") && texts.contains("忌"));
        assertTrue(texts.contains("首页") && texts.contains("万年历") && texts.contains("日程"));
    }

    /**
     * Depth-first walk that appends each visible TextView's text in layout order.
     */
    static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views both stop here, so nothing under a hidden group is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses match here too, so their labels count as texts.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
