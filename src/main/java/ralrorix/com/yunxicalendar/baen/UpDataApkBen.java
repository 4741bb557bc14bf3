/*
 * Holds the server's newest version code and package address, read only through getters.
 */
package ralrorix.com.yunxicalendar.baen;

/**
 * 最新版本信息：服务器上的版本号和安装包地址。
 */
public class UpDataApkBen {
    private int version_code;
    private String apk_url;

    public int getVersion_code() {
        return version_code;
    }

    public String getApk_url() {
        return apk_url;
    }
}
