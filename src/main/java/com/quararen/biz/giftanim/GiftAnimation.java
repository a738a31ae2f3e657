/*
 * One loaded gift animation: a tree of scene nodes rooted at objectData, plus a timeline that
 * changes them frame by frame. GiftLoader fills it through load. Then bindObjects links timeline
 * tracks to nodes, and loadImages or loadImagesFromDisk attaches the bitmaps. start resets the
 * timeline, and each display frame calls update and then drawFrame until isFinished. The text
 * setters rewrite labels inside the loaded tree before playback.
 */
package com.quararen.biz.giftanim;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物动画
 */
public class GiftAnimation {
    //图片文件名（相对礼物目录）
    public List<String> usedResources;
    public GiftNode objectData;
    public TimelineAnimation animation;

    @DoNotMinify
    public void load(JSONObject json) throws NoSuchMethodException, NoSuchFieldException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // GiftLoader builds each part from its ctype; UsedResources holds plain strings, which
        // parseList keeps as they are.
        usedResources = GiftLoader.parseList(json.getJSONArray("UsedResources"));
        objectData = GiftLoader.parseObject(json.getJSONObject("ObjectData"));
        animation = GiftLoader.parseObject(json.getJSONObject("Animation"));
    }

    public void update() {
        if (!animation.isFinished())
            animation.advance();
    }

    public boolean isFinished() {
        return animation.isFinished();
    }

    public void drawFrame(Canvas canvas, int surfaceWidth, int surfaceHeight) {
        if (animation.isFinished())
            return;

        canvas.save();

        // The larger ratio makes the scene cover the surface and crops the other axis: a 1000x2000
        // surface and a 500x500 scene give max(2, 4) = 4. The scene is centred, and the negative y
        // scale flips it so its y axis points up.
        float screenSize = Math.max(surfaceWidth / objectData.width, surfaceHeight / objectData.height);
        canvas.translate(surfaceWidth / 2f, surfaceHeight / 2f);
        canvas.scale(screenSize, -screenSize);
        canvas.translate(-objectData.width / 2f, -objectData.height / 2f);

        // 255 is the fully opaque starting opacity passed down the tree.
        objectData.draw(canvas, 255);

        canvas.restore();
    }

    public void start() {
        animation.start();
    }

    public void loadImages(Context context, String path) throws IOException {
        Map<String, Bitmap> bitmaps = new HashMap<>();

        AssetManager assets = context.getAssets();

        for (String imagePath: usedResources) {
            // Bitmaps are keyed by their relative name from usedResources, the same string a
            // node's filePath holds when ImageObject.loadBitmaps looks it up.
            try (InputStream in = assets.open(path + "/" + imagePath)) {
                bitmaps.put(imagePath, BitmapFactory.decodeStream(in));
            }
            catch (IOException ex) {
                //略过不存在的图片
            }
        }

        objectData.loadBitmaps(bitmaps);
    }

    public void loadImagesFromDisk(Context context, String path) throws IOException {
        Map<String, Bitmap> bitmaps = new HashMap<>();

        for (String imagePath: usedResources) {
            // Unlike loadImages, an unreadable file is not skipped: whatever decodeFile returns,
            // null included, is stored under its name.
            bitmaps.put(imagePath, BitmapFactory.decodeFile(path + "/" + imagePath));
        }

        objectData.loadBitmaps(bitmaps);
    }

    public void bindObjects() {
        HashMap<Integer, GiftNode> objectMap = new HashMap<>();

        // registerTags fills the map, which TimelineAnimation.bindObjects then reads by each
        // track's actionTag; a tag with no node leaves that track's target null.
        objectData.registerTags(objectMap);

        animation.bindObjects(objectMap);
    }

    public void setPanelTexts(Context context, String text1, String text2) {
        // The casts throw ClassCastException if the named node is of another type; a missing node
        // leaves the tree unchanged.
        ClipNode canbin = (ClipNode) objectData.findByName("Canbin");
        if (canbin == null)
            return;

        LabelNode price = (LabelNode) canbin.findByName("Font");
        if (price == null)
            return;

        TextPaint measurePaint = new TextPaint();
        measurePaint.density = context.getResources().getDisplayMetrics().density;
        measurePaint.setTextSize(price.fontSize);
        // Widths come from measuring the text at the label's font size and the screen density, so
        // each label is sized to its text.
        float size1 = measurePaint.measureText(text1);

        price.text = text1;
        price.width = size1;
        price.color = Color.WHITE;

        float size2 = measurePaint.measureText(text2);

        LabelNode coins = new LabelNode();
        coins.width = size2;
        coins.height = price.height;
        coins.anchorY = 0.5f;
        // The second label sits 6 units right of the first, and the panel ends 12 units past it.
        // For example, a price label at x 10 with text widths 40 and 30 puts coins at 56 and sets
        // the panel width to 98. Each call appends another label, so it should run once per loaded
        // animation.
        coins.positionX = price.positionX + size1 + 6;
        coins.positionY = price.positionY;
        coins.text = (text2);
        coins.color = Color.YELLOW;
        coins.fontSize = (price.fontSize);
        coins.children = new ArrayList<>();
        canbin.children.add(coins);

        canbin.width = coins.positionX + size2 + 12;
    }

    public void setFontTexts(Context context, String text1, String text2) {
        float density = context.getResources().getDisplayMetrics().density;

        setFontText("Font_1", density, text1);
        setFontText("Font_2", density, text2);
    }

    private void setFontText(String id, float density, String text) {
        // Null text becomes empty so it can still be measured; a missing node named by id is
        // skipped.
        if (text == null)
            text = "";

        LabelNode price = (LabelNode) objectData.findByName(id);
        if (price == null)
            return;

        TextPaint measurePaint = new TextPaint();
        measurePaint.density = density;
        measurePaint.setTextSize(price.fontSize);
        float size1 = measurePaint.measureText(text);

        price.width = size1;
        price.text = text;
        price.color = Color.WHITE;
    }
}
