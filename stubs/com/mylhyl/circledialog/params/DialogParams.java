// Stand-in for CircleDialog's DialogParams (com.mylhyl:circleDialog, not available here):
// dialog-wide settings that a ConfigDialog callback may change before the dialog is shown.
package com.mylhyl.circledialog.params;

public class DialogParams {
    /** Window animation style resource for showing/hiding the dialog; 0 = the default. */
    public int animStyle;
}
