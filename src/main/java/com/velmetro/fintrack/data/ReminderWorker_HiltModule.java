/*
 * Places ReminderWorker's assisted factory in the string-keyed worker-factory map, keyed by the
 * worker's fully qualified class name.
 */
package com.velmetro.fintrack.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ReminderWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velmetro.fintrack.data.ReminderWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ReminderWorker_AssistedFactory factory);
}
