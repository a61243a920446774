// Stand-in for CircleDialog's ConfigButton callback (com.mylhyl:circleDialog, not available here):
// called by CircleDialog.Builder.configNegative to adjust that button's ButtonParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public abstract class ConfigButton {
    public abstract void onConfig(ButtonParams params);
}
