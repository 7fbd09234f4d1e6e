package com.hk.jalvovia.common.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import mvp.ljb.kt.contract.IViewContract

object RxUtils {

    /**
     * Ends the stream when the view is destroyed, so no result reaches a view that is gone.
     */
    fun <T> bindToLifecycle(view: IViewContract): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        val lifecycle = (view as? LifecycleOwner)?.lifecycle ?: return@ObservableTransformer upstream
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@ObservableTransformer Observable.empty()
        val destroyed = PublishSubject.create<Lifecycle.Event>()
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) destroyed.onNext(event)
        }
        lifecycle.addObserver(observer)
        // the request is over: stop watching the screen (its lifecycle is touched on the main thread)
        upstream.takeUntil(destroyed)
            .doFinally { AndroidSchedulers.mainThread().scheduleDirect { lifecycle.removeObserver(observer) } }
    }

    /**
     * Works on the IO scheduler, answers on the main thread.
     */
    fun <T> schedulerIO2Main(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
