/*
 * Empty final class: it declares no members and holds no behavior.
 */
package com.velmetro.fintrack;

public final class FinTrackApplication_ComponentTreeDeps {
}
