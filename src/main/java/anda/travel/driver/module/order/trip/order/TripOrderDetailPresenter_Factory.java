/*
 * Builds a new TripOrderDetailPresenter on every get. It pulls the view and the user repository
 * from their providers, passes them to the constructor, then runs the members injector over the
 * result. The component supplies a no-op injector, so the constructor arguments are all the
 * presenter receives.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TripOrderDetailPresenter_Factory implements Factory<TripOrderDetailPresenter> {
  private final MembersInjector<TripOrderDetailPresenter> membersInjector;

  private final Provider<TripOrderDetailContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * These asserts check for null only when assertions are enabled. Otherwise a null provider is
   * stored and fails later, inside get.
   */
  public TripOrderDetailPresenter_Factory(
      MembersInjector<TripOrderDetailPresenter> membersInjector,
      Provider<TripOrderDetailContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Each call constructs a separate presenter and asks both providers again, so nothing is shared
   * between calls.
   */
  @Override
  public TripOrderDetailPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripOrderDetailPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<TripOrderDetailPresenter> create(
      MembersInjector<TripOrderDetailPresenter> membersInjector,
      Provider<TripOrderDetailContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TripOrderDetailPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
