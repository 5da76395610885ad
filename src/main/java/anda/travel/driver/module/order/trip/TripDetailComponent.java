/*
 * Declares the injector for TripDetailActivity, combining TripDetailModule with AppComponent's
 * repositories under the FragmentScrop scope.
 */
package anda.travel.driver.module.order.trip;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = TripDetailModule.class, dependencies = AppComponent.class)
public interface TripDetailComponent {

    void inject(TripDetailActivity activity);
}
