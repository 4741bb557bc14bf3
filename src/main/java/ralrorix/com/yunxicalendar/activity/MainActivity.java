/*
 * Home screen that hosts the pager of fragments with a tab bar kept in step with it, and picks the
 * city for weather. If no city is saved, a location request finds the city, matches it in the city
 * table, replaces all saved cities with it and asks for its weather; otherwise the first saved
 * city's weather is requested. The back key goes to the find fragment on tab 2 and otherwise needs
 * two presses within two seconds to exit.
 */
package ralrorix.com.yunxicalendar.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.List;

import org.litepal.LitePal;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.adapter.MainViewPagerAdapter;
import ralrorix.com.yunxicalendar.baen.Weather;
import ralrorix.com.yunxicalendar.base.BaseActivity;
import ralrorix.com.yunxicalendar.db.CityInfo;
import ralrorix.com.yunxicalendar.db.CityManageSQL;
import ralrorix.com.yunxicalendar.db.DBHelper;
import ralrorix.com.yunxicalendar.fragment.FindFragment;
import ralrorix.com.yunxicalendar.model.NetworkRequestUtils;
import ralrorix.com.yunxicalendar.newnet.NewNetwork;
import ralrorix.com.yunxicalendar.utils.AndroidWorkaround;
import ralrorix.com.yunxicalendar.utils.CustomTabLayout;
import ralrorix.com.yunxicalendar.utils.NoSlideViewPager;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CustomTabLayout
        .OnSelectTabListener, NetworkRequestUtils.WeatherCallBackListener {


    @BindView(R.id.vp_pager)
    NoSlideViewPager vpPager;
    @BindView(R.id.tab_layout)
    CustomTabLayout tabLayout;
    public MainViewPagerAdapter adapter;

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    NetworkRequestUtils networkRequestUtils;

    /**
     * Adapter and listeners are set before the city check so the pager is ready whichever path
     * follows.
     */
    @Override
    protected void initView() {
        setImmerseLayout(findViewById(R.id.ll_bar));
        adapter = new MainViewPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapter);
        vpPager.addOnPageChangeListener(this);
        // Page 0 and tab 0 are set together so bar and pager start in step.
        vpPager.setCurrentItem(0);
        tabLayout.setSelectTab(0);
        tabLayout.setListener(this);
        networkRequestUtils = new NetworkRequestUtils();
        // The saved list decides the path: empty starts location, otherwise the first entry's code
        // is used directly.
        List<CityManageSQL> cityManageSQL = LitePal.findAll(CityManageSQL.class);
        if (cityManageSQL.size() == 0) {
            TencentLocationRequest request = TencentLocationRequest.create();
            instance = TencentLocationManager.getInstance(this);
            request.setRequestLevel(4);
            instance.requestLocationUpdates(request, locationListener);
        } else {
            networkRequestUtils.cityWeather(cityManageSQL.get(0).getCityCode(), this);
        }
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(R.id.ll_layout));
        }
    }

    TencentLocationListener locationListener = new TencentLocationListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Only result code 0 is handled here. Other codes leave the listener registered until
            // onDestroy.
            if (error == TencentLocation.ERROR_OK) {
                if (!TextUtils.isEmpty(tencentLocation.getCity())) {
                    // Drops one trailing 市 before the lookup, so a name like X市 is searched as X;
                    // names without it pass unchanged.
                    String city = tencentLocation.getCity().substring(tencentLocation.getCity().length() - 1,
                            tencentLocation.getCity().length()).equals("市") ? tencentLocation.getCity()
                            .substring(0, tencentLocation.getCity().length() - 1) : tencentLocation.getCity();
                    List<CityInfo> cityInfo = new DBHelper(MainActivity.this, 2).getCityData(city);
                    // No match in the city table leaves the saved cities untouched and asks for no
                    // weather.
                    if (cityInfo.size() != 0) {
                        List<CityManageSQL> cityManageSQL = LitePal.findAll(CityManageSQL.class);
                        // All saved cities are deleted so the located one becomes the only,
                        // default entry.
                        for (int z = 0; z < cityManageSQL.size(); z++) {
                            cityManageSQL.get(z).delete();
                        }
                        CityInfo infos = cityInfo.get(0);
                        CityManageSQL infoSQL = new CityManageSQL();
                        infoSQL.setCityCode(infos.getCode());
                        infoSQL.setDefaultAddress(true);
                        infoSQL.setCity(city);
                        infoSQL.setProvince(tencentLocation.getProvince());
                        infoSQL.setDistrict(tencentLocation.getDistrict());
                        infoSQL.setDefaultAddress(true);
                        infoSQL.setIsDefault(true);
                        infoSQL.setStandby1(tencentLocation.getStreet());
                        infoSQL.save();
                        networkRequestUtils.cityWeather(infos.getCode(), MainActivity.this);
                    }
                }
                // Updates stop after any code-0 result, whether or not a city was matched.
                instance.removeUpdates(locationListener);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            if (status == 5 || status == 2) {
                instance.removeUpdates(locationListener);
            }
        }
    };
    /**
     * Set only on the location path, so it is null when a city was already saved.
     */
    TencentLocationManager instance;

    @Override
    protected void onDestroy() {
        // Closed before a code-0 fix came: stop the updates too.
        if (instance != null) {
            instance.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        //请求广告
        NewNetwork.getInstant().getNewAD("3");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.setSelectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSelect(int position) {
        mPosition = position;
        vpPager.setCurrentItem(position);
    }

    /**
     * Follows tab taps only; page changes reported to onPageSelected do not change it.
     */
    private int mPosition = 0;
    private double firstTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        FindFragment findFragment = adapter.getFindFragment();
        // On tab index 2 with the find fragment present, a back key-up goes to its goBack and the
        // exit logic is skipped.
        if (adapter != null && findFragment != null && mPosition == 2 && keyCode == KeyEvent.KEYCODE_BACK) {
            findFragment.goBack();
            return false;
        } else {
            // Double-press exit: a back more than 2000 ms after the last recorded one shows a hint
            // and records its time, and a sooner one exits the process; with presses at 10000 and
            // 11500 ms the first warns (10000 > 2000 from 0) and the second exits (1500 ≤ 2000).
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                double secondTime = System.currentTimeMillis();
                // 判断是否2次后退
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    System.exit(0);
                }
            }
        }
        // Other keys fall through to the default handling.
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The weather result is not used in this class.
     */
    @Override
    public void succeed(Weather weather) {

    }

    @Override
    public void error(String e) {

    }
}
