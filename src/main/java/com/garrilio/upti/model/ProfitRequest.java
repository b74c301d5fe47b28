package com.garrilio.upti.model;

/**
 * Sends the user id and unique key that TaskRequest holds.
 */
public class ProfitRequest extends TaskRequest {
}
