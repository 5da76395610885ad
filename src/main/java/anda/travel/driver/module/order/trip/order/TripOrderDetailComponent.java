/*
 * Dagger component for the trip detail screen, annotated FragmentScrop, built from
 * TripOrderDetailModule plus objects exposed by AppComponent.
 */
package anda.travel.driver.module.order.trip.order;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = TripOrderDetailModule.class, dependencies = AppComponent.class)
public interface TripOrderDetailComponent {

    void inject(TripOrderDetailActivity activity);
}
