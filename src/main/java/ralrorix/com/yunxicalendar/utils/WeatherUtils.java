/*
 * Maps integer weather codes, as the doc comments call them, to drawable resource ids under two
 * separate numbering schemes. getIntWeatherDrawable(int) reads the current hour itself, while the
 * three-argument overload takes the hour from the caller. In both, only the two codes with day and
 * night images consult the hour, treating 6 up to but not including 18 as day. Unlisted codes fall
 * back to ic_baitian_qing.
 */
package ralrorix.com.yunxicalendar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.DrawableRes;

import ralrorix.com.yunxicalendar.R;

public class WeatherUtils {

    /**
     * 根据返回的int类型天气数值获取本地对应的图片
     *
     * @param wather 获取到的天气数值
     * @return 对应的本地化图片
     */
    @SuppressLint("SupportAnnotationUsage")
    @DrawableRes
    public static int getIntWeatherDrawable(int wather) {
        // The hour comes from DateUtils.getHour() before the switch, although only cases 0 and 1
        // use it.
        int mHour = DateUtils.getHour();
        // Several codes share one image: 10 to 12 and 23 to 25 all give ic_baoyu, and 29, 30 and
        // 53 all give ic_wumai.
        switch (wather) {
            case 23:
            case 24:
            case 25:
            case 10:
            case 11:
            case 12:
                return R.drawable.ic_baoyu;
            case 15:
            case 26:
                return R.drawable.ic_zhongxue;
            case 16:
            case 27:
                return R.drawable.ic_daxue;
            case 17:
            case 28:
                return R.drawable.ic_baoxue;
            case 21:
            case 22:
            case 8:
            case 9:
                return R.drawable.ic_dayu;
            case 3:
            case 19:
            case 7:
                return R.drawable.ic_xiaoyu;
            case 13:
            case 14:
                return R.drawable.ic_xiaoxue;
            case 6:
                return R.drawable.ic_yujiaxue;
            case 4:
            case 5:
                return R.drawable.ic_leizhenyu;
            // Example: code 0 at hour 17 returns ic_baitian_qing, while at hour 18 it returns
            // ic_qingtian_wanshang because the upper bound is exclusive.
            case 0:
                if (mHour >= 6 && mHour < 18) {
                    return R.drawable.ic_baitian_qing;
                } else {
                    return R.drawable.ic_qingtian_wanshang;
                }
            case 1:
                if (mHour >= 6 && mHour < 18) {
                    return R.drawable.ic_duoyuzhaunyu_baitian;
                } else {
                    return R.drawable.ic_duoyuzhaunyu_wanshang;
                }
            case 2:
                return R.drawable.ic_yintian;
            case 20:
            case 31:
                return R.drawable.ic_shachen;
            case 18:
                return R.drawable.ic_wu;
            case 29:
            case 30:
                return R.drawable.ic_wumai;
            case 53:
                return R.drawable.ic_wumai;
            default:
                return R.drawable.ic_baitian_qing;
        }
    }

    /**
     * 根据返回的天气id和小时来获取对应的图片
     *
     * @param weatherId 天气id
     * @param hour 小时，6点到18点之间为白天
     * @return 对应的图片资源id
     */
    public static int getIntWeatherDrawable(Context context, int weatherId, int hour) {
        // Numbers here differ from the other overload's: 1 and 2 are the hour-dependent codes, and
        // both 17 and 33 give ic_shachen.
        switch (weatherId) {
            case 1:
                // Example: weatherId 2 at hour 5 returns ic_duoyuzhaunyu_wanshang, and at hour 6
                // it returns ic_duoyuzhaunyu_baitian.
                if (hour >= 6 && hour < 18) {
                    return R.drawable.ic_baitian_qing;
                } else {
                    return R.drawable.ic_qingtian_wanshang;
                }
            case 2:
                if (hour >= 6 && hour < 18) {
                    return R.drawable.ic_duoyuzhaunyu_baitian;
                } else {
                    return R.drawable.ic_duoyuzhaunyu_wanshang;
                }
            case 3:
                return R.drawable.ic_yintian;
            case 4:
                return R.drawable.ic_xiaoyu;
            case 5:
            case 18:
                return R.drawable.ic_dayu;
            case 6:
            case 7:
                return R.drawable.ic_baoyu;
            case 8:
            case 11:
                return R.drawable.ic_xiaoxue;
            case 9:
                return R.drawable.ic_leizhenyu;
            case 10:
                return R.drawable.ic_yujiaxue;
            case 12:
            case 13:
                return R.drawable.ic_daxue;
            case 14:
            case 15:
            case 16:
                return R.drawable.ic_baoxue;
            case 17:
                return R.drawable.ic_shachen;
            case 33:
                return R.drawable.ic_shachen;
            // Unlisted ids, including 0 and negatives, return ic_baitian_qing, the same image as
            // id 1 by day, whatever the hour.
            default:
                return R.drawable.ic_baitian_qing;
        }
    }

}
