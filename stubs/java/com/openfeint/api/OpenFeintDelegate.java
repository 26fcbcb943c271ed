/*
 * Stand-in for the OpenFeint SDK: the delegate that the game subclasses.
 */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
