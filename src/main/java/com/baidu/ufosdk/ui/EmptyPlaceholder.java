/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.baidu.ufosdk.ui;

class EmptyPlaceholder {
}
