/*
 * Dagger-style component for the trips list: the Builder needs an OrderListModule and an
 * AppComponent, build rejects either one missing, and inject sets the fragment's presenter field
 * directly to a new OrderListPresenter made from the module's view and the order and user
 * repositories.
 */
package anda.travel.driver.module.order.list;

import anda.travel.driver.common.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Builds OrderListFragment's presenter from the module's view and the AppComponent's repositories.
 */
public final class DaggerOrderListComponent implements OrderListComponent {
    /**
     * The builder itself is kept, so inject reads module and appComponent at each call.
     */
    private final Builder builder;

    private DaggerOrderListComponent(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OrderListFragment fragment) {
        // Each call creates a fresh presenter; a null repository throws NullPointerException here
        // instead of reaching the presenter.
        fragment.presenter = new OrderListPresenter(builder.module.provideView(),
                Preconditions.checkNotNull(builder.appComponent.orderRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(builder.appComponent.userRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    public static final class Builder {
        private OrderListModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public OrderListComponent build() {
            // A missing part throws IllegalStateException naming its type.
            if (module == null) {
                throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrderListComponent(this);
        }

        public Builder orderListModule(OrderListModule module) {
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
