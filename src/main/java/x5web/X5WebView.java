package x5web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import ralrorix.com.yunxicalendar.utils.DisplayUtils;

/**
 * X5 web view with a thin horizontal progress bar over the top of the page. Its own chrome client
 * moves the bar and hides it at 100; a client set later (X5WebActivity) takes that over.
 */
public class X5WebView extends WebView {
    private ProgressBar progressBar;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(context, 3), Gravity.TOP));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
