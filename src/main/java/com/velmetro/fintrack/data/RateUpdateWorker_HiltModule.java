/*
 * Adds RateUpdateWorker's assisted factory to the string-keyed worker-factory map under the
 * worker's fully qualified class name.
 */
package com.velmetro.fintrack.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RateUpdateWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velmetro.fintrack.data.RateUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(RateUpdateWorker_AssistedFactory factory);
}
