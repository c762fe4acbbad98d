/*
 * Empty common supertype for the Callback1, Callback2 and Callback3 classes.
 */
package com.mellania.opensdk.interfaces.base;

/**
 * Lets callbacks of any arity be stored or passed through a single type.
 */
public abstract class BaseCallback {
}
