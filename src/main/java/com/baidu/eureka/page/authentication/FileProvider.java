/*
 * Subclass of the support library FileProvider under this package's own class name, adding no
 * behavior.
 */
package com.baidu.eureka.page.authentication;

public class FileProvider extends android.support.v4.content.FileProvider {
}
