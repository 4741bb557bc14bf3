/*
 * Full-screen page that loads a URL passed in the intent into an X5 web view and shows a title
 * above it. startWebActivity builds that intent from the first saved ad row; initView reads the
 * URL and title, sets up the clients and settings, then loads the page. The page-finished hook
 * keeps the bar title in sync, the back key walks the web history first, and onDestroy tears the
 * web view down.
 */
package x5web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dragon.calendar.R;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.litepal.LitePal;

import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.db.ADDataSQL;

public class X5WebActivity extends BaseActivity {
    /**
     * Intent extra keys for the URL and the optional title.
     */
    public static final String WEBLOAD_URL = "loadUrl";
    public static final String WEBLOAD_TITLE = "title";
    private LinearLayout llBack, llMenu;
    private TextView tvTitle;
    protected X5WebView x5WebView;
    protected X5WebViewLayout x5WebViewLayout;
    /**
     * Never null after initView; an empty value lets the page's own title show.
     */
    protected String title = "";

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.default_x5web;
    }

    public static void startWebActivity(Context context){
        // With no saved ad row nothing is started; the title extra is added only when non-empty.
        ADDataSQL dataSQL = LitePal.findFirst(ADDataSQL.class);
        if(dataSQL!=null){
            Intent intent = new Intent(context, X5WebActivity.class);
            intent.putExtra(WEBLOAD_URL, dataSQL.getClickurl());
            if(!TextUtils.isEmpty(dataSQL.getTitle())){
                intent.putExtra(WEBLOAD_TITLE, dataSQL.getTitle());
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        String loadUrl = getIntent().getStringExtra(WEBLOAD_URL);
        title= getIntent().getStringExtra(WEBLOAD_TITLE);
        title = title == null ? "" : title;
        x5WebViewLayout = findViewById(R.id.x5web_layout);
        tvTitle = findViewById(R.id.tv_title);
        llBack = findViewById(R.id.ll_back);
        llMenu = findViewById(R.id.tv_bar);
        x5WebView = x5WebViewLayout.getX5WebView();
        // Top padding equal to the status-bar height keeps the bar below the status bar.
        llMenu.setPadding(0,getStatusBarHeight(this),0,0);
        // Clients and settings are applied before loadUrl so they cover the first load.
        init();
        x5WebView.loadUrl(loadUrl);
        // The 信息流 title is shown as 头条; the swap is stored in the field, so onPageFinished reuses
        // it too.
        title=title.equals("信息流")?"头条":title;
        tvTitle.setText(title);
        // Tapping the title closes the screen, as the back row does.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        initWebViewClient();
        initWebChromeClient();
        initSetting();
    }

    public void initWebViewClient() {
        x5WebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // With an empty title, the page's own title is shown once loading finishes.
                // Otherwise the given title is applied again.
                if(TextUtils.isEmpty(title)) {
                    tvTitle.setText(x5WebView.getTitle());
                }else{
                    tvTitle.setText(title);
                }
            }
        });
    }

    public void initWebChromeClient() {
        x5WebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and sets the progress, so a
                // new load after a finished one brings it back.
                if (newProgress == 100) {
                    x5WebView.getProgressBar().setVisibility(View.GONE);
                } else {
                    if (x5WebView.getProgressBar().getVisibility() == View.GONE)
                        x5WebView.getProgressBar().setVisibility(View.VISIBLE);
                    x5WebView.getProgressBar().setProgress(newProgress);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    @Override
    public int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the dimension is absent, leaving the height 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    private void initSetting() {
        WebSettings webSetting = x5WebView.getSettings();
        // File access, JavaScript, DOM storage and geolocation are all enabled for the loaded
        // pages.
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Each store gets its own app-private directory.
        webSetting.setAppCachePath(this.getDir("appcache", Context.MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", Context.MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // createInstance must run before getInstance, or no sync manager exists to flush cookies.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the web history first and leaves the screen only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5WebView.canGoBack()) {
            x5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the web view destroyed before super, releasing it while the
        // activity still exists.
        x5WebView.removeAllViews();
        x5WebView.destroy();
        super.onDestroy();
    }
}
