/*
 * Assembles the object graph for the trip-cancel screen. The Builder collects a TripCancelModule
 * and an AppComponent, build checks both and calls initialize, which chains providers:
 * repositories come from the AppComponent, the view comes from the module, and the presenter
 * factory takes all three. inject then hands the activity to a members injector that pulls a
 * presenter from that chain.
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity_MembersInjector;
import anda.travel.driver.module.order.trip.cancel.TripCancelContract;
import anda.travel.driver.module.order.trip.cancel.TripCancelPresenter;
import anda.travel.driver.module.order.trip.cancel.TripCancelPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripCancelComponent implements TripCancelComponent {
    private Provider<TripCancelPresenter> presenterProvider;

    private MembersInjector<TripCancelActivity> activityMembersInjector;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<TripCancelContract.View> viewProvider;

    private Provider<OrderRepository> orderRepositoryProvider;

    private DaggerTripCancelComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters: the three dependency providers must exist before presenterProvider is
     * created from them, and presenterProvider must exist before the activity injector captures
     * it, or null providers would be captured.
     */
    private void initialize(final Builder builder) {
        // The AppComponent is read once from the builder, but userRepository() is called again on
        // every get; a null result throws NullPointerException with the message shown.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.viewProvider = TripCancelModule_ProvideViewFactory.create(builder.module);
        this.orderRepositoryProvider = new Factory<OrderRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public OrderRepository get() {
                return Preconditions.checkNotNull(appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // A no-op members injector is passed, so the presenter factory does only constructor
        // injection and nothing more on the new instance.
        this.presenterProvider = TripCancelPresenter_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, viewProvider, orderRepositoryProvider);
        this.activityMembersInjector = TripCancelActivity_MembersInjector.create(presenterProvider);
    }

    /**
     * No caching provider wraps presenterProvider here, so each inject call can receive a newly
     * constructed presenter.
     */
    @Override
    public void inject(TripCancelActivity activity) {
        activityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private TripCancelModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Both setters must have been called, in either order, before build; a missing one throws
         * IllegalStateException naming the class of the unset value.
         */
        public TripCancelComponent build() {
            if (module == null) {
                throw new IllegalStateException(TripCancelModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTripCancelComponent(this);
        }

        public Builder tripCancelModule(TripCancelModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
