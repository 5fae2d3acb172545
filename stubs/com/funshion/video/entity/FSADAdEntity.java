/* Stand-in for the FS ad SDK (com.funshion.video.entity): the ads a load returns. */
package com.funshion.video.entity;

public class FSADAdEntity {
    public static class AD {
    }
}
