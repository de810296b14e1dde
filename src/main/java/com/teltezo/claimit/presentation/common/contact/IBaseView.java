package com.teltezo.claimit.presentation.common.contact;

/**
 * The common super type of every screen's View.
 */
public interface IBaseView {
}
