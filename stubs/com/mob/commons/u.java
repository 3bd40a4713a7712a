/*
 * Stand-in for a Mob SDK helper (com.mob.commons), which is not served here: closes each stream
 * quietly.
 */
package com.mob.commons;

import java.io.Closeable;

public class u {
    public static void a(Closeable[] closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
