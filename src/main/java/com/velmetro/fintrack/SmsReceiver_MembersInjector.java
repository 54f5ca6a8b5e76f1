/*
 * Supplies SmsReceiver's use-case and repository fields: create stores one provider for each, and
 * injectMembers pulls a value from each provider and writes it into the receiver.
 */
package com.velmetro.fintrack;

import com.velmetro.fintrack.domain.repository.FinanceRepository;
import com.velmetro.fintrack.domain.usecase.ProcessSmsUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmsReceiver_MembersInjector implements MembersInjector<SmsReceiver> {
  private final Provider<ProcessSmsUseCase> processSmsUseCaseProvider;

  private final Provider<FinanceRepository> repositoryProvider;

  private SmsReceiver_MembersInjector(Provider<ProcessSmsUseCase> processSmsUseCaseProvider,
      Provider<FinanceRepository> repositoryProvider) {
    this.processSmsUseCaseProvider = processSmsUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(SmsReceiver instance) {
    // The use case is fetched and assigned before the repository; every call to injectMembers asks
    // both providers again, so whether the receiver gets shared instances depends on how those
    // bindings are scoped.
    injectProcessSmsUseCase(instance, processSmsUseCaseProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<SmsReceiver> create(
      Provider<ProcessSmsUseCase> processSmsUseCaseProvider,
      Provider<FinanceRepository> repositoryProvider) {
    return new SmsReceiver_MembersInjector(processSmsUseCaseProvider, repositoryProvider);
  }

  public static void injectProcessSmsUseCase(SmsReceiver instance,
      ProcessSmsUseCase processSmsUseCase) {
    instance.processSmsUseCase = processSmsUseCase;
  }

  /**
   * Direct field write, so repository must remain accessible from this package.
   */
  public static void injectRepository(SmsReceiver instance, FinanceRepository repository) {
    instance.repository = repository;
  }
}
