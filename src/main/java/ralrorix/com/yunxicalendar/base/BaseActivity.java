/*
 * Base for all screens. Subclasses supply the layout and two setup hooks, and shared helpers give
 * a translucent status bar, its height and short toasts. Because initView runs before initData
 * inside onCreate, views found or wired in initView are ready when initData fills them.
 */
package ralrorix.com.yunxicalendar.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * 所有页面的基类：onCreate 设置 getLayoutId() 的布局，ButterKnife 绑定后依次调用 initView()、initData()。
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes after setContentView, so annotated fields point into the inflated layout
        // before initView uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** 广播回调（本项目中没有页面注册接收器） */
    protected abstract void getBroadcast(Context context, Intent intent);

    /**
     * 沉浸式状态栏：状态栏透明，内容画到状态栏下面，view（标题栏）顶部留出状态栏的高度。
     */
    protected void setImmerseLayout(View view) {
        // The flag alone lets content slide under the status bar. The padding below keeps the
        // title bar's own content clear of it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Only the top padding is replaced, so a second call sets the same height again rather
        // than adding to it.
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(this), view.getPaddingRight(), view.getPaddingBottom());
    }

    /** 状态栏高度（px），找不到系统的 status_bar_height 时为 0 */
    public int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. getIdentifier returns 0 when no such resource
        // exists.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void showTT(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
