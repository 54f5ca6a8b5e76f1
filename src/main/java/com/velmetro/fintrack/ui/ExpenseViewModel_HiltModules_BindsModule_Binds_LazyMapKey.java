/*
 * Records ExpenseViewModel's fully qualified name as a string, with a field of that type keeping
 * the class referenced.
 */
package com.velmetro.fintrack.ui;

public final class ExpenseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ExpenseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.velmetro.fintrack.ui.ExpenseViewModel";
}
