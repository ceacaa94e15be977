/*
 * A class with no members, carrying no state or behavior.
 */
package com.tallania.app.fragment;

class EmptyHolder {
}
