// Stand-in for CircleDialog's ButtonParams (com.mylhyl:circleDialog, not available here):
// settings of one dialog button that a ConfigButton callback may change.
package com.mylhyl.circledialog.params;

public class ButtonParams {
    /** Text colour of the button. */
    public int textColor = 0xFF007AFF;
}
