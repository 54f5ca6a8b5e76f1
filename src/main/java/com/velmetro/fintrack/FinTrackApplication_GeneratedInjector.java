/*
 * Declares the injection method SingletonC implements to fill FinTrackApplication's fields.
 */
package com.velmetro.fintrack;

public interface FinTrackApplication_GeneratedInjector {
  void injectFinTrackApplication(FinTrackApplication finTrackApplication);
}
