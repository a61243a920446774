/*
 * Holds one popup row, a drawable resource id and description text, read by PopAdapter; an unset
 * id stays 0, which makes the adapter hide the icon.
 */
package com.obratec.poplib;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * the model of Popwindow item
 *
 */
public class PopModel implements Serializable {

  private int drawableId;
  private String itemDesc;

  public int getDrawableId() {
    return drawableId;
  }

  public String getItemDesc() {
    return itemDesc;
  }

  public void setDrawableId(@DrawableRes int drawableId) {
    this.drawableId = drawableId;
  }

  public void setItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
  }
}
