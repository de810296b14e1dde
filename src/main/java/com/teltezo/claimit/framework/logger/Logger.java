package com.teltezo.claimit.framework.logger;

import com.teltezo.claimit.domain.abstraction.ILogger;

/**
 * The logger handed to every interactor. ILogger declares nothing, so there is nothing to log.
 */
public class Logger implements ILogger {
}
