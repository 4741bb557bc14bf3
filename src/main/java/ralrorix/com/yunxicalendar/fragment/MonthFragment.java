/*
 * Shows a month calendar with a green mark on each schedule's start day, the schedules for a day,
 * today's date, lunar and almanac text, and the weather saved for the first stored city. initView
 * sets up the calendar, list adapter and optional web page, and initData then fills today's
 * fields, the list, the text and the weather. Picking a day stores it in mYear/mMonth/mDay, which
 * drives the schedule list and the host activity's title, and onResume rebuilds the marks and list
 * from the database. Tapping the address or weather prompt opens a location dialog that replaces
 * all stored cities with the located one, fetches its weather and redraws it.
 */
package ralrorix.com.yunxicalendar.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import x5web.X5WebActivity;
import x5web.X5WebView;

import ralrorix.com.yunxicalendar.R;
import ralrorix.com.yunxicalendar.activity.MainActivity;
import ralrorix.com.yunxicalendar.activity.NewScheduleActivity;
import ralrorix.com.yunxicalendar.adapter.HomeFragmentAdapter;
import ralrorix.com.yunxicalendar.baen.Weather;
import ralrorix.com.yunxicalendar.base.LazyLoadFragment;
import ralrorix.com.yunxicalendar.calendarview.Calendar;
import ralrorix.com.yunxicalendar.calendarview.CalendarLayout;
import ralrorix.com.yunxicalendar.calendarview.CalendarView;
import ralrorix.com.yunxicalendar.db.CalenderBen;
import ralrorix.com.yunxicalendar.db.CityInfo;
import ralrorix.com.yunxicalendar.db.CityManageSQL;
import ralrorix.com.yunxicalendar.db.DBHelper;
import ralrorix.com.yunxicalendar.db.DBUtils;
import ralrorix.com.yunxicalendar.db.ScheduleSQL;
import ralrorix.com.yunxicalendar.model.NetworkRequestUtils;
import ralrorix.com.yunxicalendar.utils.DateUtils;
import ralrorix.com.yunxicalendar.utils.Lunar;
import ralrorix.com.yunxicalendar.utils.LunarCalender;
import ralrorix.com.yunxicalendar.utils.WeatherUtils;
import ralrorix.com.yunxicalendar.utils.custom.CustomMonthView;
import ralrorix.com.yunxicalendar.utils.custom.CustomWeekBar;
import ralrorix.com.yunxicalendar.utils.custom.CustomWeekView;
import ralrorix.com.yunxicalendar.utils.dialog.ExitEditorDialog;
import ralrorix.com.yunxicalendar.utils.dialog.LocationDialog;

/*
* 月历Fragment
* */


@RuntimePermissions
public class MonthFragment extends LazyLoadFragment implements CalendarView.OnDateSelectedListener {

