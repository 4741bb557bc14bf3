/*
 * Runs the app's network-facing screens and NetworkRequestUtils under Robolectric against local
 * calendarapi.ApiServer instances found through the calendar.api.url system property. setUp serves
 * stubs/apidata, and serveFiles starts further servers from temporary folders. Each start points
 * the property at the newest server, while tearDown stops them all and clears it. splash, main and
 * locate take the app through start-up with permissions granted and a chosen device address.
 * update, answer and installerSees wait for background work and read its results from dialogs,
 * callbacks and the installer's view of the file. Checks read views, started intents, toasts,
 * dialogs and LitePal rows.
 */
package ralrorix.com.yunxicalendar;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import calendarapi.ApiServer;
import ralrorix.com.yunxicalendar.activity.AboutActivity;
import ralrorix.com.yunxicalendar.activity.MainActivity;
import ralrorix.com.yunxicalendar.activity.SettingActivity;
import ralrorix.com.yunxicalendar.activity.SplashActivity;
import ralrorix.com.yunxicalendar.baen.Schedule;
import ralrorix.com.yunxicalendar.db.ADDataSQL;
import ralrorix.com.yunxicalendar.db.CityInfo;
import ralrorix.com.yunxicalendar.db.CityManageSQL;
import ralrorix.com.yunxicalendar.model.NetworkRequestUtils;
import ralrorix.com.yunxicalendar.utils.LineDayChartView;
import ralrorix.com.yunxicalendar.utils.dialog.ExitEditorDialog;
import ralrorix.com.yunxicalendar.utils.dialog.LocationDialog;
import ralrorix.com.yunxicalendar.utils.dialog.UpDateDialog;
import x5web.X5WebActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ralrorix.com.yunxicalendar.AppStart.idle;
import static ralrorix.com.yunxicalendar.AppStart.text;

