package com.teltezo.claimit.presentation.common.bus;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

/**
 * An application-wide event bus. Subscribers receive only the events sent after they subscribed;
 * nothing is replayed, and the bus never completes or fails.
 */
public class RxBus {

    private final Relay<Object> bus = PublishRelay.create().toSerialized();

    /**
     * Safe to call from any thread.
     */
    public void send(Object event) {
        bus.accept(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
