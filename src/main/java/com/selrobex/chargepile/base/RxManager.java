package com.selrobex.chargepile.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps a view's subscriptions, to end them together with clear(): its requests, and its
 * listeners of app-wide events by name.
 */
public class RxManager {
    private static final Map<String, Subject<Object, Object>> EVENTS = new ConcurrentHashMap<>();
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Calls action with each payload sent under the event's name.
     */
    public void on(String event, Action1<Object> action) {
        Subject<Object, Object> subject = EVENTS.computeIfAbsent(event,
                name -> new SerializedSubject<>(PublishSubject.create()));
        add(subject.subscribe(action));
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clear() {
        subscriptions.clear();
    }
}
