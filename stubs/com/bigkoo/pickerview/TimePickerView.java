// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview 3.x, not available
// here). The app only declares fields of this type and never builds one, so it has no members.
package com.bigkoo.pickerview;

public class TimePickerView {
}
