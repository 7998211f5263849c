/*
 * Single-method callback that receives the RotaryWheelMenuEntry involved whenever a menu-entry
 * change is reported.
 */
package com.selrotro;

public interface SelroTroListener {
    void onMenuEntryChanged(RotaryWheelMenuEntry menu);
}
