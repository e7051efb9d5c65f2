package com.rallabex.qrcode.ui;

/**
 * Fills MakeFinishActivity's injected fields before they are first used.
 */
public interface MakeFinishActivity_GeneratedInjector {
  /**
   * Injects members into the base class.
   *
   * @param uncheckedMakeFinishActivity
   *          The base class instance to inject members into.
   */
  void injectMakeFinishActivity(MakeFinishActivity uncheckedMakeFinishActivity);
}
