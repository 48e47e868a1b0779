/*
 * Stand-in for a class of an ad-network SDK (com.ogury.sdk) that the bridge hooks: no registry serves it, and an ad network is not rebuilt here.
 * Only the members that the bundled bridge files call; see README.md.
 */
package com.ogury.sdk;

public class Ogury {
    public static String getSdkVersion() { return "stand-in"; }
}
