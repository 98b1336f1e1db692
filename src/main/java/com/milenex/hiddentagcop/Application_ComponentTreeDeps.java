/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.milenex.hiddentagcop;

public final class Application_ComponentTreeDeps {
}
