package ralrorix.com.yunxicalendar.baen;

/**
 * 修改、删除日程/生日接口的返回：code 200 为成功，msg 为说明。
 */
public class ScheduleDetail {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
