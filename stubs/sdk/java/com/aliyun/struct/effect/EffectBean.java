// Stand-in for the Aliyun short-video SDK: an effect (here background music) by id and file path.
package com.aliyun.struct.effect;

public class EffectBean {
    private int id;
    private String path;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
