/*
 * Stand-in for the Baidu map SDK's base type of things put on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
