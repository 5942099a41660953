/*
 * Declares an empty public class with no fields or methods.
 */
package com.baidu.ar.core;

public class DuMixCore {
}
