/*
 * Stand-in for a class of an ad-network SDK (com.tapjoy) that the bridge hooks: no registry serves it, and an ad network is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() { return "stand-in"; }
}
