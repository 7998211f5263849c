/*
 * Describes one wheel menu entry by icon, index, label and name, plus a no-argument activation
 * callback.
 */
package com.selrotro;

public interface RotaryWheelMenuEntry {
    int getIcon();
    int getIndex();
    String getLabel();
    String getName();

    void menuActiviated();
}
