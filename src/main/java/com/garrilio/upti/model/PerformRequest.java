/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.garrilio.upti.model;

public class PerformRequest {
}
