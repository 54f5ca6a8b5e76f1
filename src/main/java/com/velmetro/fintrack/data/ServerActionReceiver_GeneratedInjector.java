/*
 * Entry point through which a component injects a ServerActionReceiver's fields.
 */
package com.velmetro.fintrack.data;

public interface ServerActionReceiver_GeneratedInjector {
  void injectServerActionReceiver(ServerActionReceiver serverActionReceiver);
}
