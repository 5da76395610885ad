package anda.travel.driver.common.dagger;

import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app graph: one OrderRepository and one UserRepository for the app, handed to each screen's
 * component.
 */
@Singleton
@Component
public interface AppComponent {

    OrderRepository orderRepository();

    UserRepository userRepository();

    void inject(TripDetailMoreFragment fragment);
}
