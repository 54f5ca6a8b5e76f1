/*
 * Creates ProcessSmsUseCase instances from a FinanceRepository and an AddTransactionUseCase.
 * create stores the two providers, get() resolves both at call time, and newInstance passes them
 * to the constructor in that order, so each get() yields a new use case.
 */
package com.velmetro.fintrack.domain.usecase;

import com.velmetro.fintrack.domain.repository.FinanceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProcessSmsUseCase_Factory implements Factory<ProcessSmsUseCase> {
  private final Provider<FinanceRepository> repositoryProvider;

  private final Provider<AddTransactionUseCase> addTransactionUseCaseProvider;

  private ProcessSmsUseCase_Factory(Provider<FinanceRepository> repositoryProvider,
      Provider<AddTransactionUseCase> addTransactionUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.addTransactionUseCaseProvider = addTransactionUseCaseProvider;
  }

  @Override
  public ProcessSmsUseCase get() {
    // Arguments are evaluated left to right: the repository is resolved first, then the
    // add-transaction use case.
    return newInstance(repositoryProvider.get(), addTransactionUseCaseProvider.get());
  }

  public static ProcessSmsUseCase_Factory create(Provider<FinanceRepository> repositoryProvider,
      Provider<AddTransactionUseCase> addTransactionUseCaseProvider) {
    return new ProcessSmsUseCase_Factory(repositoryProvider, addTransactionUseCaseProvider);
  }

  /**
   * Static, so a caller holding both objects can build the use case without a factory; the
   * repository must come first, matching the constructor.
   */
  public static ProcessSmsUseCase newInstance(FinanceRepository repository,
      AddTransactionUseCase addTransactionUseCase) {
    return new ProcessSmsUseCase(repository, addTransactionUseCase);
  }
}
