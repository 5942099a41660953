/*
 * Empty package-private class with no fields or methods.
 */
package com.baidu.eureka.videoclip.publish;

class PublishStub {
}
