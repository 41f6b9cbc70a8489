/*
 * Stand-in for the Baidu search SDK (a service, not served here): a route kind the app does not ask for.
 */
package com.baidu.mapapi.search.route;

public class MassTransitRouteResult {
}
