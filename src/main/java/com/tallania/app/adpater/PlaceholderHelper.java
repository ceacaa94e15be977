package com.tallania.app.adpater;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class PlaceholderHelper {
}
