/*
 * Callback that receives a tapped check box and its list position.
 */
package com.server.shoppingcart;

import android.widget.CheckBox;

public interface  OnViewItemClickListener {
	void onItemClick(CheckBox v,int Position);
}
