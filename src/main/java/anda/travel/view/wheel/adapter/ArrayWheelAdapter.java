/*
 * Holds a fixed array of items and gives a wheel their count and each item's text.
 */
package anda.travel.view.wheel.adapter;

import android.content.Context;

/**
 * The items a wheel shows, as their text.
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        // String.valueOf turns a null item into the text "null".
        return String.valueOf(items[index]);
    }
}
