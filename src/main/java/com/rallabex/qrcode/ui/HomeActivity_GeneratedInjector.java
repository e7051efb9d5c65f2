package com.rallabex.qrcode.ui;

/**
 * Fills HomeActivity's injected fields before they are first used.
 */
public interface HomeActivity_GeneratedInjector {
  /**
   * Injects members into the base class.
   *
   * @param uncheckedHomeActivity
   *          The base class instance to inject members into.
   */
  void injectHomeActivity(HomeActivity uncheckedHomeActivity);
}
