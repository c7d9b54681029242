/*
 * Stand-in for AMap's RideRouteResult (AMap's SDK can't be had here): the result type of a
 * ride route search, which the app never asks for.
 */
package com.amap.api.services.route;

public class RideRouteResult {
}
