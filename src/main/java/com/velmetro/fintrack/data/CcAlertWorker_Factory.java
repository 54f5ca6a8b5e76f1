package com.velmetro.fintrack.data;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Provider;

/**
 * Builds CcAlertWorker instances. get combines the caller's context and parameters with a
 * repository taken from the provider, and newInstance performs the actual constructor call.
 */
public final class CcAlertWorker_Factory {
  private final Provider<FinanceRepository> repositoryProvider;

  private CcAlertWorker_Factory(Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call asks the provider again, so the repository is not captured at factory construction
   * time.
   */
  public CcAlertWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get());
  }

  public static CcAlertWorker_Factory create(Provider<FinanceRepository> repositoryProvider) {
    return new CcAlertWorker_Factory(repositoryProvider);
  }

  public static CcAlertWorker newInstance(Context context, WorkerParameters params,
      FinanceRepository repository) {
    return new CcAlertWorker(context, params, repository);
  }
}
