/*
 * Assisted factory type whose implementation builds a ReminderWorker from a context and worker
 * parameters.
 */
package com.velmetro.fintrack.data;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ReminderWorker_AssistedFactory extends WorkerAssistedFactory<com.velmetro.fintrack.data.ReminderWorker> {
}
