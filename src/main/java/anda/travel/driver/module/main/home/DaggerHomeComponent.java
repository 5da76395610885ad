/*
 * Dagger-style component that wires the home screen: a Builder collects a HomeModule and an
 * AppComponent, build checks that both are set, and the constructor captures a provider that makes
 * a HomePresenter from the module's view and the AppComponent's order and user repositories.
 * inject passes the fragment to HomeFragment_MembersInjector, which uses that provider to fill the
 * fragment's presenter.
 */
package anda.travel.driver.module.main.home;

import anda.travel.driver.common.dagger.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

/**
 * Builds HomeFragment's presenter from the module's view and the AppComponent's repositories, and
 * hands it to the fragment through HomeFragment_MembersInjector.
 */
public final class DaggerHomeComponent implements HomeComponent {
    private final MembersInjector<HomeFragment> homeFragmentMembersInjector;

    private DaggerHomeComponent(Builder builder) {
        // The lambda reads builder each time it runs, so each injection builds a new presenter; a
        // null repository from AppComponent throws NullPointerException here instead of reaching
        // the presenter.
        this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(() -> new HomePresenter(builder.module.provideView(),
                Preconditions.checkNotNull(builder.appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(builder.appComponent.userRepository(), "Cannot return null from a non-@Nullable component method")));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(HomeFragment fragment) {
        homeFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private HomeModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public HomeComponent build() {
            // Both parts are required; building without either throws IllegalStateException naming
            // the missing type.
            if (module == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder homeModule(HomeModule module) {
            // A null argument is rejected at once rather than at build.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
