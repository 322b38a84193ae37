/*
 * Receives the parsed location answer, called on GetIPLoction's own background thread rather than
 * the caller's.
 */
package com.calretro.location;

public interface IpResultListener {
    void onResult(LocationIPResult result);
}
