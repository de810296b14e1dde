package com.teltezo.claimit.domain.abstraction;

/**
 * The logger handed to every interactor.
 */
public interface ILogger {
}
