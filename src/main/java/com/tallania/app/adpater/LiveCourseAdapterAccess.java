/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tallania.app.adpater;

class LiveCourseAdapterAccess {
}
