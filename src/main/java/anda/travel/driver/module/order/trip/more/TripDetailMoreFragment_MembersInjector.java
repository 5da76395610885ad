/*
 * Sets the injected user repository on a TripDetailMoreFragment. Each call to injectMembers, or to
 * the static helper, pulls a new value from the provider and writes it straight into the field.
 */
package anda.travel.driver.module.order.trip.more;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailMoreFragment_MembersInjector implements MembersInjector<TripDetailMoreFragment> {
    private final Provider<UserRepository> userRepositoryProvider;

    public TripDetailMoreFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static MembersInjector<TripDetailMoreFragment> create(Provider<UserRepository> userRepositoryProvider) {
        return new TripDetailMoreFragment_MembersInjector(userRepositoryProvider);
    }

    /**
     * A null fragment throws NullPointerException before the provider is touched.
     */
    @Override
    public void injectMembers(TripDetailMoreFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userRepository = userRepositoryProvider.get();
    }

    /**
     * Unlike injectMembers, this helper does no null check, so a null instance fails when the
     * field is written.
     */
    public static void injectUserRepository(TripDetailMoreFragment instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }
}
