package com.baidu.ugc.videoencode;

/* package */class Placeholder {
}
