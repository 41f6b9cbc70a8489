/*
 * One shared bus whose subject is serialized, so events posted from several threads reach
 * subscribers one at a time. post keeps each event as the latest of its class before publishing
 * it, and toObservableSticky reads that stored event when it is called.
 */
package com.calmeto.utils.rxbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * In-process events. A sticky subscriber first gets the last event of its type, then every later
 * one.
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, Object> sticky = new ConcurrentHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        // The key is the exact class, so a subscriber of a supertype gets a subclass event live
        // but never as the replayed one. A null event throws here.
        sticky.put(event.getClass(), event);
        bus.onNext(event);
    }

    public <T> Observable<T> toObservableSticky(Class<T> type) {
        Observable<T> later = bus.ofType(type);
        Object last = sticky.get(type);
        return last == null ? later : later.startWith(type.cast(last));
    }

    public void add(Disposable disposable) {
        disposables.add(disposable);
    }
}
