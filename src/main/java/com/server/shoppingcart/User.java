package com.server.shoppingcart;

import java.io.Serializable;

/**
 * 购物车分组 bean 的父类
 */
public class User implements Serializable {
}
