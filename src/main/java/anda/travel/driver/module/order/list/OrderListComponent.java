/*
 * Dagger component for the trips list, depending on AppComponent and using OrderListModule, that
 * injects an OrderListFragment.
 */
package anda.travel.driver.module.order.list;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = OrderListModule.class)
public interface OrderListComponent {

    void inject(OrderListFragment fragment);
}
