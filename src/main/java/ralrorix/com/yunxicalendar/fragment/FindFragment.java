package ralrorix.com.yunxicalendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.litepal.LitePal;

import x5web.X5WebView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.base.BaseFragment;
import ralrorix.com.yunxicalendar.db.ADDataSQL;

/**
 * 发现：shows the home ad's clickurl (the first ADDataSQL row) in an X5WebView. MainViewPagerAdapter
 * only adds this page when that ad asks for it.
 */
public class FindFragment extends BaseFragment {
    private X5WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_find, container, false);
        webView = rootView.findViewById(R.id.web_view);
        ADDataSQL adDataSQL = LitePal.findFirst(ADDataSQL.class);
        if (adDataSQL != null) {
            webView.loadUrl(adDataSQL.getClickurl());
        }
        return rootView;
    }

    /**
     * Back on this page walks the page's history; at its first page nothing happens.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        super.onDestroyView();
    }
}
