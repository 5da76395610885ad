/*
 * Builds a ShiftSettingPresenter for Dagger. Each get call takes a fresh value from each of the
 * three providers and calls the injected constructor with them. It then runs membersInjector on
 * the new instance before returning it.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShiftSettingPresenter_Factory implements Factory<ShiftSettingPresenter> {
    private final MembersInjector<ShiftSettingPresenter> membersInjector;
    private final Provider<ShiftSettingContract.View> viewProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public ShiftSettingPresenter_Factory(MembersInjector<ShiftSettingPresenter> membersInjector, Provider<ShiftSettingContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider fails
        // first, inside get.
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
    public ShiftSettingPresenter get() {
        // A new presenter is created on every call; the factory itself caches nothing.
        return MembersInjectors.injectMembers(membersInjector, new ShiftSettingPresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
    }

    /**
     * Static entry point that takes the same arguments as the constructor and returns the result
     * as the Factory interface.
     */
    public static Factory<ShiftSettingPresenter> create(MembersInjector<ShiftSettingPresenter> membersInjector, Provider<ShiftSettingContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ShiftSettingPresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
    }
}
