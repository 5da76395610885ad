/*
 * Sets TripDetailActivity's presenter field from a presenter provider. injectMembers rejects a
 * null activity with NullPointerException and then assigns the provider's result. The static
 * injectPresenter does the same assignment without the null check.
 */
package anda.travel.driver.module.order.trip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailActivity_MembersInjector implements MembersInjector<TripDetailActivity> {
  private final Provider<TripDetailPresenter> presenterProvider;

  public TripDetailActivity_MembersInjector(Provider<TripDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripDetailActivity> create(Provider<TripDetailPresenter> presenterProvider) {  
      return new TripDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TripDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(TripDetailActivity instance, Provider<TripDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
