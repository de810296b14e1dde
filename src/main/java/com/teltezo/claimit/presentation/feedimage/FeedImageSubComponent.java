/*
 * Injects a FeedImageActivity's fields using the bindings of FeedImageModule.
 */
package com.teltezo.claimit.presentation.feedimage;

import dagger.Subcomponent;

@Subcomponent(modules = FeedImageModule.class)
public interface FeedImageSubComponent {

    FeedImageActivity inject(FeedImageActivity activity);
}
