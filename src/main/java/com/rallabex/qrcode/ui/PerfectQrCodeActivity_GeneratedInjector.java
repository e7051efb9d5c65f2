package com.rallabex.qrcode.ui;

/**
 * Fills PerfectQrCodeActivity's injected fields before they are first used.
 */
public interface PerfectQrCodeActivity_GeneratedInjector {
  /**
   * Injects members into the base class.
   *
   * @param uncheckedPerfectQrCodeActivity
   *          The base class instance to inject members into.
   */
  void injectPerfectQrCodeActivity(PerfectQrCodeActivity uncheckedPerfectQrCodeActivity);
}
