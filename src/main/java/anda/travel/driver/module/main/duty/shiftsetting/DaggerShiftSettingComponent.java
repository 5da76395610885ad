/*
 * Builds the dependency graph that supplies a shift-setting presenter to ShiftSettingFragment. The
 * builder collects two inputs: a module that provides the contract view, and an app-level
 * component that provides the order and user repositories. initialize chains these into a
 * presenter factory and a members injector. After that, inject only has to run the injector on the
 * fragment. Both builder inputs must be set before build, and the providers are wired once per
 * component instance.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShiftSettingComponent implements ShiftSettingComponent {
    /**
     * These providers are fields because initialize builds each one from those assigned before it,
     * so the order of assignments there matters.
     */
    private Provider<ShiftSettingContract.View> provideShiftSettingContractViewProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<ShiftSettingPresenter> shiftSettingPresenterProvider;
    private MembersInjector<ShiftSettingFragment> shiftSettingFragmentMembersInjector;

    private DaggerShiftSettingComponent(Builder builder) {
        // This check runs only when JVM assertions are enabled. The private constructor is reached
        // only through Builder.build, which has already rejected missing inputs.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.provideShiftSettingContractViewProvider =
                ShiftSettingModule_ProvideShiftSettingContractViewFactory.create(builder.shiftSettingModule);
        // Each call to get fetches the repository from the app component again. A null return
        // fails right there with a NullPointerException, not later inside the presenter.
        this.orderRepositoryProvider = new Factory<OrderRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public OrderRepository get() {
                return Preconditions.checkNotNull(appComponent.orderRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(appComponent.userRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The presenter gets a no-op members injector, so only its constructor arguments are
        // supplied, in this order: view, order repository, user repository.
        this.shiftSettingPresenterProvider = ShiftSettingPresenter_Factory.create(
                MembersInjectors.<ShiftSettingPresenter>noOp(), provideShiftSettingContractViewProvider,
                orderRepositoryProvider, userRepositoryProvider);
        // The fragment injector holds the presenter provider and asks it for a value each time
        // inject runs.
        this.shiftSettingFragmentMembersInjector =
                ShiftSettingFragment_MembersInjector.create(shiftSettingPresenterProvider);
    }

    @Override
    public void inject(ShiftSettingFragment fragment) {
        shiftSettingFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private ShiftSettingModule shiftSettingModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with an IllegalStateException naming the missing type, for example when
         * appComponent was never called on this builder.
         */
        public ShiftSettingComponent build() {
            if (shiftSettingModule == null) {
                throw new IllegalStateException(ShiftSettingModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerShiftSettingComponent(this);
        }

        public Builder shiftSettingModule(ShiftSettingModule module) {
            // A null module is rejected when it is set, so build's null checks only catch setters
            // that were never called.
            this.shiftSettingModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
