/*
 * Declares a public class with no fields or methods.
 */
package com.calmeto.utils;

public class AES256 {
}
