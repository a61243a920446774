/*
 * Holds three custom permission names as string constants, for cloud messaging and the two push
 * services.
 */
package com.landalor.ss;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "server.shop.com.shopserver.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "server.shop.com.shopserver.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "server.shop.com.shopserver.permission.MIPUSH_RECEIVE";
  }
}
