/*
 * Dagger component for the home screen, built from AppComponent and HomeModule, that injects a
 * HomeFragment.
 */
package anda.travel.driver.module.main.home;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = HomeModule.class)
public interface HomeComponent {

    void inject(HomeFragment fragment);
}
