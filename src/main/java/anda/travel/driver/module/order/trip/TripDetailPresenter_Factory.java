/*
 * Builds a new TripDetailPresenter on every get(). It takes the view, order repository and user
 * repository from their providers, passes them to the constructor, then runs the members injector
 * on the new instance and returns it. Nothing is cached, so each call means fresh provider lookups
 * and a new presenter.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripDetailPresenter_Factory implements Factory<TripDetailPresenter> {
    private final MembersInjector<TripDetailPresenter> membersInjector;
    private final Provider<TripDetailContract.View> viewProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public TripDetailPresenter_Factory(MembersInjector<TripDetailPresenter> membersInjector,
                                       Provider<TripDetailContract.View> viewProvider,
                                       Provider<OrderRepository> orderRepositoryProvider,
                                       Provider<UserRepository> userRepositoryProvider) {
        // These asserts run only with assertions enabled; without them a null provider fails
        // later, when get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public TripDetailPresenter get() {
        return createPresenter();
    }

    public TripDetailPresenter createPresenter() {
        // Constructor injection comes first and members injection runs on the finished object, so
        // any fields the injector sets are written after the constructor's assignments.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TripDetailPresenter(
                        viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<TripDetailPresenter> create(
            MembersInjector<TripDetailPresenter> membersInjector,
            Provider<TripDetailContract.View> viewProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new TripDetailPresenter_Factory(
                membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
    }
}
