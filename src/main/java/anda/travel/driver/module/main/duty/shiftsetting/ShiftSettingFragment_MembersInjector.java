/*
 * Sets the fragment's presenter field from a presenter provider. injectMembers rejects a null
 * fragment with a NullPointerException. The static injectPresenter makes the same assignment
 * without that check.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShiftSettingFragment_MembersInjector implements MembersInjector<ShiftSettingFragment> {
    private final Provider<anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingPresenter> presenterProvider;

    public ShiftSettingFragment_MembersInjector(Provider<anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingPresenter> presenterProvider) {
        // This check runs only when JVM assertions are enabled, so a null provider may otherwise
        // surface only on the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ShiftSettingFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection asks the provider for a value. Whether that value is a new presenter
            // depends on the provider passed in.
            instance.presenter = presenterProvider.get();
        }

    }

    public static MembersInjector<anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingFragment> create(Provider<anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingPresenter> presenterProvider){
        return new ShiftSettingFragment_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(ShiftSettingFragment instance, Provider<anda.travel.driver.module.main.duty.shiftsetting.ShiftSettingPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
