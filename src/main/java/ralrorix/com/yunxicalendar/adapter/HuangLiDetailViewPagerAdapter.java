/*
 * Gives a ViewPager 102 lunar-calendar detail pages, one for each day from 51 days before today
 * through 50 days after. The constructor builds every fragment up front in date order, so a page
 * index maps straight to a date. Index 0 is today minus 51 days, index 50 is yesterday, index 51
 * is today and index 101 is today plus 50. Each fragment carries its date both in its arguments
 * and in its date field.
 */
package ralrorix.com.yunxicalendar.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ralrorix.com.yunxicalendar.fragment.LunarCalendarDetailsFragment;

public class HuangLiDetailViewPagerAdapter extends FragmentPagerAdapter {
    private List<LunarCalendarDetailsFragment> detailFragmentList = new ArrayList<>();

    public HuangLiDetailViewPagerAdapter(FragmentManager fm) {
        super(fm);
        //计算出 前51天的 日期 fragment
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adding days through Calendar rolls over month and year boundaries, so the start date is
        // correct across months.
        calendar.add(Calendar.DAY_OF_MONTH, -51);
        detailFragmentList.add(newDetailFragment(calendar.getTime()));//从51天前开始
        // Adds days -50 through -1, so together with the start page this gives indices 0 to 50.
        for (int i = 1; i <= 50; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, +1);
            detailFragmentList.add(newDetailFragment(calendar.getTime()));
        }
        //计算出 今天及后50天 的日期 fragment
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        detailFragmentList.add(newDetailFragment(date.getTime()));
        // Adds days +1 through +50 as indices 52 to 101, after today at index 51.
        for (int i = 1; i <= 50; i++) {
            date.add(Calendar.DAY_OF_MONTH, +1);
            detailFragmentList.add(newDetailFragment(date.getTime()));
        }
    }

    public List<LunarCalendarDetailsFragment> getDetailFragmentList() {
        return detailFragmentList;
    }

    public void setDetailFragmentList(List<LunarCalendarDetailsFragment> detailFragmentList) {
        // getItem and getCount read whichever list is set here.
        this.detailFragmentList = detailFragmentList;
    }



    //对fragment 进行赋值动作
    private LunarCalendarDetailsFragment newDetailFragment(Date date) {
        Bundle args = new Bundle();
        // Stored under the key "DATE", which the fragment reads back from its arguments.
        args.putSerializable("DATE", date);
        LunarCalendarDetailsFragment fragment = new LunarCalendarDetailsFragment();
        fragment.setArguments(args);
        fragment.date = date; //翻页回调读它时这一页可能还没加载（initView 才从参数取）
        return fragment;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter asks for a position only when the FragmentManager holds no fragment
        // for it, and the prebuilt instance for that date is returned.
        return detailFragmentList.get(i);
    }

    @Override
    public int getCount() {
        return detailFragmentList.size();
    }
}
