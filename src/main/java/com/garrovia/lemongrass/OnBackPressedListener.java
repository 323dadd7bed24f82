/*
 * Callback MainActivity runs on back press instead of its exit dialog.
 */
package com.garrovia.lemongrass;

public interface OnBackPressedListener {

    public void doBack();
}
