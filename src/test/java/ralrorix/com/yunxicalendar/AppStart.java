package ralrorix.com.yunxicalendar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import calendarapi.ApiServer;
import ralrorix.com.yunxicalendar.activity.MainActivity;
import ralrorix.com.yunxicalendar.activity.SplashActivity;
import ralrorix.com.yunxicalendar.calendarview.BaseView;
import ralrorix.com.yunxicalendar.calendarview.Calendar;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): runs the app under Robolectric, its host. Starts the API stand-in server on a
 * loopback port with the sample data in stubs/apidata, points the app at it (calendar.api.url),
 * gives the device a location in Beijing, launches SplashActivity, allows its permission request as
 * a user would, follows it into MainActivity and prints what that screen shows. The device's
 * storage (the app's databases) is kept in target/device between starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class, qualifiers = "w411dp-h891dp")
public class AppStart {

    static final File STORAGE = new File("target/device/databases");

    @Rule
    public final Api api = new Api();

    /** For each test: the API stand-in on a loopback port with the sample data, the app pointed at it. */
    static class Api extends ExternalResource {
        ApiServer server;

        @Override
        protected void before() throws Exception {
            server = ApiServer.start(new File("stubs/apidata"), 0);
            System.setProperty("calendar.api.url", server.url());
        }

        @Override
        protected void after() {
            server.stop();
            System.clearProperty("calendar.api.url");
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File databases = app.getDatabasePath("x").getParentFile();
        copy(STORAGE, databases);
        MainActivity main = launch(app);
        System.out.println("==== MainActivity ====");
        print(main.getWindow().getDecorView(), 0);
        copy(databases, STORAGE);
    }

    /** Gives the device a location fix and its address, and launches the app into MainActivity. */
    public static MainActivity launch(Application app) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(app.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        address.setSubLocality("东城区");
        address.setThoroughfare("东长安街");
        DeviceGeocoder.ADDRESSES.clear();
        DeviceGeocoder.ADDRESSES.add(address);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        if (next[0] == null) {
            throw new IllegalStateException("SplashActivity did not go on to MainActivity");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        waitFor(() -> false);
        return main;
    }

    /** Runs the main looper until the condition holds or three seconds pass (network answers). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle();
    }

    /** Runs what is due on the main looper (posts after clicks). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down on the view at (x, y), moved to (toX, toY) and lifted, as the window gets it. */
    static void swipe(View view, float x, float y, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        for (int i = 1; i <= 10 && (x != toX || y != toY); i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    at[0] + x + (toX - x) * i / 10, at[1] + y + (toY - y) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
        frames(root);
    }

    /** Lets the screen run for a while: posts, layout and the drawing that moves scrolling pagers. */
    static void frames(View root) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas());
        }
    }

    /** The text of the TextView with the id under root. */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Prints the texts on screen in layout order, and each calendar grid row by row. */
    static void print(View view, int depth) throws Exception {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String indent = "  ".repeat(depth);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof BaseView) {
            Field items = BaseView.class.getDeclaredField("items");
            items.setAccessible(true);
            StringBuilder row = new StringBuilder();
            for (Calendar day : (List<Calendar>) items.get(view)) {
                row.append(String.format("%3d%-4s", day.getDay(), day.isCurrentDay() ? "(今)" : ""));
                if (row.length() >= 49) {
                    System.out.println(indent + row);
                    row.setLength(0);
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    static void copy(File from, File to) throws Exception {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File f : files) {
            Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
