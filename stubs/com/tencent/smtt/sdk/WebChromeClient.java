// Stand-in for the Tencent X5 (tbs) SDK's com.tencent.smtt.sdk.WebChromeClient: loading progress
// (0-100) of the stand-in WebView, called from the android.webkit.WebChromeClient it installs.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onProgressChanged(WebView webView, int newProgress) {
    }
}
