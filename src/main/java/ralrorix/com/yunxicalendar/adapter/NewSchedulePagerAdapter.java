/*
 * Supplies a view pager with four fixed pages, each a fragment made once in the constructor and
 * kept for the adapter's life, and titles them from a parallel list of tab labels. getItem,
 * getCount and getPageTitle share the same positions, so both lists must keep equal length and
 * matching order.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ralrorix.com.yunxicalendar.base.BaseFragment;
import ralrorix.com.yunxicalendar.fragment.BirthdayFragment;
import ralrorix.com.yunxicalendar.fragment.CountDownFragment;
import ralrorix.com.yunxicalendar.fragment.MemorialFragment;
import ralrorix.com.yunxicalendar.fragment.NewScheduleFragment;

public class NewSchedulePagerAdapter extends FragmentPagerAdapter {
    List<BaseFragment> fragments = new ArrayList<>();
    List<String> tab =new ArrayList<>();
    public NewSchedulePagerAdapter(FragmentManager fm) {
        super(fm);
        // The order here sets both the swipe order and which label, at the same index, names each
        // page.
        fragments.add(0,new NewScheduleFragment());
        fragments.add(1, new BirthdayFragment());
        fragments.add(2, new MemorialFragment());
        fragments.add(3, new CountDownFragment());

        tab= Arrays.asList("日程","生日","纪念日","倒数日");

    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags added fragments with this id and uses it to find them again,
        // so each page's hash code serves as its key.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab.get(position);
    }
}
