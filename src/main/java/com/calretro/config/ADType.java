/*
 * The three ad kinds; NativeCallBack keys each kind's current ad id by them.
 */
package com.calretro.config;

public enum ADType {
    BANNER_AD, INSERT_AD, VIDEO_AD
}
