/*
 * Declares the fragment-scoped injector that builds the shift-setting graph from the app component
 * and its module.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import anda.travel.annotation.FragmentScrop;
import anda.travel.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = ShiftSettingModule.class)
public interface ShiftSettingComponent {
    void inject(ShiftSettingFragment fragment);
}
