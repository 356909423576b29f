package code.hanyu.com.inaxafsapp.http;

import android.content.Context;

import code.hanyu.com.inaxafsapp.util.LoadingUtils;
import code.hanyu.com.inaxafsapp.util.ToastCommom;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber for one request. With showLoading the loading dialog is shown when the request
 * starts and dismissed when it completes or fails. A failure is toasted: network errors as
 * "连接服务器失败", anything else as "加载失败".
 */
public class Response<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showLoading;

    public Response(Context context) {
        this(context, false);
    }

    public Response(Context context, boolean showLoading) {
        this.mContext = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showLoading) {
            LoadingUtils.show(mContext);
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        if (showLoading) {
            LoadingUtils.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showLoading) {
            LoadingUtils.dismiss();
        }
        String message;
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException || e instanceof HttpException) {
            message = "连接服务器失败";
        } else {
            message = "加载失败";
        }
        ToastCommom.createToastConfig().ToastShow(mContext, message);
    }
}
