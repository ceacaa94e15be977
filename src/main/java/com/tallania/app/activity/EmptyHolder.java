/*
 * Declares a package-private class with no fields, constructors or methods.
 */
package com.tallania.app.activity;

class EmptyHolder {

}
