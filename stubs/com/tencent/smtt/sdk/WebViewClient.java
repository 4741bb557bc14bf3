// Stand-in for the Tencent X5 (tbs) SDK's com.tencent.smtt.sdk.WebViewClient: page events of the
// stand-in WebView, called from the android.webkit.WebViewClient it installs.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView webView, String url) {
    }
}
