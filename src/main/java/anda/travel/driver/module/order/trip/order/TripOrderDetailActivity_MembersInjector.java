/*
 * Sets the activity's presenter field from a provider, either through injectMembers on an instance
 * or through the static injectPresenter. Each call pulls a new value from the provider.
 */
package anda.travel.driver.module.order.trip.order;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripOrderDetailActivity_MembersInjector
    implements MembersInjector<TripOrderDetailActivity> {
  private final Provider<TripOrderDetailPresenter> presenterProvider;

  public TripOrderDetailActivity_MembersInjector(
      Provider<TripOrderDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TripOrderDetailActivity> create(
      Provider<TripOrderDetailPresenter> presenterProvider) {
    return new TripOrderDetailActivity_MembersInjector(presenterProvider);
  }

  /**
   * Rejects a null activity with a NullPointerException before touching the field.
   */
  @Override
  public void injectMembers(TripOrderDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null before assigning.
   */
  public static void injectPresenter(TripOrderDetailActivity instance,
      Provider<TripOrderDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
