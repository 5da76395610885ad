/*
 * Dagger module that supplies the OrderListContract.View given at construction, the fragment, to
 * OrderListPresenter.
 */
package anda.travel.driver.module.order.list;

import dagger.Provides;

@dagger.Module
public class OrderListModule {

    private final OrderListContract.View view;

    public OrderListModule(OrderListContract.View view) {
        this.view = view;
    }

    @Provides
    OrderListContract.View provideView() {
        return view;
    }
}
