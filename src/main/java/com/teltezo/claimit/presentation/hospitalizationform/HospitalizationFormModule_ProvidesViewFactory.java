/*
 * Returns the module's view, which is the activity given to the module, through get or the static
 * proxy, and throws with the quoted message if the module returns null.
 */
package com.teltezo.claimit.presentation.hospitalizationform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HospitalizationFormModule_ProvidesViewFactory implements Factory<HospitalizationFormContract.View> {
  private final HospitalizationFormModule module;

  public HospitalizationFormModule_ProvidesViewFactory(HospitalizationFormModule module) {
    this.module = module;
  }

  @Override
  public HospitalizationFormContract.View get() {
    // No provider is involved, so every call yields the same activity held by the module.
    return Preconditions.checkNotNull(module.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HospitalizationFormModule_ProvidesViewFactory create(
      HospitalizationFormModule module) {
    return new HospitalizationFormModule_ProvidesViewFactory(module);
  }

  public static HospitalizationFormContract.View proxyProvidesView(
      HospitalizationFormModule instance) {
    return Preconditions.checkNotNull(instance.providesView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
