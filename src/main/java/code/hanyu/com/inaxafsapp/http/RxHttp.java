package code.hanyu.com.inaxafsapp.http;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a request on the IO scheduler and hands its result to the subscriber on the main thread.
 * send is generic on its own, so a raw RxHttp or one created with the diamond takes any
 * observable.
 */
public class RxHttp<T> {

    public <R> void send(Observable<R> observable, Subscriber<? super R> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
