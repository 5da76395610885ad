/*
 * Wires the trip order detail screen together. The builder collects a module and an AppComponent,
 * and initialize chains providers: the view comes from the module, the user repository from the
 * AppComponent, and both feed a presenter factory. inject then gives the activity a new presenter.
 * Both builder setters must be called before build, which rejects a missing module or
 * AppComponent.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripOrderDetailComponent implements TripOrderDetailComponent {
  private Provider<TripOrderDetailContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<TripOrderDetailPresenter> presenterProvider;

  private MembersInjector<TripOrderDetailActivity> tripOrderDetailActivityMembersInjector;

  private DaggerTripOrderDetailComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider must exist before the one that captures it, since the
   * presenter factory keeps references to viewProvider and userRepositoryProvider.
   */
  private void initialize(final Builder builder) {  

    this.viewProvider =
        TripOrderDetailModule_ProvideOrderDetailContractViewFactory.create(builder.module);

    // Asks the AppComponent for the repository on every get rather than caching it.
    // Preconditions.checkNotNull throws a NullPointerException with the quoted message if the
    // AppComponent returns null.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {  
        return Preconditions.checkNotNull(
            appComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // A no-op members injector is enough because the presenter receives everything through its
    // constructor.
    this.presenterProvider =
        TripOrderDetailPresenter_Factory.create(
            MembersInjectors.<TripOrderDetailPresenter>noOp(), viewProvider, userRepositoryProvider);

    this.tripOrderDetailActivityMembersInjector =
        TripOrderDetailActivity_MembersInjector.create(presenterProvider);
  }

  /**
   * No provider here is wrapped for reuse, so each inject call builds a separate presenter.
   */
  @Override
  public void inject(TripOrderDetailActivity activity) {
    tripOrderDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private TripOrderDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever dependency is missing, checking the module
     * first.
     */
    public TripOrderDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(TripOrderDetailModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripOrderDetailComponent(this);
    }

    public Builder module(TripOrderDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
