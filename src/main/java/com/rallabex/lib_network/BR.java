/*
 * Binding variable id table, holding only _all, set to 0.
 */
package com.rallabex.lib_network;

public class BR {
  public static final int _all = 0;
}
