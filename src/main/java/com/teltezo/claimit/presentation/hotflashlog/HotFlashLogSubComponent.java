/*
 * Injects HotFlashLogActivity using the presenter that HotFlashLogModule provides.
 */
package com.teltezo.claimit.presentation.hotflashlog;

import dagger.Subcomponent;

@Subcomponent(modules = HotFlashLogModule.class)
public interface HotFlashLogSubComponent {

    HotFlashLogActivity inject(HotFlashLogActivity activity);
}
