/*
 * Resizes a root view to the window's visible bottom on every global layout, and reports the
 * platform setting for whether a navigation bar is shown.
 */
package ralrorix.com.yunxicalendar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的设备：沉浸式状态栏下布局会延伸到导航栏后面，这里让页面根布局的高度
 * 始终等于窗口可见区域的底边，使底部的 Tab 栏不被导航栏挡住（导航栏显示/隐藏时跟着变）。
 */
public class AndroidWorkaround {

    public static void assistActivity(final View content) {
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                content.getWindowVisibleDisplayFrame(visible);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                // Changing the height only when it differs ends the cycle: requestLayout triggers
                // another global layout, which then finds the heights equal.
                if (params.height != visible.bottom) {
                    params.height = visible.bottom;
                    content.requestLayout();
                }
            }
        });
    }

    /** 系统配置里是否显示导航栏 */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the platform lacks this resource, so the check yields false
        // instead of throwing.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }
}
