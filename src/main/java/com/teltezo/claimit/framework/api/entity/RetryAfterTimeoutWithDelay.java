package com.teltezo.claimit.framework.api.entity;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to maxRetries times, waiting delayMs before each attempt, then
 * passes the last error on.
 */
public class RetryAfterTimeoutWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;

    private final int delayMs;

    public RetryAfterTimeoutWithDelay(int maxRetries, int delayMs) {
        this.maxRetries = maxRetries;
        this.delayMs = delayMs;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> attempts) {
        // Counted per subscription, so one instance can serve several chains.
        AtomicInteger retryCount = new AtomicInteger();
        return attempts.flatMap(throwable -> {
            if (retryCount.incrementAndGet() <= maxRetries) {
                return Observable.timer(delayMs, TimeUnit.MILLISECONDS);
            }
            return Observable.<Long>error(throwable);
        });
    }
}