    @BindView(R.id.tv_the_day)
    TextView tvTheDay;
    @BindView(R.id.tv_lunar_month)
    TextView tvLunarMonth;
    @BindView(R.id.tv_lunar_week)
    TextView tvLunarWeek;
    @BindView(R.id.tv_yi)
    TextView tvYi;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_air_quality)
    TextView tvAirQuality;
    @BindView(R.id.tv_fengxiang)
    TextView tvFengxiang;
    @BindView(R.id.tv_difference)
    TextView tvDifference;
    @BindView(R.id.tv_add_schedule)
    TextView tvAddSchedule;
    @BindView(R.id.ll_add_schedule)
    LinearLayout llAddSchedule;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.tv_load_more)
    TextView tvLoadMore;
    @BindView(R.id.ll_weather)
    LinearLayout llWeather;
    @BindView(R.id.ll_schedule)
    LinearLayout llSchedule;
    @BindView(R.id.ll_get_weather)
    LinearLayout llGetWeather;
    /**
     * Date picked in the calendar, set by onDateSelected; all three stay 0 until the first
     * selection callback.
     */
    private int mYear, mMonth, mDay;
    /**
     * Today's date, with month 1-based, set by initData; all three are 0 before it runs, which
     * onResume checks.
     */
    private int year, month, day;

    /**
     * Set by onAttach with a cast, so a host that is not MainActivity throws ClassCastException
     * there.
     */
    private MainActivity activity;//主页

    @Override
    protected void initView() {

        // One mark per schedule start date, keyed by the string form of the calendar, so schedules
        // whose dates give the same key overwrite a single entry.
        List<ScheduleSQL> list = DBUtils.findAllSchedule();
        Map<String, Calendar> calendarMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            ScheduleSQL schedule = list.get(i);
            // Two equal calendars are built: one only to make the key, the other kept as the
            // value.
            calendarMap.put(getSchemeCalendar(schedule.getStarYear(), schedule.getStarMonth(), schedule.getStarDay(), 0xFF40db25, "").toString(),
                    getSchemeCalendar(schedule.getStarYear(), schedule.getStarMonth(), schedule.getStarDay(), 0xFF40db25, ""));
        }
        calendarView.setSchemeDate(calendarMap);
        calendarView.setOnDateSelectedListener(this);
        calendarView.setFixMode();    //设置月视图固定模式（所有月按6行排列）

        calendarView.setWeekView(CustomWeekView.class);//使用自定义的周视图布局
        calendarView.setMonthView(CustomMonthView.class);//使用自定义的月视图布局

        calendarView.setWeekBar(CustomWeekBar.class);//使用自定义的星期标签位置的布局

        // The adapter has to exist before initData, onDateSelected or onResume call setData on it.
        adapter = new HomeFragmentAdapter(getActivity());
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));


        // getArguments() must be non-null here; a missing "AddAdvertising" key reads as false, and
        // the page loads only when that flag is true and the URL is non-empty, otherwise both the
        // web view and "load more" are hidden.
        boolean addAdvertising = getArguments().getBoolean("AddAdvertising");
        String url = getArguments().getString("URL");
        Log.d("addAdvertising: ---- ", "" + addAdvertising);

        if (addAdvertising && !TextUtils.isEmpty(url)) {

            webview.loadUrl(url);
            webview.setVisibility(View.VISIBLE);
            tvLoadMore.setVisibility(View.VISIBLE);
        } else {
            webview.setVisibility(View.GONE);
            tvLoadMore.setVisibility(View.GONE);

        }
        // Opens the web activity without passing the URL loaded above.
        tvLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                X5WebActivity.startWebActivity(getActivity());
            }
        });

    }


    /**
     * Builds a calendar-view day with marker colour and text; callers use it both as the map value
     * and, through toString, as the map key.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);

        return calendar;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are not bound yet when this resume comes before initView, so nothing is refreshed.
        if (calendarView == null) {
            return;
        }
        // Rebuilt from the database on every resume, so a schedule saved in NewScheduleActivity is
        // marked when the user returns.
        List<ScheduleSQL> list = DBUtils.findAllSchedule();
        Map<String, Calendar> calendarMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            ScheduleSQL schedule = list.get(i);
            calendarMap.put(getSchemeCalendar(schedule.getStarYear(), schedule.getStarMonth(), schedule.getStarDay(), 0xFF40db25, "").toString(),
                    getSchemeCalendar(schedule.getStarYear(), schedule.getStarMonth(), schedule.getStarDay(), 0xFF40db25, ""));
        }
        calendarView.setSchemeInvalidate(calendarMap);


        // Today's year, month and day stay 0 until initData has run, so this skips the list refresh
        // on a resume that comes before the first load.
        if (year == 0 && month == 0 && day == 0) {
            return;
        }
        // This lists the schedules of the date the calendar has selected (kept by onDateSelected in
        // mYear/mMonth/mDay), so a schedule added while away shows under that date.
        List<ScheduleSQL> listContent = DBUtils.findDaySchedule(mYear, mMonth, mDay);
        // No schedules hides the list and shows the add prompt; the adapter keeps its old rows,
        // just hidden.
        if (listContent.size() == 0) {
            llSchedule.setVisibility(View.GONE);
            llAddSchedule.setVisibility(View.VISIBLE);
        } else {
            llSchedule.setVisibility(View.VISIBLE);
            llAddSchedule.setVisibility(View.GONE);
            adapter.setData(listContent);
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_month;
    }

    @Override
    protected void initData() {
        // java.util.Calendar.MONTH counts from 0, so March reads 2 and is stored as 3, matching
        // the 1-based months the calendar view reports.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
        month = calendar.get(java.util.Calendar.MONTH) + 1;
        year = calendar.get(java.util.Calendar.YEAR);

        // The first load lists the results of findLast5Schedule rather than one day's schedules;
        // an empty result shows the add prompt instead.
        List<ScheduleSQL> list = DBUtils.findLast5Schedule();
        if (list.size() == 0) {
            llSchedule.setVisibility(View.GONE);
            llAddSchedule.setVisibility(View.VISIBLE);
        } else {
            llSchedule.setVisibility(View.VISIBLE);
            llAddSchedule.setVisibility(View.GONE);
            adapter.setData(list);
        }
        setTextData();


//        显示天气情况

        initWeather();
    }

    /**
     * Fills the date card from today's fields: the day number, lunar month and day, weekday plus
     * lunar text, and almanac lines.
     */
    private void setTextData() {
        tvTheDay.setText(String.valueOf(day));

        // The almanac row for today comes from the database, and its yi and ji strings fill the
        // two labels below, each falling back to "无" when empty.
        CalenderBen ben = DBUtils.searchThisDayCalendar();
//      1.根据年月日判断  农历日期
        LunarCalender lunarCalender = new LunarCalender();
        String chineseMonth = lunarCalender.getChineseMonth();
        String chineseDay = lunarCalender.getChineseDay();
        // Built from today's year, month and day as strings and shown after the weekday, while the
        // month and day label takes its text from LunarCalender.
        String lunar = Lunar.getLunar(String.valueOf(year), String.valueOf(month), String.valueOf(day));
        tvLunarMonth.setText(chineseMonth + chineseDay);
//        2.当前日期的星期
        tvLunarWeek.setText(DateUtils.getWeekOfDate(new Date()) + " " + lunar);
//        3.根据数据库查询内容 黄历数据
        tvYi.setText(TextUtils.isEmpty(ben.getYi()) ? "无" : ben.getYi());
        tvJi.setText(TextUtils.isEmpty(ben.getJi()) ? "无" : ben.getJi());
    }

    /**
     * 日历选择的日期回调
     *
     * @param calendar  calendar
     * @param isClick   点击
     */

    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // The calendar reports 1-based months, the same scale as the month field, so the two
        // compare directly below.
        mMonth = calendar.getMonth();
        mDay = calendar.getDay();
        mYear = calendar.getYear();
        //非点击切换到当月且日历展开时，选中今天
        if (!isClick && mYear == year && mMonth == month && calendarLayout.isExpand()) {
            // For example, with today the 15th, a non-click switch into the current month while
            // expanded stores mDay = 15 whatever day came in; only the stored day and the list
            // change, not the calendar's highlight.
            mDay = day;
        }
        // Pushes the chosen date into the host activity's title; skipped before onAttach has set
        // activity.
        if (activity != null) {
            activity.adapter.initHomeFragmentTitle(mYear, mMonth, mDay, 0);

        }
        // Shows that day's schedules, or the add prompt when there are none.
        List<ScheduleSQL> list = DBUtils.findDaySchedule(mYear, mMonth, mDay);
        if (list.size() == 0) {
            llSchedule.setVisibility(View.GONE);
            llAddSchedule.setVisibility(View.VISIBLE);
        } else {
            llSchedule.setVisibility(View.VISIBLE);
            llAddSchedule.setVisibility(View.GONE);
            adapter.setData(list);
        }

    }

    private HomeFragmentAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void fetchData() {

    }

    /**
     * Re-sends the last chosen date to the activity title; before any selection it sends 0, 0, 0.
     */
    public void initTitle() {

        if (activity != null) {
            activity.adapter.initHomeFragmentTitle(mYear, mMonth, mDay, 0);
        }
    }

    /**
     * Moves the calendar view back to the current date.
     */
    public void goBack() {
        calendarView.scrollToCurrent(true);
    }


    /**
     * Only the add-schedule text is bound; after the new activity closes, onResume re-reads the
     * schedules.
     */
    @OnClick({R.id.tv_add_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_schedule:
                Intent intent = new Intent(getActivity(), NewScheduleActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Created by initWeather, which always runs before its listeners can open the location dialog,
     * so the dialog callback finds it set.
     */
    NetworkRequestUtils networkRequestUtils;

    /**
     * Reads the first stored city, parses its saved JSON with Gson and fills the weather row; with
     * no city or a null parse result the "get weather" prompt shows instead.
     */
    private void initWeather() {
        networkRequestUtils = new NetworkRequestUtils();
//        取已保存的第一个城市地址

        List<CityManageSQL> list = LitePal.findAll(CityManageSQL.class);
        if (list.size() > 0) {
            CityManageSQL cityManageSQL = list.get(0);
            String json = cityManageSQL.getJson();
            Gson gson = new Gson();

            Weather weather = gson.fromJson(json, Weather.class);
            if (weather == null) {
                llGetWeather.setVisibility(View.VISIBLE);
                llWeather.setVisibility(View.GONE);
            } else {

//        获取数据数据成功了，然后显示天气情况
                tvAirQuality.setText(weather.getPm25().getQuality() + " " + weather.getPm25().getAqi());
                tvFengxiang.setText(weather.getRealtime().getWind().getDirect() + weather.getRealtime().getWind().getWindspeed());
                tvDifference.setText(weather.getWeather().get(1).getInfo().getNight().get(2) + "/" + weather.getWeather().get(1).getInfo().getDay().get(2) + "°");
                tvAddress.setText(cityManageSQL.getCity() + cityManageSQL.getDistrict());
                tvTemperature.setText(weather.getRealtime().getWeather().getTemperature());
                tvWeather.setText(weather.getRealtime().getWeather().getInfo());
                // The image code is parsed as an int, so non-numeric text throws
                // NumberFormatException; WeatherUtils maps it to a drawable placed above the
                // weather text.
                tvWeather.setCompoundDrawablesWithIntrinsicBounds(0, WeatherUtils.getIntWeatherDrawable(Integer.parseInt(weather.getRealtime().getWeather().getImg())), 0, 0);
                llWeather.setVisibility(View.VISIBLE);
                llGetWeather.setVisibility(View.GONE);

            }
        } else {

            llGetWeather.setVisibility(View.VISIBLE);
            llWeather.setVisibility(View.GONE);

        }

        // Listeners are set again on each call; both the address and the prompt open the same
        // location dialog.
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoDialog();
            }
        });
        llGetWeather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoDialog();
            }
        });


    }

    LocationDialog locationDialog;

    /**
     * The dialog is created once and reused, so its callbacks stay the same across shows.
     */
    private void initLoDialog() {
        if (locationDialog == null) {

            locationDialog = new LocationDialog(getActivity(), new LocationDialog.LocationResult() {
                @Override
                public void succeed(String cy, TencentLocation tencentLocation) {
                    DBHelper db = new DBHelper(getActivity(), 2);
                    // A city name missing from the city table saves nothing and fetches no
                    // weather.
                    List<CityInfo> cityInfos = db.getCityData(cy);
                    if (cityInfos.size() != 0) {
                        // All stored cities are deleted first so the new one is the only row,
                        // which is the one initWeather reads with get(0).
                        List<CityManageSQL> manageSQLS = LitePal.findAll(CityManageSQL.class);
                        for (int i = 0; i < manageSQLS.size(); i++) {
                            manageSQLS.get(i).delete();
                        }
                        CityInfo cityInfo = cityInfos.get(0);
                        CityManageSQL sql = new CityManageSQL();
                        sql.setCityCode(cityInfo.getCode());
                        sql.setDefaultAddress(true);
                        sql.setCity(cy);
                        sql.setProvince(tencentLocation.getProvince());
                        sql.setDistrict(tencentLocation.getDistrict());
                        sql.setDefaultAddress(true);
                        sql.setIsDefault(true);
                        sql.setStandby1(tencentLocation.getStreet());
                        sql.save();

                        // On success the Weather passed in is not used; initWeather reloads the
                        // row from the database instead.
                        networkRequestUtils.cityWeather(cityInfo.getCode(), new NetworkRequestUtils.WeatherCallBackListener() {
                            @Override
                            public void succeed(Weather weather) {
                                initWeather();
                            }

                            @Override
                            public void error(String message) {
                                showTT(message);
                            }
                        });
                    }


                }

                @Override
                public void error(String message) {
                    showTT(message);
                }
            });
        }
        locationDialog.show();
    }

    /**
     * A one-shot location listener that saves the located city the same way as the dialog but
     * fetches no weather and does not redraw.
     */
    TencentLocationListener listener = new TencentLocationListener() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            String cy = "";
            if (error == TencentLocation.ERROR_OK) {
                if (!TextUtils.isEmpty(tencentLocation.getCity())) {
                    // The emptiness check above keeps length() - 1 from going negative; a trailing
                    // "市" is removed, so "北京市" is looked up as "北京".
                    if (tencentLocation.getCity().substring(tencentLocation.getCity().length() - 1, tencentLocation.getCity().length()).equals("市")) {
                        //    去掉末尾的“市”
                        cy = tencentLocation.getCity().substring(0, tencentLocation.getCity().length() - 1);
                    } else {
                        cy = tencentLocation.getCity();
                    }
                    ////////////////////保存最后的搜索位置/////////////////////////////
                    DBHelper db = new DBHelper(getActivity(), 2);
                    List<CityInfo> cityInfos = db.getCityData(cy);
                    if (cityInfos.size() != 0) {
                        List<CityManageSQL> manageSQLS = LitePal.findAll(CityManageSQL.class);
                        for (int i = 0; i < manageSQLS.size(); i++) {
                            manageSQLS.get(i).delete();
                        }
                        CityInfo cityInfo = cityInfos.get(0);
                        CityManageSQL sql = new CityManageSQL();
                        sql.setCityCode(cityInfo.getCode());
                        sql.setDefaultAddress(true);
                        sql.setCity(cy);
                        sql.setProvince(tencentLocation.getProvince());
                        sql.setDistrict(tencentLocation.getDistrict());
                        sql.setDefaultAddress(true);
                        sql.setIsDefault(true);
                        sql.setStandby1(tencentLocation.getStreet());
                        sql.save();
                    }


                }
                // Updates stop after the first successful fix; a failed fix leaves the listener
                // registered.
                instance.removeUpdates(listener);
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
            // Status values 5 and 2 also end the updates.
            if (status == 5 || status == 2) {
                instance.removeUpdates(listener);
            }
        }
    };

    /**
     * Created on first denial and reused afterwards.
     */
    ExitEditorDialog locationHintDialog;


    /**
     * Reached from the dispatcher when the permission is denied or a rationale is cancelled.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION})
    void showDeniedForLocation() {
        showExitEditorDialog();
    }

    private void showExitEditorDialog() {
        if (locationHintDialog == null) {
            // Confirming opens the system's app settings screen for this package so the user can
            // grant location by hand.
            locationHintDialog = new ExitEditorDialog(getActivity(), "权限提示!", "打开", "取消", "需要打开定位权限，否则部分功能将无法正常使用，是否打开？", new ExitEditorDialog.ClickListener() {
                @Override
                public void doConfirm() {

                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
                    }
                    startActivityForResult(intent, SETTING);

                }

                @Override
                public void doCancel() {
                }
            });
        }
        locationHintDialog.show();
    }

    /**
     * Request code passed with the settings intent.
     */
    public static final int SETTING = 111;

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what runs onNeed or showDeniedForLocation after the system
        // permission dialog closes.
        MonthFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only after the dispatcher has seen fine location granted.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void onNeed() {
        initLo();
    }

    TencentLocationManager instance;

    /**
     * instance is set before registering because the listener uses it to unregister itself.
     */
    private void initLo() {
        TencentLocationRequest request = TencentLocationRequest.create();
        instance = TencentLocationManager.getInstance(getContext());
        request.setRequestLevel(4);
        instance.requestLocationUpdates(
                request, listener
        );
    }

    /**
     * Proceeds at once, so the system request is issued again without showing an explanation.
     */
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void onShowRationale(PermissionRequest request) {
        request.proceed();
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
}
