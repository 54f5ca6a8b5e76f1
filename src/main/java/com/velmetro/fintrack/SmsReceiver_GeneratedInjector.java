/*
 * Declares the injection method SingletonC implements, so SmsReceiver gets singleton-level
 * dependencies.
 */
package com.velmetro.fintrack;

public interface SmsReceiver_GeneratedInjector {
  void injectSmsReceiver(SmsReceiver smsReceiver);
}
