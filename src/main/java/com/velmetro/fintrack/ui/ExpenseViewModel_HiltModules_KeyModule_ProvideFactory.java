/*
 * Exposes KeyModule.provide() as a Factory of Boolean: get() boxes the fixed true value, and
 * create() returns one shared instance instead of a new factory.
 */
package com.velmetro.fintrack.ui;

import dagger.internal.Factory;

public final class ExpenseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExpenseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExpenseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the singleton until create() first touches it, relying on the
   * JVM's lazy class initialization for one instance per class loader.
   */
  private static final class InstanceHolder {
    static final ExpenseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpenseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
