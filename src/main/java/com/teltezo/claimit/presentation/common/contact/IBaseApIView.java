package com.teltezo.claimit.presentation.common.contact;

/**
 * A View that shows the errors of server calls.
 */
public interface IBaseApIView extends IBaseView {

    void showAPIError(Throwable e);

    void showErrorSomethingWentWrong();

    void showErrorCheckNetwork();

    void showErrorUnauthorized();
}
