/*
 * Holds the one ZcfPrefs instance, created when this class is first loaded.
 */
package com.calvevo.session;

class InstanceHolder {
    public static final ZcfPrefs instance = new ZcfPrefs();
}
