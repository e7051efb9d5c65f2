package com.rallabex.qrcode.ui;

/**
 * Fills EditThirdPlarmActivity's injected fields before they are first used.
 */
public interface EditThirdPlarmActivity_GeneratedInjector {
  /**
   * Injects members into the base class.
   *
   * @param uncheckedEditThirdPlarmActivity
   *          The base class instance to inject members into.
   */
  void injectEditThirdPlarmActivity(EditThirdPlarmActivity uncheckedEditThirdPlarmActivity);
}
