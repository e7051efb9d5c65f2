/*
 * Holds the single binding-variable id, _all, numbered 0.
 */
package com.rallabex.qrcode;

public class BR {
  public static final int _all = 0;
}
