/*
 * Adapts TripCancelModule.provideView to a Factory so the component can use it as the view
 * provider. Each get delegates to the module and rejects a null result.
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.driver.module.order.trip.cancel.TripCancelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripCancelModule_ProvideViewFactory implements Factory<TripCancelContract.View> {
    private final TripCancelModule module;

    public TripCancelModule_ProvideViewFactory(TripCancelModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TripCancelContract.View get() {
        return provideView();
    }

    /**
     * A module built with a null view makes this throw NullPointerException carrying the message
     * below, rather than returning null.
     */
    public TripCancelContract.View provideView() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TripCancelContract.View> create(TripCancelModule module) {
        return new TripCancelModule_ProvideViewFactory(module);
    }
}
