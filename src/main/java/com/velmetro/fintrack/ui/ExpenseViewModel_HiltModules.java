/*
 * Registers ExpenseViewModel with Hilt's view-model lookup through two Dagger modules keyed by the
 * ExpenseViewModel class: KeyModule adds an entry to the key set marking the class as present, and
 * BindsModule maps the same class key to the ExpenseViewModel instance, typed as ViewModel.
 */
package com.velmetro.fintrack.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExpenseViewModel_HiltModules {
  /**
   * Private; only the nested modules are used.
   */
  private ExpenseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExpenseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true, so entries in this set differ only by their class key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ExpenseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ExpenseViewModel vm);
  }
}
