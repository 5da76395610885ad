/*
 * Supplies the screen's contract View to the graph. Every provideView call returns the instance
 * passed to the constructor.
 */
package anda.travel.driver.module.order.trip.order;

import dagger.Module;
import dagger.Provides;

@Module
public class TripOrderDetailModule {

    private TripOrderDetailContract.View view;

    public TripOrderDetailModule(TripOrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    TripOrderDetailContract.View provideView() {
        return view;
    }
}
