package com.rallabex.qrcode.ui;

/**
 * Fills SettingActivity's injected fields before they are first used.
 */
public interface SettingActivity_GeneratedInjector {
  /**
   * Injects members into the base class.
   *
   * @param uncheckedSettingActivity
   *          The base class instance to inject members into.
   */
  void injectSettingActivity(SettingActivity uncheckedSettingActivity);
}
