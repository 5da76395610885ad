/*
 * Supplies ShiftSettingContract.View from a ShiftSettingModule, and rejects a null result from the
 * module with a NullPointerException that carries the given message.
 */
package anda.travel.driver.module.main.duty.shiftsetting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShiftSettingModule_ProvideShiftSettingContractViewFactory implements Factory<ShiftSettingContract.View> {
    private final ShiftSettingModule module;

    public ShiftSettingModule_ProvideShiftSettingContractViewFactory(ShiftSettingModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module surfaces
        // later, in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ShiftSettingContract.View get() {
        return Preconditions.checkNotNull(module.provideShiftSettingContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ShiftSettingContract.View> create(ShiftSettingModule module) {
        return new ShiftSettingModule_ProvideShiftSettingContractViewFactory(module);
    }
}
