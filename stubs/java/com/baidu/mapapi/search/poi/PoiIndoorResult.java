/*
 * Stand-in for the Baidu search SDK (a service, not served here): a result kind the app does not ask for.
 */
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
