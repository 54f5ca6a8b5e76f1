/*
 * Fills FinTrackApplication's workerFactory field from a provider: create builds the injector, and
 * injectMembers calls the provider on every call before assigning the result.
 */
package com.velmetro.fintrack;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FinTrackApplication_MembersInjector implements MembersInjector<FinTrackApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private FinTrackApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public void injectMembers(FinTrackApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static MembersInjector<FinTrackApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new FinTrackApplication_MembersInjector(workerFactoryProvider);
  }

  /**
   * Assigns the field directly, so workerFactory must stay non-private and visible to this
   * package; callers can use this without an injector instance.
   */
  public static void injectWorkerFactory(FinTrackApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
