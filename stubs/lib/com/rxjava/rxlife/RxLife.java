// Stand-in for RxLife's com.rxjava.rxlife.RxLife (rxjava3 flavour; RxLife is not served by any
// registry): converters that tie an Observable's subscription to a lifecycle owner.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    /** Use with Observable.to: the subscription is disposed when owner reaches ON_DESTROY. */
    public static <T> ObservableConverter<T, ObservableLife<T>> to(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, false);
    }

    /** As to(owner), and the callbacks run on the main thread. */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, true);
    }
}
