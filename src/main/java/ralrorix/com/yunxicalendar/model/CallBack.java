/*
 * Result listener: success brings the response, a has-data flag and a message; failure brings an
 * error text.
 */
package ralrorix.com.yunxicalendar.model;

public interface CallBack<T> {
    void onSuccess(T response, boolean hasData, String msg);

    void onFailure(String error);
}
