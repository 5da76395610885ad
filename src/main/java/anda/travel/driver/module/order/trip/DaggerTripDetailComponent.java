/*
 * Supplies TripDetailActivity's presenter from two sources: the view held by TripDetailModule, and
 * the order and user repositories exposed by AppComponent. Callers go through builder(), set both
 * the module and the AppComponent, call build() and then inject(activity). initialize creates the
 * provider chain once per component. inject then fills the activity's presenter from that chain.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripDetailComponent implements TripDetailComponent {
  private Provider<TripDetailContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TripDetailPresenter> tripDetailPresenterProvider;

  private MembersInjector<TripDetailActivity> tripDetailActivityMembersInjector;

  private DaggerTripDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of these assignments matters. The presenter provider is built from the three
   * providers above it, and the members injector is built from the presenter provider.
   */
  private void initialize(final Builder builder) {  
    this.viewProvider = TripDetailModule_ProvideOrderDetailContractViewFactory.create(builder.module);
    this.orderRepositoryProvider = new Factory<OrderRepository>() {
      // Takes the builder's AppComponent when initialize runs. Every get() asks it again for the
      // repository and throws NullPointerException if it returns null.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public OrderRepository get() {  
        return Preconditions.checkNotNull(
            appComponent.orderRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {  
        return Preconditions.checkNotNull(
            appComponent.userRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.tripDetailPresenterProvider = TripDetailPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);
    this.tripDetailActivityMembersInjector = TripDetailActivity_MembersInjector.create(tripDetailPresenterProvider);
  }

  @Override
  public void inject(TripDetailActivity activity) {  tripDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TripDetailModule module;

    private AppComponent appComponent;

    private Builder() {  }

    public TripDetailComponent build() {  
      // Both dependencies are required. Building without either one throws IllegalStateException
      // naming the missing class.
      if (module == null) {  
        throw new IllegalStateException(TripDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {  
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripDetailComponent(this);
    }

    public Builder module(TripDetailModule module) {  
      // A null argument is rejected at once with NullPointerException, rather than later at
      // build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
