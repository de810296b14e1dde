/*
 * Dagger subcomponent that fills the list activity's injected fields from
 * BristolIndexLogListModule.
 */
package com.teltezo.claimit.presentation.bristolindexlog.bristolindexloglist;

import dagger.Subcomponent;

@Subcomponent(modules = BristolIndexLogListModule.class)
public interface BristolIndexLogListSubComponent {

    BristolIndexLogListActivity inject(BristolIndexLogListActivity activity);
}
