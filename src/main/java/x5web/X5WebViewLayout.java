/*
 * A frame layout that creates its X5WebView itself during inflation and sizes it to fill the
 * frame. Callers reach the web view through getX5WebView rather than by a view id.
 */
package x5web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the one X5WebView of X5WebActivity, filling this layout.
 */
public class X5WebViewLayout extends FrameLayout {
    private X5WebView x5WebView;

    public X5WebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built with the single-argument constructor, so none of this frame's layout attributes
        // are passed to the web view.
        x5WebView = new X5WebView(context);
        addView(x5WebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public X5WebView getX5WebView() {
        return x5WebView;
    }
}
