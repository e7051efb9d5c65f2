package com.rallabex.qrcode.ui;

/**
 * Fills SplashActivity's injected fields before they are first used.
 */
public interface SplashActivity_GeneratedInjector {
  /**
   * Injects members into the base class.
   *
   * @param uncheckedSplashActivity
   *          The base class instance to inject members into.
   */
  void injectSplashActivity(SplashActivity uncheckedSplashActivity);
}
