package com.baidu;

/**
 * Base of the capture SDK's application holder (com.baidu.ugc.Application keeps the context).
 */
public class CaptureApplication {
}
