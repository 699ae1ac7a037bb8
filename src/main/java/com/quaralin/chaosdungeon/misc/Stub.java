/*
 * Declares an empty class with no fields or methods.
 */
package com.quaralin.chaosdungeon.misc;

public class Stub {
}
