/*
 * Builds GetSmartCardSuggestionUseCase, whose only constructor argument is a GetCcCycleInfoUseCase
 * rather than a repository; get() resolves that use case from its provider and newInstance wraps
 * it in a new suggestion use case.
 */
package com.velmetro.fintrack.domain.usecase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSmartCardSuggestionUseCase_Factory implements Factory<GetSmartCardSuggestionUseCase> {
  private final Provider<GetCcCycleInfoUseCase> getCcCycleInfoUseCaseProvider;

  private GetSmartCardSuggestionUseCase_Factory(
      Provider<GetCcCycleInfoUseCase> getCcCycleInfoUseCaseProvider) {
    this.getCcCycleInfoUseCaseProvider = getCcCycleInfoUseCaseProvider;
  }

  @Override
  public GetSmartCardSuggestionUseCase get() {
    // The cycle-info use case is requested from the provider on each call; whether successive
    // suggestion use cases share one depends on that provider.
    return newInstance(getCcCycleInfoUseCaseProvider.get());
  }

  public static GetSmartCardSuggestionUseCase_Factory create(
      Provider<GetCcCycleInfoUseCase> getCcCycleInfoUseCaseProvider) {
    return new GetSmartCardSuggestionUseCase_Factory(getCcCycleInfoUseCaseProvider);
  }

  /**
   * Usable directly when a GetCcCycleInfoUseCase is already at hand, bypassing the provider.
   */
  public static GetSmartCardSuggestionUseCase newInstance(
      GetCcCycleInfoUseCase getCcCycleInfoUseCase) {
    return new GetSmartCardSuggestionUseCase(getCcCycleInfoUseCase);
  }
}
