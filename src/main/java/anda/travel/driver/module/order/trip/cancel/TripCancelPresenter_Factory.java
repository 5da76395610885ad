/*
 * Builds a TripCancelPresenter on demand by pulling a user repository, a cancel view and an order
 * repository from their providers, passing them to the presenter constructor, then running the
 * supplied members injector on the new instance. The static create method is how the component
 * wires it up.
 */
package anda.travel.driver.module.order.trip.cancel;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripCancelPresenter_Factory implements Factory<TripCancelPresenter> {
    private final MembersInjector<TripCancelPresenter> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<TripCancelContract.View> viewProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    /**
     * The asserts only reject null providers when the JVM runs with assertions enabled; otherwise
     * a null is stored and fails later, at get time.
     */
    public TripCancelPresenter_Factory(MembersInjector<TripCancelPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<TripCancelContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    @Override
    public TripCancelPresenter get() {
        return createPresenter();
    }

    /**
     * Every call constructs a fresh presenter and calls get on each of the three providers, so
     * nothing is cached here; sharing depends entirely on what those providers return.
     */
    public TripCancelPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new TripCancelPresenter(userRepositoryProvider.get(), viewProvider.get(), orderRepositoryProvider.get()));
    }

    public static Factory<TripCancelPresenter> create(MembersInjector<TripCancelPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<TripCancelContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider) {
        return new TripCancelPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider, orderRepositoryProvider);
    }
}
