package com.teltezo.claimit.domain.interactor;

/**
 * The common super type of every screen's Interactor.
 */
public interface IBaseInteractor {

    void unsubscribe();
}
