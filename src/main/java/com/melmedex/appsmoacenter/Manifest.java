/*
 * Exposes the C2D_MESSAGE permission name as a compile-time constant that code can reference.
 */
package com.melmedex.appsmoacenter;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.permission.C2D_MESSAGE";
    }
}
