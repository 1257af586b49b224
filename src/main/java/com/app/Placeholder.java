/*
 * Declares an empty final class with no fields or methods.
 */
package com.app;

public final class Placeholder {

}
