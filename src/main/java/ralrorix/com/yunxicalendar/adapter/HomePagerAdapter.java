/*
 * Supplies the home screen's two pages, month at index 0 and week at index 1, and forwards the
 * go-to-today and title-refresh calls to the page the caller names by index. Both fragments are
 * created along with the adapter. instantiateItem swaps the held references for the fragments the
 * FragmentManager actually attaches, so forwarded calls reach the fragment on screen.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import ralrorix.com.yunxicalendar.fragment.MonthFragment;
import ralrorix.com.yunxicalendar.fragment.WeekFragment;

/**
 * 首页（HomeFragment）的页面：0 月历 MonthFragment（参数为首页的 Bundle），1 WeekFragment。
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private MonthFragment monthFragment = new MonthFragment();
    private WeekFragment weekFragment = new WeekFragment();

    public HomePagerAdapter(FragmentManager fm, Bundle bundle) {
        super(fm);
        // Only the month page gets the bundle. The week page has no arguments.
        monthFragment.setArguments(bundle);
    }

    /** 回到今天 */
    public void goBackDay(int position) {
        // Any position other than 0 is treated as the week page.
        if (position == 0) {
            monthFragment.goBack();
        } else {
            weekFragment.goBack();
        }
    }

    /** 用该页选中的日期刷新首页标题 */
    public void initTitle(int position) {
        if (position == 0) {
            monthFragment.initTitle();
        } else {
            weekFragment.initTitle();
        }
    }

    /** 首页的 view 重建时 FragmentManager 交回原来的页面（不再调 getItem）：记下真正显示的那个 */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (position == 0) {
            monthFragment = (MonthFragment) fragment;
        } else {
            weekFragment = (WeekFragment) fragment;
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for this only when its FragmentManager has no fragment stored
        // for the position yet.
        return position == 0 ? monthFragment : weekFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
