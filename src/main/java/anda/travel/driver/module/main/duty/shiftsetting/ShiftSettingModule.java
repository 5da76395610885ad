/*
 * Dagger module that hands the view given to its constructor to anything in the graph that asks
 * for ShiftSettingContract.View.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import dagger.Provides;

@dagger.Module
public class ShiftSettingModule {

    private ShiftSettingContract.View view;

    public ShiftSettingModule(ShiftSettingContract.View view) {
        this.view = view;
    }

    @Provides
    ShiftSettingContract.View provideShiftSettingContractView() {
        return view;
    }
}
