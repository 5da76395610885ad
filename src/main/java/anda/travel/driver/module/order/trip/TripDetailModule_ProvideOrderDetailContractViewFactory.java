/*
 * Supplies the trip detail screen's view by asking the module on each get() call and refusing a
 * null result. The constructor and create() only wrap the module.
 */
package anda.travel.driver.module.order.trip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripDetailModule_ProvideOrderDetailContractViewFactory implements Factory<TripDetailContract.View> {
    private final TripDetailModule module;

    public TripDetailModule_ProvideOrderDetailContractViewFactory(TripDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TripDetailContract.View get() {
        return provideView();
    }

    public TripDetailContract.View provideView() {
        // checkNotNull throws NullPointerException with this message when the module returns null,
        // so a null view fails here rather than later in the presenter.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TripDetailContract.View> create(TripDetailModule module) {
        return new TripDetailModule_ProvideOrderDetailContractViewFactory(module);
    }
}
