/*
 * Stand-in for AMap's GeocodeResult (AMap's SDK can't be had here): the result type of forward
 * geocoding, which the app never asks for.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
