/*
 * Accepts a message and discards it; log's body is empty.
 */
package com.norbelor.mylifestyle.utils;

public class Logger {
    public static void log(String message) {
    }
}
