/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.server.bean;

public class Testbean {
}
