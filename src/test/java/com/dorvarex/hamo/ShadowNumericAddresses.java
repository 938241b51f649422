package com.dorvarex.hamo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import libcore.net.InetAddressUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Numeric addresses as a device tells them (android.net.InetAddresses.isNumericAddress): an IPv4 or
 * IPv6 literal is one, a host name never, without asking any name service. Robolectric's own shadow
 * resolves the string instead, so under the test host every name in loopback-hosts would count as an
 * IP address (the object store client then addresses the stand-in's file host as a bare IP, with no
 * Host header). Named in robolectric.properties.
 */
@Implements(value = InetAddressUtils.class, isInAndroidSdk = false)
public class ShadowNumericAddresses {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !(address.indexOf(':') >= 0 || address.matches("[0-9]+(\\.[0-9]+){3}"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
