/*
 * Supplies an ExpenseDao by delegating to the DatabaseModule singleton: get() resolves a Context
 * from the stored provider, and provideExpenseDao forwards it to DatabaseModule.INSTANCE and
 * checks the result before returning it.
 */
package com.velmetro.fintrack.di;

import android.content.Context;

import com.velmetro.fintrack.data.ExpenseDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideExpenseDaoFactory implements Factory<ExpenseDao> {
  private final Provider<Context> contextProvider;

  private DatabaseModule_ProvideExpenseDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpenseDao get() {
    return provideExpenseDao(contextProvider.get());
  }

  public static DatabaseModule_ProvideExpenseDaoFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideExpenseDaoFactory(contextProvider);
  }

  public static ExpenseDao provideExpenseDao(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a consumer never receives a null DAO from this factory.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideExpenseDao(context));
  }
}
