/*
 * Builds ReminderWorker instances. get supplies the caller's context and parameters plus a
 * repository from the provider to newInstance, which invokes the constructor.
 */
package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Provider;

public final class ReminderWorker_Factory {
  private final Provider<FinanceRepository> repositoryProvider;

  private ReminderWorker_Factory(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository comes from the provider at each call, not from a value stored when this factory
   * was built.
   */
  public ReminderWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get());
  }

  public static ReminderWorker_Factory create(Provider<FinanceRepository> repositoryProvider) {
    return new ReminderWorker_Factory(repositoryProvider);
  }

  public static ReminderWorker newInstance(Context context, WorkerParameters params,
      FinanceRepository repository) {
    return new ReminderWorker(context, params, repository);
  }
}
