/*
 * Builds FinanceRepositoryImpl objects for the dependency graph: get() resolves a Context from the
 * stored provider on each call and passes it to newInstance, so every get() returns a newly
 * constructed repository.
 */
package com.velmetro.fintrack.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FinanceRepositoryImpl_Factory implements Factory<FinanceRepositoryImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only through create.
   */
  private FinanceRepositoryImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FinanceRepositoryImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FinanceRepositoryImpl_Factory create(Provider<Context> contextProvider) {
    return new FinanceRepositoryImpl_Factory(contextProvider);
  }

  public static FinanceRepositoryImpl newInstance(Context context) {
    return new FinanceRepositoryImpl(context);
  }
}
