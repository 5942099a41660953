/*
 * Declares an empty package-private class that has no declared members.
 */
package com.baidu.eureka.imageloader.core;

class ImageLoaderStub {
}
