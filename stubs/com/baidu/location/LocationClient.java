package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClient (device location service; not served by any
 * registry here). The code only declares a field of this type and never starts it.
 */
public class LocationClient {
}
