package com.teltezo.claimit.domain.abstraction;

import io.reactivex.Scheduler;

/**
 * The scheduler that interactors deliver their results on.
 */
public interface IResultThread {

    Scheduler getScheduler();
}
