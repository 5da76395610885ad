/*
 * Supplies the trip-cancel view to the graph by returning the instance passed to its constructor.
 */
package anda.travel.driver.module.order.trip.cancel.dagger;

import anda.travel.driver.module.order.trip.cancel.TripCancelContract;

import dagger.Module;
import dagger.Provides;

@Module
public class TripCancelModule {

    private TripCancelContract.View view;

    public TripCancelModule(TripCancelContract.View view) {
        this.view = view;
    }

    @Provides
    TripCancelContract.View provideView() {
        return view;
    }

}