/** Weather, ads, web pages, update and the network calls, against the API stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class NetworkTest {
    /**
     * Each test gets fresh folders, which JUnit deletes after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Every server started in this test, so tearDown can stop the ones serveFiles added as well.
     */
    private final List<ApiServer> servers = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The stubs/apidata server; tests build expected links from its url().
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = serve(new File("stubs/apidata"));
        // FileProvider keeps the roots of its first call, and each test has its own external storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection opens it and get(null) reads it without an
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDown() {
        // Stops every server, then clears the property so the next test starts without a leftover
        // url.
        for (ApiServer s : servers) s.stop();
        System.clearProperty("calendar.api.url");
    }

    private ApiServer serve(File dir) throws Exception {
        ApiServer s = ApiServer.start(dir, 0);
        servers.add(s);
        // The property always names the newest server, so a later serve or serveFiles call
        // replaces an earlier one as the target.
        System.setProperty("calendar.api.url", s.url());
        return s;
    }

    /** A data folder with the given files (name, String or byte[] content, ...), served from now on. */
    private ApiServer serveFiles(Object... files) throws Exception {
        File dir = tmp.newFolder();
        // Arguments come in pairs, name then content. For example, serveFiles("version.json",
        // "{}") writes one file. An odd count fails with an index error at the last name.
        for (int i = 0; i < files.length; i += 2) {
            File f = new File(dir, (String) files[i]);
            // Creates parent folders so names such as "newad/1.json" land in subfolders.
            f.getParentFile().mkdirs();
            Object data = files[i + 1];
            Files.write(f.toPath(), data instanceof byte[] ? (byte[]) data : ((String) data).getBytes(StandardCharsets.UTF_8));
        }
        return serve(dir);
    }

    private static byte[] read(String path) throws Exception {
        return Files.readAllBytes(new File(path).toPath());
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Launches the app with its permissions already allowed; returns the splash screen. */
    private SplashActivity splash() {
        // Permissions are granted before the activity is built, so its checks pass without a
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Splash (no ad) on into MainActivity, as a user starts the app. */
    private MainActivity main() {
        SplashActivity s = splash();
        AppStart.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
        // Builds MainActivity from the intent the splash screen actually started, so its extras
        // carry over.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        AppStart.waitFor(() -> false);
        return m;
    }

    /** Gives the device a location fix whose address is in city and district. */
    private void locate(String city, String district) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(app.LOCATION_SERVICE);
        // The provider must be enabled and hold a last known fix before the app's location lookup
        // can succeed.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality(district);
        // Clears earlier addresses so the given city and district are the only result served.
        DeviceGeocoder.ADDRESSES.clear();
        DeviceGeocoder.ADDRESSES.add(address);
    }

    private static String started(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Consumes the next started intent and returns its class name, or null when nothing was
        // started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static android.webkit.WebView webkit(View x5) {
        // The X5 view's first child is cast to the platform WebView so its shadow can report the
        // loaded url.
        return (android.webkit.WebView) ((ViewGroup) x5).getChildAt(0);
    }

    @Test
    public void firstStartSavesLocatedCityAndNextStartShowsWeatherPanel() {
        AppStart.launch(app);
        // Waits until the first row exists and has received its weather JSON.
        AppStart.waitFor(() -> !CityManageSQL.findAllData().isEmpty() && CityManageSQL.findAllData().get(0).getJson() != null);
        List<CityManageSQL> rows = CityManageSQL.findAllData();
        assertEquals(1, rows.size());
        assertEquals("北京", rows.get(0).getCity());
        assertEquals("101010100", rows.get(0).getCityCode());

        // A second launch reads the stored row, so the weather panel replaces the get-weather
        // prompt.
        View home = AppStart.launch(app).getWindow().getDecorView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_weather).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_get_weather).getVisibility());
        // City and district are joined without 市: "北京" and "东城区" give "北京东城区". The other strings
        // come from the weather data served for 北京.
        assertEquals("北京东城区", text(home, R.id.tv_address));
        assertEquals("12", text(home, R.id.tv_temperature));
        assertEquals("晴", text(home, R.id.tv_weather));
        assertNotNull(((TextView) home.findViewById(R.id.tv_weather)).getCompoundDrawables()[1]);
        assertEquals("西北风3级", text(home, R.id.tv_fengxiang));
        assertEquals("良 58", text(home, R.id.tv_air_quality));
        assertEquals("3/16°", text(home, R.id.tv_difference));
    }

    @Test
    public void locationDialogRelocatesAndRefreshesOrShowsTheError() {
        View home = main().getWindow().getDecorView();   // the device has no location fix yet
        assertTrue(CityManageSQL.findAllData().isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_get_weather).getVisibility());
        // The fix is given before the tap, so the dialog's lookup resolves to 上海市 and 浦东新区.
        locate("上海市", "浦东新区");
        click(home, R.id.ll_get_weather);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LocationDialog);
        // "上海" and "浦东新区" are joined as "上海浦东新区" once the dialog's work completes.
        AppStart.waitFor(() -> "上海浦东新区".equals(text(home, R.id.tv_address)));
        assertEquals("上海浦东新区", text(home, R.id.tv_address));
        assertEquals("18", text(home, R.id.tv_temperature));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_weather).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The saved row now carries the 上海 code in place of the earlier state.
        assertEquals("101020100", CityManageSQL.findAllData().get(0).getCityCode());

        // No location fix: tapping the address shows the reason, the saved city stays.
        shadowOf((LocationManager) app.getSystemService(app.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        click(home, R.id.tv_address);
        AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("定位失败，请打开定位服务和定位权限", ShadowToast.getTextOfLatestToast());
        assertEquals("上海浦东新区", text(home, R.id.tv_address));
        // After the failure the address text and the single row are unchanged.
        assertEquals(1, CityManageSQL.findAllData().size());
    }

    @Test
    public void splashWithoutAdOrOnErrorGoesOnToMain() throws Exception {
        // type 0 (the sample data), server error (404), empty answer, ad network with no ad (type 1)
        for (String[] answer : new String[][]{{}, {"none", ""}, {"newad/1.json", "{}"}, {"newad/1.json", "{\"data\": {\"type\": 1}}"}}) {
            // The first case adds no server and uses setUp's sample data.
            if (answer.length > 0) serveFiles((Object[]) answer);
            SplashActivity s = splash();
            AppStart.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), started(s));
        }
    }

    @Test
    public void splashImageAdCountsDownSkipsAndDownloadsTheApk() throws Exception {
        byte[] apk = new byte[5000];
        Arrays.fill(apk, (byte) 7);
        // The links use the {{server}} marker, which must expand to the serving server's url, as
        // the stored ad url check later in this class confirms.
        serveFiles("newad/1.json", "{\"data\": {\"type\": 2, \"litpic\": \"{{server}}/files/ad.png\", \"linkurl\": \"{{server}}/files/app.apk\"}}",
                "files/ad.png", read("stubs/apidata/files/find.png"), "files/app.apk", apk);

        SplashActivity s = splash();
        ImageView picture = s.findViewById(R.id.iv_splash_holder);
        View skip = s.findViewById(R.id.iv_skip_view);
        AppStart.waitFor(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The countdown starts at 3 and no activity has started yet.
        assertEquals("点击跳过 3", text(s.getWindow().getDecorView(), R.id.iv_skip_view));
        assertNull(shadowOf(s).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("点击跳过 2", text(s.getWindow().getDecorView(), R.id.iv_skip_view));
        assertNull(shadowOf(s).peekNextStartedActivity());
        // After one more second and then two more, three seconds in all, the countdown starts
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), started(s));

        SplashActivity s2 = splash();
        AppStart.waitFor(() -> s2.findViewById(R.id.iv_skip_view).getVisibility() == View.VISIBLE);
        click(s2.getWindow().getDecorView(), R.id.iv_skip_view);
        assertEquals(MainActivity.class.getName(), started(s2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); //跳过后倒计时不再启动第二个
        assertNull(shadowOf(s2).peekNextStartedActivity());

        // Allows install requests, so tapping the picture downloads the archive instead of being
        // refused.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        SplashActivity s3 = splash();
        AppStart.waitFor(() -> s3.findViewById(R.id.iv_skip_view).getVisibility() == View.VISIBLE);
        click(s3.getWindow().getDecorView(), R.id.iv_splash_holder);
        // Tapping the picture starts the download with a toast, and the test then waits for the
        // install intent.
        assertEquals("后台下载中...", ShadowToast.getTextOfLatestToast());
        AppStart.waitFor(() -> Intent.ACTION_VIEW.equals(shadowOf(s3).peekNextStartedActivity() == null ? null
                : shadowOf(s3).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(s3).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.length, installerSees(install));
        // The downloaded bytes are stored under APK_SAVE_PATH in the app's external files folder
        // and must match the 5000 served bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(s3.getExternalFilesDir(null), SplashActivity.APK_SAVE_PATH).toPath()));
    }

    /** The installer, another app, gets a content:// Uri it may read (from 7.0 a file:// Uri may not leave the app): the size it sees. */
    private long installerSees(Intent install) {
        assertEquals("content", install.getData().getScheme());
        // The read grant must be set on the intent, or the installer could not open the content
        // Uri.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The cursor is closed by try-with-resources. SIZE is the byte count the provider reports
        // for the shared file.
        try (Cursor c = app.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            return c.getLong(c.getColumnIndex(OpenableColumns.SIZE));
        }
    }

    @Test
    public void homeAdShowsFindPageAndOpensWebPagesWithBackInHistory() {
        MainActivity first = main();   // no home ad yet; this start stores it (newad/3: type 2)
        // Three tabs, with no home ad on the first start.
        assertEquals(3, first.adapter.getCount());
        assertEquals(View.GONE, first.findViewById(R.id.animation_view).getVisibility());
        // The second start shows the ad stored by the first.
        MainActivity m = main();
        String page = server.url() + "/files/find.html";
        ViewGroup tabs = m.findViewById(R.id.tab_layout);
        assertEquals("发现", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        idle();
        android.webkit.WebView find = webkit(m.adapter.getFindFragment().getView());
        // The 发现 tab loads find.html from the setUp server.
        assertEquals(page, shadowOf(find).getLastLoadedUrl());

        View home = m.getWindow().getDecorView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.animation_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.webview).getVisibility());
        click(home, R.id.animation_view);
        Intent web = shadowOf(m).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra(X5WebActivity.WEBLOAD_URL));
        assertEquals("发现", web.getStringExtra(X5WebActivity.WEBLOAD_TITLE));
        // The home web view shows the same page the ad opens in X5WebActivity.
        assertEquals(page, shadowOf(webkit(home.findViewById(R.id.webview))).getLastLoadedUrl());
        click(home, R.id.tv_load_more);
        // 加载更多 opens the same page as the ad.
        assertEquals(page, shadowOf(m).getNextStartedActivity().getStringExtra(X5WebActivity.WEBLOAD_URL));

        X5WebActivity x = Robolectric.buildActivity(X5WebActivity.class, web).setup().get();
        assertEquals("发现", text(x.getWindow().getDecorView(), R.id.tv_title));
        Intent untitled = new Intent(app, X5WebActivity.class).putExtra(X5WebActivity.WEBLOAD_URL, page);   // an ad row with no title
        assertEquals("", text(Robolectric.buildActivity(X5WebActivity.class, untitled).setup().get().getWindow().getDecorView(), R.id.tv_title));
        android.webkit.WebView view = webkit(((ViewGroup) x.findViewById(R.id.x5web_layout)).getChildAt(0));
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(page);
        shadowOf(view).pushEntryToHistory(server.url() + "/files/find.png"); // the user follows a link on the page
        // With two history entries, back steps to the previous page, is reported as handled, and
        // leaves the activity open.
        assertTrue(x.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(page, view.getOriginalUrl());
        assertFalse(x.isFinishing());
    }

    @Test
    public void settingShowsVersionSharesRatesAndOpensAbout() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("当前版本：1.1.3", text(v, R.id.tv_versions_code));
        click(v, R.id.ll_recommend_friend);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("【万年历】"));
        click(v, R.id.tv_evaluate);
        // 评价 opens the market details page for this app's package.
        assertEquals("market://details?id=ralrorix.com.yunxicalendar", shadowOf(a).getNextStartedActivity().getDataString());
        click(v, R.id.tv_about);
        assertEquals(AboutActivity.class.getName(), started(a));
        // With activity checks on, starting an intent that nothing resolves throws. The app must
        // catch that and show error_open_soft_shop.
        shadowOf(app).checkActivities(true);   // no app store on this device
        click(v, R.id.tv_evaluate);
        assertEquals(app.getString(R.string.error_open_soft_shop), ShadowToast.getTextOfLatestToast());
    }

    /** Taps 检查更新, answers 安装 and waits for the download (its progress shown) to end. */
    private void update(SettingActivity a) {
        // The update flow asks first with the 升级提示 dialog, then shows a progress dialog that
        // closes when the download ends.
        click(a.getWindow().getDecorView(), R.id.ll_update);
        AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExitEditorDialog);
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("升级提示", text(ask, R.id.tv_dialog_title));
        click(ask, R.id.tv_dialog_confirm);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof UpDateDialog);
        AppStart.waitFor(() -> !progress.isShowing());
        // Progress of 99 or more counts as finished.
        assertTrue(((ProgressBar) progress.findViewById(R.id.pb_update)).getProgress() >= 99);
    }

    @Test
    public void checkUpdateDownloadsAndInstallsOnlyAnApkSignedLikeThisApp() throws Exception {
        byte[] apk = new byte[3000];
        Arrays.fill(apk, (byte) 9);
        // The served version is 6 and links to the 3000-byte archive.
        serveFiles("files/app.apk", apk, "version.json", "{\"version_code\": 6, \"apk_url\": \"{{server}}/files/app.apk\"}");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageManager pm = app.getPackageManager();
        shadowOf(pm).setCanRequestPackageInstalls(true);
        // The device's package manager: this app is signed with "mine"; the archive it reads from
        // the downloaded file first carries another signer, then this app's.
        Signature mine = new Signature("30820101"), other = new Signature("30820102");
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{mine};
        File download = new File(Environment.getExternalStorageDirectory(), "download/DaXiang_Note");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{other};
        // The package manager reports the archive's signers for this exact download path.
        shadowOf(pm).setPackageArchiveInfo(download.getPath(), archive);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();

        update(a);
        // When the signers differ, no install intent is started and the downloaded file is
        // removed.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(download.exists());

        // Same signer: the second run must start the installer and keep the bytes on disk.
        archive.signatures = new Signature[]{mine};
        update(a);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.length, installerSees(install));
        assertArrayEquals(apk, Files.readAllBytes(download.toPath()));
    }

    @Test
    public void checkUpdateWithoutNewerVersionOrAnswerSaysLatest() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A null entry keeps setUp's data, where the version matches. The other two serve an empty
        // file and an empty JSON object.
        for (String version : new String[]{null, "", "{}"}) {   // same version; no answer; empty answer
            if (version != null) serveFiles("version.json", version);
            // Resetting toasts makes waitFor see only this round's toast.
            ShadowToast.reset();
            a.findViewById(R.id.ll_update).performClick();
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            AppStart.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
            // The waiting dialog must be dismissed once the result is known.
            assertFalse(waiting.isShowing());
        }
    }

    /**
     * Collects each callback result: "ok" for succeed, or the error text.
     */
    private final List<String> answers = new ArrayList<>();
    private final NetworkRequestUtils.CallBackListener callBack = new NetworkRequestUtils.CallBackListener() {
        @Override
        public void succeed() {
            answers.add("ok");
        }

        @Override
        public void error(String error) {
            answers.add(error);
        }
    };

    private String answer(Runnable call) {
        answers.clear();
        call.run();
        AppStart.waitFor(() -> !answers.isEmpty());
        // Exactly one callback is allowed per request, neither both nor two of the same.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void networkRequestUtilsSavesCitiesRefreshesThemAndStoresTheAds() throws Exception {
        NetworkRequestUtils n = new NetworkRequestUtils();
        assertEquals("ok", answer(() -> n.cityManagerResult(new CityInfo("101020100", "上海", "上海", "浦东新区", "世纪大道", true), callBack)));
        assertEquals("ok", answer(() -> n.cityManagerResult(new CityInfo("101010100", "北京", "北京", "东城区", "", false), callBack)));
        List<CityManageSQL> rows = CityManageSQL.findAllData();
        assertEquals(2, rows.size());
        // Rows keep insertion order, so 上海 comes first.
        assertEquals("上海", rows.get(0).getCity());
        assertEquals("浦东新区", rows.get(0).getDistrict());
        // Read by reflection through field(). The values come from each city's served weather
        // data.
        assertEquals("13/21℃", field(rows.get(0), "weatherSection"));
        assertEquals("1", field(rows.get(0), "weatherState"));
        assertTrue(rows.get(0).getJson().contains("多云"));
        assertEquals("3/16℃", field(rows.get(1), "weatherSection"));

        // Breaking city and JSON on both rows shows that refreshAllData rewrites them from the
        // server.
        for (CityManageSQL row : rows) {
            row.setCity("?");
            row.setJson(null);
            row.save();
        }
        assertEquals("ok", answer(() -> n.refreshAllData(CityManageSQL.findAllData(), callBack)));
        rows = CityManageSQL.findAllData();
        assertEquals("上海", rows.get(0).getCity());
        assertEquals("北京", rows.get(1).getCity());
        assertTrue(rows.get(1).getJson().contains("西北风"));

        serveFiles("ad/1.json", "{\"record\": {\"adtype\": 1}}",
                "ad/4.json", read("stubs/apidata/ad/4.json"));
        // The start-ad request reads the ad type answer, then the home ad, into one ADDataSQL row.
        n.getStartAdvertising(1);
        AppStart.waitFor(() -> LitePal.findFirst(ADDataSQL.class) != null && LitePal.findFirst(ADDataSQL.class).getTypeHome() == 2);
        ADDataSQL ad = LitePal.findFirst(ADDataSQL.class);
        assertEquals(1, field(ad, "type"));
        assertEquals(2, ad.getTypeHome());
        // servers index 1 is the server serveFiles just started. Index 0 is setUp's.
        assertEquals(servers.get(1).url() + "/files/find.html", ad.getClickurl());
        assertEquals("发现", ad.getTitle());
        assertEquals(1, LitePal.findAll(ADDataSQL.class).size());
    }

    @Test
    public void networkErrorsSaveNothing() throws Exception {
        NetworkRequestUtils n = new NetworkRequestUtils();
        // unknown city code: the server refuses it
        assertNotEquals("ok", answer(() -> n.cityManagerResult(new CityInfo("109999999", "火星", "火星", "", "", true), callBack)));
        serveFiles("weather/101010100.json", "");   // empty answer: an empty list
        assertEquals("无返回数据", answer(() -> n.cityManagerResult(new CityInfo("101010100", "北京", "北京", "", "", true), callBack)));
        // Neither failure may save a row.
        assertTrue(CityManageSQL.findAllData().isEmpty());

        CityManageSQL row = new CityManageSQL();
        row.setCityCode("101010100");
        row.save();
        serveFiles("none", "");                      // server error: 404 for everything
        assertNotEquals("ok", answer(() -> n.refreshAllData(CityManageSQL.findAllData(), callBack)));
        // A failed refresh leaves the stored JSON null.
        assertNull(CityManageSQL.findAllData().get(0).getJson());

        // an empty ad type answer still goes on to the home ad
        serveFiles("ad/1.json", "{}", "ad/4.json", "{\"record\": {\"adtype\": 2, \"clickurl\": \"http://x/a.html\"}}");
        n.getStartAdvertising(1);
        AppStart.waitFor(() -> LitePal.findFirst(ADDataSQL.class) != null);
        // typeHome 2 is stored even though the first answer was empty.
        assertEquals(2, LitePal.findFirst(ADDataSQL.class).getTypeHome());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dayChartDrawsHourGridAndScheduleBoxes() {
        LineDayChartView chart = new LineDayChartView(app);
        Schedule meeting = new Schedule();
        meeting.setTitle("会议");
        meeting.setStarTime(8);
        meeting.setEnterTime(10);
        chart.setData(new ArrayList<>(Arrays.asList(meeting)));
        float dp = app.getResources().getDisplayMetrics().density;
        // 400 by 1500 dp. At 60 dp per hour, that covers 25 hours of height.
        int w = (int) (400 * dp), h = (int) (1500 * dp);
        chart.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        canvas.drawColor(Color.WHITE);
        chart.draw(canvas);
        int x = (int) (200 * dp);
        for (int hour : new int[]{1, 13, 20}) {      // a grid line at each hour
            // Hour h sits at h × 60 dp. The row above is also checked, since truncating to an int
            // may put the line one pixel up.
            int y = (int) (hour * 60 * dp);
            assertTrue("hour " + hour, bitmap.getPixel(x, y) != Color.WHITE || bitmap.getPixel(x, y - 1) != Color.WHITE);
        }
        assertEquals(Color.WHITE, bitmap.getPixel(x, (int) (15.5 * 60 * dp)));          // no schedule at 15-16
        // 8.5 hours down lies inside the 8-to-10 box, whose fill and edge colours are checked here
        // and on the next line.
        assertEquals(0xFFFFF1F1, bitmap.getPixel(x, (int) (8.5 * 60 * dp)));            // the 8-10 box
        assertEquals(0xFFFF5353, bitmap.getPixel((int) (25 * dp), (int) (8.5 * 60 * dp))); // its edge
        chart.draw(canvas);   // a redraw adds nothing to the caller's list
        // getData still returns the one schedule that was set.
        assertEquals(Arrays.asList(meeting), chart.getData());
        assertEquals(2, Collections.frequency(texts, "会议"));
        assertEquals(2 * (23 + 1), texts.size());   // 23 hour labels and the one title, twice
    }
}
