/*
 * Gift animations are built as a tree of these nodes. load fills size, identity, children and the
 * starting transform from JSON, and loadBitmaps and registerTags walk the child tree. draw renders
 * the tree recursively. The transform fields are public so that KeyframeTrack can overwrite them
 * before each draw reads them. Each node's transform is stacked on its parent's through canvas
 * save and restore, and alpha is multiplied down the tree. Subclasses override drawContent to
 * paint their own layer.
 */
package com.quararen.biz.giftanim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * 节点。定义了绘制图层、正在动画中的值和子节点。
 */
public class GiftNode {

    public static final boolean DEBUG = false;

    // region 这些字段在加载的时候读取
    public float width;
    public float height;
    public String name;
    public int tag;
    public int actionTag;
    /**
     * 子节点列表
     */
    public List<GiftNode> children;

    // endregion

    // region 这些字段在运行中由动画更新

    public int alpha = 255;
    /**
     * 锚点
     */
    public float anchorX = 0, anchorY = 0;
    /**
     * 位置
     */
    public float positionX, positionY;
    /**
     * 缩放
     */
    public float scaleX = 1, scaleY = 1;
    /**
     * 倾斜
     */
    public float skewX = 0, skewY = 0;

    // endregion

    /**
     * 从json对象读取信息
     *
     * @param json
     */
    @DoNotMinify
    public void load(JSONObject json) {
        // Size, Position and Scale are each optional. A missing group keeps the defaults: size and
        // position 0, scale 1.
        JSONObject size = json.getJSONObject("Size");
        if (size != null) {
            width = size.getFloatValue("X");
            height = size.getFloatValue("Y");
        }

        name = json.getString("Name");
        tag = json.getIntValue("Tag");
        actionTag = json.getIntValue("ActionTag");

        try {
            // A failure while parsing any child is rethrown unchecked, so one bad child aborts
            // loading of this whole subtree.
            children = GiftLoader.parseList(json.getJSONArray("Children"));
        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }

        // Alpha is overwritten only when the key is present, so a missing key keeps the opaque
        // default of 255.
        if (json.containsKey("Alpha")) {
            alpha = json.getIntValue("Alpha");
        }

        JSONObject anchor = json.getJSONObject("AnchorPoint");
        // Each anchor key is checked on its own, so a missing key keeps the default anchor of 0.
        if (anchor != null && anchor.containsKey("ScaleX")) {
            anchorX = anchor.getFloatValue("ScaleX");
        }
        if (anchor != null && anchor.containsKey("ScaleY")) {
            anchorY = anchor.getFloatValue("ScaleY");
        }

        JSONObject position = json.getJSONObject("Position");
        if (position != null) {
            positionX = position.getFloatValue("X");
            positionY = position.getFloatValue("Y");
        }

        JSONObject scale = json.getJSONObject("Scale");
        if (scale != null) {
            scaleX = scale.getFloatValue("ScaleX");
            scaleY = scale.getFloatValue("ScaleY");
        }

        skewX = json.getFloatValue("RotationSkewX");
        skewY = json.getFloatValue("RotationSkewY");
    }

    /**
     * 加载图片对象
     *
     * @param bmpMap 资源文件清单
     */
    public void loadBitmaps(Map<String, Bitmap> bmpMap) {
        // The base node holds no image. It only passes the map down so that image nodes anywhere
        // below can pick up theirs.
        for (GiftNode node : children) {
            node.loadBitmaps(bmpMap);
        }
    }

    /**
     * 绘制内容并且绘制子项
     *
     * @param canvas
     * @param parentAlpha 透明度 0~255
     */
    public void draw(Canvas canvas, int parentAlpha) {
        // Alpha compounds down the tree with integer division. A node at 128 under a parent at 128
        // gets 128*128/255 = 64. A result of 0 skips this node and its whole subtree.
        int alpha = this.alpha * parentAlpha / 255;
        if (alpha <= 0) {
            return;
        }

        // The save and restore pair makes each sibling start from the parent's matrix rather than
        // from this node's.
        canvas.save();

        // Order matters: translate to the position, rotate by -skewX degrees, scale, then shift
        // back by the anchor fraction of the size so the anchor point lands on the position. For
        // example, width 100 with anchorX 0.5 shifts by -50, which centres the node on positionX.
        canvas.translate(positionX, positionY);
        canvas.rotate(-skewX);
        canvas.scale(scaleX, scaleY);
        canvas.translate(-anchorX * width, -anchorY * height);

        drawContent(canvas, alpha);

        // Children draw inside this node's transform, so their positions are relative to this
        // node's anchor-shifted origin.
        if (children != null && !children.isEmpty()) {
            for (GiftNode child : children) {
                child.draw(canvas, alpha);
            }
        }

        canvas.restore();
    }

    /**
     * 绘制内容
     *
     * @param canvas
     * @param alpha  透明度 0~255
     */
    protected void drawContent(Canvas canvas, int alpha) {
    }

    /**
     * 按动作标签登记本节点及所有子节点
     *
     * @param tagMap
     */
    public void registerTags(Map<Integer, GiftNode> tagMap) {
        // An actionTag of 0 means the node is not registered. The walk visits a node before its
        // children, so a later node with the same tag replaces an earlier one in the map.
        if (actionTag != 0) {
            tagMap.put(actionTag, this);
        }

        for (GiftNode child : children) {
            child.registerTags(tagMap);
        }
    }

    /**
     * 查找节点，先从自己找，如果自己不是就向下递归查找
     *
     * @param name
     * @return
     */
    public GiftNode findByName(String name) {
        // The search is depth-first with the parent checked first, so the first match wins when
        // names repeat.
        if (this.name.equals(name)) {
            return this;
        }

        for (GiftNode node : children) {
            GiftNode newNode = node.findByName(name);
            if (newNode != null) {
                return newNode;
            }
        }

        return null;
    }

    static Paint strokePaint = new Paint();

    static {
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);
    }
}
