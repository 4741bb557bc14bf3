package ralrorix.com.yunxicalendar.utils.custom;

import android.widget.PopupWindow;

/**
 * 选择月份的弹窗。HomeFragment 只声明了这个类型的字段，尚未创建或显示它。
 */
public class SelectMonthPopupWindow extends PopupWindow {
}
