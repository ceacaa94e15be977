package com.tallania.app.adpater;

/**
 * Declares no fields or methods.
 */
class NetSchoolAdapterAccess {
}
