/*
 * Builds the pages of the main pager: a HomeFragment, a LunarCalendar1Fragment, a FindFragment
 * only when the stored home type is neither 0 nor 1, and a ScheduleFragment last. The constructor
 * makes that choice once, from the first ADDataSQL row in LitePal, or from a fresh ADDataSQL when
 * none is found. A later change to that row therefore does not alter the page count of an adapter
 * that already exists. instantiateItem keeps the list and the home and find references pointed at
 * the fragments the pager actually shows.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import ralrorix.com.yunxicalendar.base.BaseFragment;
import ralrorix.com.yunxicalendar.db.ADDataSQL;
import ralrorix.com.yunxicalendar.fragment.FindFragment;
import ralrorix.com.yunxicalendar.fragment.HomeFragment;
import ralrorix.com.yunxicalendar.fragment.LunarCalendar1Fragment;
import ralrorix.com.yunxicalendar.fragment.ScheduleFragment;

/**
 * 首页适配器
 */
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    List<BaseFragment> fragments = new ArrayList<>();
    FindFragment findFragment = null;
    HomeFragment fragment;
    public MainViewPagerAdapter(FragmentManager fm) {
        super(fm);
        //查询数据库  判断有没有添加广告
        ADDataSQL adDataSQL = LitePal.findFirst(ADDataSQL.class);
        if (adDataSQL == null) {
            adDataSQL = new ADDataSQL();
        }
        fragment = new HomeFragment();
        boolean addAdvertising = false;
        //type 为 0 或 1 时不添加发现页
        if (adDataSQL.getTypeHome() == 0 || adDataSQL.getTypeHome() == 1) {
            addAdvertising = false;
        } else {
            addAdvertising = true;

        }

        // The home page receives the flag under AddAdvertising and the record's click URL under
        // URL, through its arguments Bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("AddAdvertising", addAdvertising);
        bundle.putString("URL", adDataSQL.getClickurl());
        fragment.setArguments(bundle);
        fragments.add(0, fragment);

        //添加  月历
        fragments.add(1, new LunarCalendar1Fragment());

        //是否需要添加发现
        if (addAdvertising) {
            findFragment = new FindFragment();
            fragments.add(2, findFragment);
        }
        //添加日程
        fragments.add(addAdvertising ? 3 : 2, new ScheduleFragment());
    }

    public FindFragment getFindFragment() {
        return findFragment;
    }

    public void setFindFragment(FindFragment findFragment) {
        this.findFragment = findFragment;
    }

    /**
     * Forwards to whichever HomeFragment instantiateItem last recorded. After a restore that is
     * the restored fragment, not the one built in the constructor.
     */
    public void initHomeFragmentTitle(int ji, int xiu, int houLuo, int suiShen) {
        if (fragment != null) {
            fragment.setTitle(ji, xiu, houLuo, suiShen);
        }
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }

    /**
     * Replacing the list changes what getCount and getItem return, but the pager learns of it only
     * after notifyDataSetChanged.
     */
    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each page's class name, not its position, so pages keep their identity if
        // the list is replaced or reordered, and a rebuilt activity finds its restored pages.
        return fragments.get(position).getClass().getName().hashCode();
    }

    /** A rebuilt activity gets its restored pages back from the FragmentManager: keep those. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment page = (BaseFragment) super.instantiateItem(container, position);
        // Writing the returned page back into the list means getItem and getFragments hand out the
        // fragment that is on screen.
        fragments.set(position, page);
        if (page instanceof HomeFragment) {
            fragment = (HomeFragment) page;
        } else if (page instanceof FindFragment) {
            findFragment = (FindFragment) page;
        }
        return page;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // PagerAdapter's default answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps each
        // existing page where it is.
        return super.getItemPosition(object);

    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for this
        // item id.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
