/*
 * Stand-in for AMap's WalkRouteResult (AMap's SDK can't be had here): the result type of a
 * walk route search, which the app never asks for.
 */
package com.amap.api.services.route;

public class WalkRouteResult {
}
