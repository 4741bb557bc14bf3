/*
 * Adapts an RxJava Subscriber to an ApiCallback: results go to onSuccess, and every error becomes
 * a code and message for onFailure. After that onCompleted is still called, so the callback sees
 * onCompleted on both success and failure.
 */
package ralrorix.com.yunxicalendar.utils.rxjava;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 将 Subscriber 的事件转发给 ApiCallback
 *
 * @param <T>
 */
public class SubscriberCallBack<T> extends Subscriber<T> {

    /**
     * 请求结果回调
     */
    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
    }

    /**
     * 正常终止 onNext -> onCompleted
     */
    @Override
    public void onCompleted() {
        apiCallback.onCompleted();
    }

    /**
     * 异常终止 onNext | onCompleted -> onError
     */
    @Override
    public void onError(Throwable e) {

        /*--所有异常都走该函数--*/
        e.printStackTrace();
        // HTTP errors pass on the response status code, while all other errors report code 0.
        if (e instanceof HttpException) {
            HttpException httpexception = (HttpException) e;
            int code = httpexception.code();
            String msg = httpexception.getMessage();
            apiCallback.onFailure(code, msg);
        } else if (e instanceof SocketTimeoutException) {
            // A timeout is an InterruptedIOException rather than a SocketException, so it needs
            // this separate branch.
            apiCallback.onFailure(0, "网络连接超时！");
        } else if (e instanceof SocketException) {
            apiCallback.onFailure(0, "网络不给力哦！");
        } else {
            apiCallback.onFailure(0, "网络不给力哦！");
        }
        apiCallback.onCompleted();
    }

    @Override
    public void onNext(T model) {
        /*--返回正常结果--*/
            apiCallback.onSuccess(model);
    }

}
