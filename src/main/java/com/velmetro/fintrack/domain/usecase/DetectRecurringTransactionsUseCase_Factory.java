/*
 * Creates DetectRecurringTransactionsUseCase instances wired to a FinanceRepository: create stores
 * the repository provider, and each get() resolves the repository at call time and passes it to
 * newInstance, which constructs a new use case.
 */
package com.velmetro.fintrack.domain.usecase;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DetectRecurringTransactionsUseCase_Factory implements Factory<DetectRecurringTransactionsUseCase> {
  private final Provider<FinanceRepository> repositoryProvider;

  private DetectRecurringTransactionsUseCase_Factory(
      Provider<FinanceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetectRecurringTransactionsUseCase get() {
    // The repository is requested from the provider on every call, so that provider's own scoping
    // decides whether several use cases share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static DetectRecurringTransactionsUseCase_Factory create(
      Provider<FinanceRepository> repositoryProvider) {
    return new DetectRecurringTransactionsUseCase_Factory(repositoryProvider);
  }

  public static DetectRecurringTransactionsUseCase newInstance(FinanceRepository repository) {
    return new DetectRecurringTransactionsUseCase(repository);
  }
}
