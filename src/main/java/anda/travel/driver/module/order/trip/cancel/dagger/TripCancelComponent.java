/*
 * Declares the injection entry point for the trip-cancel activity, drawing on TripCancelModule and
 * on objects exposed by AppComponent.
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.module.order.trip.cancel.TripCancelActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = {TripCancelModule.class}, dependencies = {AppComponent.class})
public interface TripCancelComponent {

    void inject(TripCancelActivity activity);
}
