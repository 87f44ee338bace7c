// Stand-in for the Umeng share SDK: something that can be shared (a web page or an image).
package com.umeng.socialize.media;

public interface UMediaObject {
}
