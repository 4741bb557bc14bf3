/*
 * Puts off a page's setup until the page is first shown. isLoaded guards lazyLoad so binding and
 * the three hooks run once per view, and onDestroyView clears the flag so a rebuilt view loads
 * again. The handler queues the onResume path and is emptied when the view is destroyed, so a
 * queued load cannot run against a destroyed view.
 */
package ralrorix.com.yunxicalendar.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 懒加载 Fragment：布局在 onCreateView 中创建，但 ButterKnife 绑定、initView、initData、fetchData 只在页面第一次对用户可见时执行一次
 * （每个 view 一次；view 销毁后重建会再执行一次）。
 * 可见的两种情况：view 已存在时 setUserVisibleHint(true)（ViewPager 翻到该页），或 getUserVisibleHint() 为 true 时的 onResume。
 * onResume 这一路的加载投递到主线程消息队列，所以子类 onResume 中 super.onResume() 之后的代码先于加载执行，
 * 此时绑定的 view 仍为 null（MonthFragment、ScheduleFragment 的 onResume 依赖这一点）。
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Tied to the main looper, so a posted load runs on the UI thread after the current onResume
     * chain has finished.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView, while getView() is still null. That case is
        // left to onResume.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isLoaded) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the post runs, because the view may be gone or the page
                    // hidden by then.
                    if (getView() != null && getUserVisibleHint()) {
                        lazyLoad();
                    }
                }
            });
        }
    }

    private void lazyLoad() {
        if (isLoaded) {
            return;
        }
        // Set before the hooks run, so a visibility change made during initView or initData cannot
        // start a second load.
        isLoaded = true;
        unbinder = ButterKnife.bind(this, getView());
        initView();
        initData();
        fetchData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any load posted from onResume that has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cleared so that the next view, for example after a ViewPager destroys and recreates this
        // page, is bound and initialised again.
        isLoaded = false;
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void fetchData();

    public abstract void onRefresh(RefreshLayout refreshLayout);
}
