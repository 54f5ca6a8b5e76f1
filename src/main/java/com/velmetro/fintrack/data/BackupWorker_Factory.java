/*
 * Builds BackupWorker instances. get takes the context and parameters from its caller and pulls
 * the repository from a provider, then passes all three to newInstance, which calls the
 * constructor.
 */
package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Provider;

public final class BackupWorker_Factory {
  private final Provider<FinanceRepository> repositoryProvider;

  private BackupWorker_Factory(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is fetched from the provider on each call, not once when this factory is built.
   */
  public BackupWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get());
  }

  public static BackupWorker_Factory create(Provider<FinanceRepository> repositoryProvider) {
    return new BackupWorker_Factory(repositoryProvider);
  }

  public static BackupWorker newInstance(Context context, WorkerParameters params,
      FinanceRepository repository) {
    return new BackupWorker(context, params, repository);
  }
}
