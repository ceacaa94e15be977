/*
 * Declares no fields or methods, so instances carry no state.
 */
package com.tallania.app.adpater;

class EmptyHolder {
}
