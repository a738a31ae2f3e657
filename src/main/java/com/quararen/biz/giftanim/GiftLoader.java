/*
 * Builds the gift object graph from JSON by reflection. Each object's ctype string selects a class
 * from a fixed registry; that class is created and then filled by its public load(JSONObject)
 * method. Nested objects recurse back through parseObject and parseList. loadFromAssets and
 * loadFromDisk read 1.json from a gift directory, build the GiftAnimation from Content.Content,
 * bind timeline tracks to nodes, and then load its bitmaps from the same place.
 */
package com.quararen.biz.giftanim;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quararen.biz.giftanim.files.GiftFiles;
import com.quararen.biz.giftanim.files.StreamUtils;

public class GiftLoader {
    /**
     * Maps ctype values to classes, with several keyframe types sharing FrameData; a ctype not
     * listed here cannot be loaded.
     */
    private static HashMap<String, Class<?>> typeRegistry = new HashMap<>();
    static
    {
        typeRegistry.put("LayerObjectData", LayerObject.class);
        typeRegistry.put("GameFileData", GiftAnimation.class);
        typeRegistry.put("SpriteObjectData", ImageNode.class);
        typeRegistry.put("ImageViewObjectData", ImageViewObject.class);
        typeRegistry.put("TextObjectData", LabelNode.class);
        typeRegistry.put("PanelObjectData", ClipNode.class);
        typeRegistry.put("TimelineActionData", TimelineAnimation.class);
        typeRegistry.put("TimelineData", KeyframeTrack.class);
        typeRegistry.put("PointFrameData", FrameData.class);
        typeRegistry.put("ScaleValueFrameData", FrameData.class);
        typeRegistry.put("IntFrameData", FrameData.class);
    }

    public static <T> List<T> parseList(JSONArray json) throws InvocationTargetException, NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException {
        ArrayList<T> result = new ArrayList<T>();
        // A null array yields an empty list rather than null.
        if (json != null)
        {
            for (int i = 0; i < json.size(); i++)
            {
                Object part = json.get(i);
                // Objects are built through parseObject; other elements, such as strings, are
                // added as they are through an unchecked cast, so the caller's element type is not
                // checked.
                if (part instanceof JSONObject)
                    result.add(parseObject((JSONObject) part));
                else
                    result.add((T) part);
            }
        }
        return result;
    }

    public static <T> T parseObject(JSONObject json) throws IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        // A missing ctype reads as null, finds no class and fails the same way as an unknown one.
        Class<?> type = typeRegistry.get(json.getString("ctype"));
        if (type == null)
        {
            throw new NoSuchMethodException("Not find 'ctype' in " + json);
        }
        // Needs a public no-argument constructor, and load must be public and take exactly one
        // JSONObject, since getMethod finds it by that name and signature. Exceptions thrown
        // inside load arrive wrapped in InvocationTargetException.
        Object obj = type.newInstance();
        Method loadMethod = type.getMethod("load", JSONObject.class);
        loadMethod.invoke(obj, json);
        return (T) obj;
    }

    public static GiftAnimation loadFromAssets(Context context, String name) throws IllegalAccessException, NoSuchFieldException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {
        // For the name castle, the JSON is read from gift/castle/1.json and the images from paths
        // under gift/castle.
        String giftDir = "gift/" + name;
        AssetManager assets = context.getAssets();

        String json;
        try (InputStream in = assets.open(giftDir + "/1.json")) {
            json = StreamUtils.readStream(in);
        }
        JSONObject jsonObj = JSONObject.parseObject(json);

        // The root must carry the ctype GameFileData for the result to be a GiftAnimation;
        // otherwise the assignment throws ClassCastException.
        GiftAnimation animation = GiftLoader.parseObject(jsonObj.getJSONObject("Content").getJSONObject("Content"));
        animation.bindObjects();
        animation.loadImages(context, giftDir);

        return animation;
    }

    public static GiftAnimation loadFromDisk(Context context, String name) throws IllegalAccessException, NoSuchFieldException, InstantiationException, NoSuchMethodException, InvocationTargetException, IOException {
        String path = GiftFiles.getCachePath(context, name);
        // Returns null when GiftFiles gives no cache path for the name.
        if (path == null)
            return null;

        File file = new File(path + "/1.json");
        FileInputStream reader = new FileInputStream(file);
        String json = StreamUtils.readStream(reader);
        reader.close();
        JSONObject jsonObj = JSONObject.parseObject(json);

        GiftAnimation animation = GiftLoader.parseObject(jsonObj.getJSONObject("Content").getJSONObject("Content"));
        animation.bindObjects();
        animation.loadImagesFromDisk(context, path);

        return animation;
    }
}
