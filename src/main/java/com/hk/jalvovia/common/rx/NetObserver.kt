package com.hk.jalvovia.common.rx

import android.content.Context
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The callbacks of one request, set in the block of subscribeNet.
 */
class NetObserver<T> {
    internal var onSubscribe: () -> Unit = {}
    internal var onNext: (T) -> Unit = {}
    internal var onError: (Throwable) -> Unit = {}

    fun onSubscribeEx(block: () -> Unit) {
        onSubscribe = block
    }

    fun onNextEx(block: (T) -> Unit) {
        onNext = block
    }

    fun onErrorEx(block: (Throwable) -> Unit) {
        onError = block
    }
}

/**
 * Subscribes with the callbacks that block sets; context is the screen that sent the request.
 */
fun <T> Observable<T>.subscribeNet(context: Context, block: NetObserver<T>.() -> Unit): Disposable {
    val observer = NetObserver<T>().apply(block)
    return subscribe({ observer.onNext(it) }, { observer.onError(it) }, {}, { observer.onSubscribe() })
}
