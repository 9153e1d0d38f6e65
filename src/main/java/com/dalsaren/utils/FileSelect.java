/*
 * Declares a public utility class that has no fields or methods.
 */
package com.dalsaren.utils;

public class FileSelect {
}
