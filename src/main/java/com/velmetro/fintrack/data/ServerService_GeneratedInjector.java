/*
 * Entry point through which a component injects a ServerService's fields.
 */
package com.velmetro.fintrack.data;

public interface ServerService_GeneratedInjector {
  void injectServerService(ServerService serverService);
}
