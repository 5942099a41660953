/*
 * Declares an empty package-private class with no members.
 */
package com.baidu.ugc.editvideo.editvideo.muxer;

class MuxerStub {
}
