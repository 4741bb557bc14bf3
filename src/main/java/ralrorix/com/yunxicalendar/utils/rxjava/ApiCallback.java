/*
 * Receives a request's parsed result, a failure code and message, or completion.
 */
package ralrorix.com.yunxicalendar.utils.rxjava;

public interface ApiCallback<M> {

    void onSuccess(M model);

    void onFailure(int code, String msg);

    void onCompleted();
}
