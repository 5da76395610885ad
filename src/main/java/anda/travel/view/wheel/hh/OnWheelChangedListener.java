/*
 * Tells a listener which wheel changed, with its old and new index.
 */
package anda.travel.view.wheel.hh;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
