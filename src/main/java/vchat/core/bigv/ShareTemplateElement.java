/*
 * Share text for one platform, a title and a description, serializable.
 */
package vchat.core.bigv;

import java.io.Serializable;

/**
 * 单个平台的分享文案
 */
public class ShareTemplateElement implements Serializable {
    public String title;
    public String description;
}
