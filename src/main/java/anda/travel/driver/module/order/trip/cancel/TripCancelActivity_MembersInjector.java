/*
 * Sets the cancel screen's presenter field from a provider. injectMembers rejects a null activity
 * with NullPointerException, then assigns a fresh provider lookup. The static injectPresenter does
 * the same assignment without the null check, and create() only wraps the provider.
 */
package anda.travel.driver.module.order.trip.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripCancelActivity_MembersInjector implements MembersInjector<TripCancelActivity> {
    private final Provider<TripCancelPresenter> presenterProvider;

    public TripCancelActivity_MembersInjector(Provider<TripCancelPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TripCancelActivity> create(Provider<TripCancelPresenter> presenterProvider) {
        return new TripCancelActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TripCancelActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(TripCancelActivity instance, Provider<TripCancelPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
