/*
 * Reports the version name taken from BuildConfig.
 */
package ralrorix.com.yunxicalendar.utils;

import ralrorix.com.yunxicalendar.BuildConfig;

/**
 * 应用信息。
 */
public class Helper {

    /** 版本名，如 "1.1.3"。 */
    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
