/*
 * Dagger module that supplies the HomeContract.View given at construction, which HomePresenter
 * receives.
 */
package anda.travel.driver.module.main.home;

import dagger.Provides;

@dagger.Module
public class HomeModule {

    private final HomeContract.View view;

    public HomeModule(HomeContract.View view) {
        this.view = view;
    }

    @Provides
    HomeContract.View provideView() {
        return view;
    }
}
