/*
 * Dagger subcomponent over DrawerModule; inject fills a DrawerView and returns it.
 */
package com.teltezo.claimit.presentation.drawer;

import dagger.Subcomponent;

@Subcomponent(modules = DrawerModule.class)
public interface DrawerSubComponent {

    DrawerView inject(DrawerView view);
}
