/*
 * Stand-in for AMap's BusRouteResult (AMap's SDK can't be had here): the result type of a
 * bus route search, which the app never asks for.
 */
package com.amap.api.services.route;

public class BusRouteResult {
}
