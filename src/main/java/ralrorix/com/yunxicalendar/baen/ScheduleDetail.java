package ralrorix.com.yunxicalendar.baen;

/**
 * 修改、删除日程/生日接口的返回。调用方只看请求是否成功，不读它的内容。
 */
public class ScheduleDetail {
}
