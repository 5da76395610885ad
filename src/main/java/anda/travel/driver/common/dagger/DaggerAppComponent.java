/*
 * Builds the app graph by hand: one ApiClient for the configured host is shared by a single
 * OrderRepository and a single UserRepository, and the accessors return these on every call.
 * Construction reads ApiConfig, so it can only run once Application.getInstance() is set, which
 * Application.onCreate does before building. inject hands that same UserRepository to
 * TripDetailMoreFragment.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.ApiConfig;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment_MembersInjector;
import anda.travel.network.ApiClient;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

public final class DaggerAppComponent implements AppComponent {
    private final OrderRepository orderRepository;

    private final UserRepository userRepository;

    private final MembersInjector<TripDetailMoreFragment> tripDetailMoreFragmentMembersInjector;

    private DaggerAppComponent(Builder builder) {
        ApiClient api = new ApiClient(ApiConfig.getConfig().getHost());
        this.orderRepository = new OrderRepository(api);
        this.userRepository = new UserRepository(builder.application, api);
        // The provider returns the one userRepository, so every injected fragment shares it.
        this.tripDetailMoreFragmentMembersInjector = TripDetailMoreFragment_MembersInjector.create(() -> userRepository);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OrderRepository orderRepository() {
        return orderRepository;
    }

    @Override
    public UserRepository userRepository() {
        return userRepository;
    }

    @Override
    public void inject(TripDetailMoreFragment fragment) {
        tripDetailMoreFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private Application application;

        private Builder() {
        }

        public AppComponent build() {
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder application(Application application) {
            // Rejects null at once, so build() fails only when application() was never called.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }
}
