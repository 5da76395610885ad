/*
 * Fills a HomeFragment's presenter field from a Provider of HomePresenter, so Dagger can set up a
 * fragment it did not construct; create builds the injector and injectMembers does the assignment.
 */
package anda.travel.driver.module.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
      return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so its scope decides whether fragments share one
    // presenter or each get a new one.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form taking the provider as an argument, for setting this one field without holding an
   * injector instance.
   */
  public static void injectPresenter(HomeFragment instance, Provider<HomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
