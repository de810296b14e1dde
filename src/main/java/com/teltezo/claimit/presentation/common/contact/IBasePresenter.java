package com.teltezo.claimit.presentation.common.contact;

/**
 * The common super type of every screen's Presenter.
 */
public interface IBasePresenter {
}
