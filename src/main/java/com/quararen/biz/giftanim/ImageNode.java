/*
 * Adds an image to a node. load reads the asset key from FileData.Path, and loadBitmaps looks that
 * key up in the supplied map before letting the base class recurse into the children.
 */
package com.quararen.biz.giftanim;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 图片素材
 */
public class ImageNode extends GiftNode {

    /**
     * 图片路径
     */
    public String path;
    /**
     * 图片对象
     */
    public Bitmap bitmap = null;

    @Override
    @DoNotMinify
    public void load(JSONObject json) {
        super.load(json);
        JSONObject fileData = json.getJSONObject("FileData");
        path = fileData.getString("Path");
    }

    /**
     * 拿到本图片的bitmap
     *
     * @param bmpMap 资源文件清单
     */
    @Override
    public void loadBitmaps(Map<String, Bitmap> bmpMap) {
        // If the map has no entry for path, bitmap becomes null.
        bitmap = bmpMap.get(path);
        super.loadBitmaps(bmpMap);
    }
}
