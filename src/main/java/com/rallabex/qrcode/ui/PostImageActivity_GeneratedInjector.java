package com.rallabex.qrcode.ui;

/**
 * Fills PostImageActivity's injected fields before they are first used.
 */
public interface PostImageActivity_GeneratedInjector {
  /**
   * Injects members into the base class.
   *
   * @param uncheckedPostImageActivity
   *          The base class instance to inject members into.
   */
  void injectPostImageActivity(PostImageActivity uncheckedPostImageActivity);
}
