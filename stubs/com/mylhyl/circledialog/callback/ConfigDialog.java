// Stand-in for CircleDialog's ConfigDialog callback (com.mylhyl:circleDialog, not available here):
// called by CircleDialog.Builder.configDialog to adjust the DialogParams.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public abstract class ConfigDialog {
    public abstract void onConfig(DialogParams params);
}
