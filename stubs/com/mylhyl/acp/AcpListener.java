// Stand-in for Acp's result callback (com.mylhyl:acp, not available here).
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** Every requested permission is granted. */
    void onGranted();

    /** Some were refused; permissions = the refused ones. */
    void onDenied(List<String> permissions);
}
