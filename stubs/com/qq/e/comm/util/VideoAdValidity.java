/* Stand-in for the GDT ad SDK (com.qq.e): whether a loaded video ad may still be shown. */
package com.qq.e.comm.util;

public enum VideoAdValidity {
    VALID, OVERDUE, SHOWED, NONE_CACHE
}
