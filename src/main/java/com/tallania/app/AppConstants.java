/*
 * Declares a final class with no fields or methods, so it holds no constants.
 */
package com.tallania.app;

public final class AppConstants {
}
