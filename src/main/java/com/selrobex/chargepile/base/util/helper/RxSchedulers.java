/*
 * Supplies an RxJava Transformer that subscribes an Observable on the io scheduler and delivers
 * its emissions on the Android main thread.
 */
package com.selrobex.chargepile.base.util.helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 对线程进行调度
     */
    public static <T> Observable.Transformer<T, T> io_main() {

        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
