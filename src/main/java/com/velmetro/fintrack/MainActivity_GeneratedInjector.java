/*
 * Declares the single injection method that ActivityC implements for MainActivity.
 */
package com.velmetro.fintrack;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
