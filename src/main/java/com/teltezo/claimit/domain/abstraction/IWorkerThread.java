package com.teltezo.claimit.domain.abstraction;

import io.reactivex.Scheduler;

/**
 * The scheduler that interactors run their work on.
 */
public interface IWorkerThread {

    Scheduler getScheduler();
}
