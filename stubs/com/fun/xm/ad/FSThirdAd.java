/* Stand-in for the FS ad SDK (com.fun.xm.ad): an ad served by another network. */
package com.fun.xm.ad;

public class FSThirdAd {
}
