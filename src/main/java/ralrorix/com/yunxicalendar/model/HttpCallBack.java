/*
 * Like CallBack, except onSuccess also receives a second value of type T.
 */
package ralrorix.com.yunxicalendar.model;

public interface HttpCallBack<T> {
    void onSuccess(T response, boolean hasData, String msg, T isup);

    void onFailure(String error);
}
