/*
 * Keeps the view given at construction and supplies it wherever the object graph needs a
 * TripDetailContract.View.
 */
package anda.travel.driver.module.order.trip;

import dagger.Module;
import dagger.Provides;

@Module
public class TripDetailModule {

    private TripDetailContract.View view;

    public TripDetailModule(TripDetailContract.View view) {
        this.view = view;
    }

    @Provides
    TripDetailContract.View provideView() {
        return view;
    }
}
