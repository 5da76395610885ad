/*
 * Adapts TripOrderDetailModule to a Factory. Each get asks the module for its view and throws a
 * NullPointerException if the module returns null. The component creates it through create,
 * passing the builder's module.
 */
package anda.travel.driver.module.order.trip.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripOrderDetailModule_ProvideOrderDetailContractViewFactory
    implements Factory<TripOrderDetailContract.View> {
  private final TripOrderDetailModule module;

  /**
   * The assert checks for a null module only when assertions are enabled.
   */
  public TripOrderDetailModule_ProvideOrderDetailContractViewFactory(TripOrderDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TripOrderDetailContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TripOrderDetailContract.View> create(TripOrderDetailModule module) {
    return new TripOrderDetailModule_ProvideOrderDetailContractViewFactory(module);
  }
}
