package com.baidu.ugc.ar.duar;

import com.baidu.ugc.ar.fu.FuFaceItem;

/**
 * A sticker of the AR engine (arType 1).
 */
public class DuFaceItem extends FuFaceItem {
}
