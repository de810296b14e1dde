/*
 * Turns any failed call into one of three messages on an IBaseApIView, choosing by the type
 * ClaimItErrorHandler gives the throwable.
 */
package com.teltezo.claimit.domain.interactor;

import com.teltezo.claimit.framework.api.BaseError;
import com.teltezo.claimit.framework.api.ClaimItErrorHandler;
import com.teltezo.claimit.presentation.common.contact.IBaseApIView;

/**
 * The base of presenters whose views show server errors.
 */
public class BasePresenter {

    protected void handelError(Throwable e, IBaseApIView view) {
        BaseError error = ClaimItErrorHandler.handleThrowable(e);
        // TIMEOUT and UNKNOWN both show the generic message, and an API error shows the
        // unauthorized message whatever its text.
        switch (error.getType()) {
            case TIMEOUT:
            case UNKNOWN:
                view.showErrorSomethingWentWrong();
                break;
            case NETWORK:
                view.showErrorCheckNetwork();
                break;
            case API:
                view.showErrorUnauthorized();
                break;
        }
    }
}
