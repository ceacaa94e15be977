/*
 * A package-private class with no fields or methods, so it holds no state.
 */
package com.tallania.app.adpater;

class EmptyPlaceholderA {
}
