/*
 * Registers CcAlertWorker's assisted factory in the string-keyed worker-factory map, using the
 * worker's fully qualified class name as its key.
 */
package com.velmetro.fintrack.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CcAlertWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velmetro.fintrack.data.CcAlertWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(CcAlertWorker_AssistedFactory factory);
}
