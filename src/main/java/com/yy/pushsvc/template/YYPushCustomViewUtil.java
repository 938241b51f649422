/*
 * Builds a notification's custom RemoteViews tree from a JSON template and fills in its images
 * afterwards. parsePushCustomContent reads the template and resolves each node's keys against
 * lookup tables in a separate maps object (classmap, skiplinkmap, imagemap, colormap, textmap). It
 * then recursively nests layout, image and text RemoteViews under a frame root, and click targets
 * become activity PendingIntents that carry the values stored by init. Image and color nodes are
 * not drawn while parsing: each is queued in imageTargetList, and handlePushImages must be called
 * later with the Notification built from the returned views so Glide can load into each queued
 * view, after which the queue is emptied. Errors are printed and swallowed per node, so a bad node
 * drops only itself or its remaining siblings, while a failure at the root level yields null.
 */
package com.yy.pushsvc.template;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.yy.pushsvc.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance carries state from a parse to the following handlePushImages call: the intent
 * values set by init and the image queue. Two parses run on one instance before handlePushImages
 * would therefore mix their queued targets.
 */
public class YYPushCustomViewUtil {
    private static final String TAG = "YYPushCustomViewUtil";
    /**
     * Image and color targets queued by parseImageViews in tree order and drained by
     * handlePushImages. Nothing empties it when a parse starts, so targets from a parse that is
     * never followed by handlePushImages stay queued and are processed on the next call.
     */
    private List<YYPushImageTarget> imageTargetList = new ArrayList<>();
    /**
     * These five values are read only when a click intent is built, and they are passed unchanged
     * to ClickIntentUtil along with the resolved class name and link. init therefore has to run
     * before parsing for the intents to carry them.
     */
    private String mlargeLayout;
    private String mlayout;
    private String maction;
    private String mpushId;
    private JSONObject mreport;

    public YYPushCustomViewUtil() {
    }

    /**
     * Stores the values that every click intent in later parses will carry. Nothing is validated,
     * so nulls are kept as they are and handed to the intent builder when a click is attached.
     */
    public void init(String mpushId, JSONObject mreport, String maction, String mlayout, String mlargeLayout) {
        this.mpushId = mpushId;
        this.mreport = mreport;
        this.maction = maction;
        this.mlayout = mlayout;
        this.mlargeLayout = mlargeLayout;
    }

    /**
     * Parses content, a JSON object with an optional intent that makes the whole notification
     * clickable and an optional childs array of arrays of node objects, and returns a new frame
     * RemoteViews holding the built tree. maps supplies the tables that template keys refer to and
     * must not be null once an intent or any child node is present. notificationId is the
     * PendingIntent request code and is also passed to the intent builder. Returns null if content
     * does not parse or a root-level read throws.
     */
    public RemoteViews parsePushCustomContent(Context context, String content, JSONObject maps, final int notificationId) {
        Log.i("ashawn", "parsePushCustomContent");
        RemoteViews rootViews = new RemoteViews(context.getPackageName(), R.layout.notification_framelayout);
        // Computed once and passed down to every node. Image and text nodes use it to read
        // darkcolorkey instead of defaultcolorkey, so their colors follow whether the notification
        // bar is dark.
        boolean darkBar = (new NoficationBar()).isDarkNotificationBar(context);

        try {
            // Throws JSONException on content that is not a JSON object; the catch below turns
            // that into a null result.
            JSONObject contentJson = new JSONObject(content);
            JSONArray childs = null;
            // childs is optional; without it the root comes back empty, though it can still be
            // clickable if the intent resolves.
            if (contentJson.has("childs")) {
                childs = contentJson.getJSONArray("childs");
            }

            JSONObject intentJson = null;
            if (contentJson.has("intent")) {
                intentJson = contentJson.getJSONObject("intent");
            }

            if (intentJson != null) {
                String classKey = "";
                if (intentJson.has("classkey")) {
                    classKey = intentJson.getString("classkey");
                }

                String skipLinkKey = "";
                if (intentJson.has("skiplinkkey")) {
                    skipLinkKey = intentJson.getString("skiplinkkey");
                }

                JSONObject classMap = null;
                if (maps.has("classmap")) {
                    classMap = maps.getJSONObject("classmap");
                }

                JSONObject skipLinkMap = null;
                if (maps.has("skiplinkmap")) {
                    skipLinkMap = maps.getJSONObject("skiplinkmap");
                }

                // A key resolves only when its map exists, the key is non-empty and the map
                // contains it; every other combination falls back to an empty string. Example:
                // classkey "a" with classmap {"a":"x.Y"} gives "x.Y", while classkey "b" against
                // the same map gives "".
                String className;
                if (classMap != null && !classKey.equals("")) {
                    if (classMap.has(classKey)) {
                        className = classMap.getString(classKey);
                    } else {
                        className = "";
                    }
                } else {
                    className = "";
                }

                String skipLink;
                if (skipLinkMap != null && !skipLinkKey.equals("")) {
                    if (skipLinkMap.has(skipLinkKey)) {
                        skipLink = skipLinkMap.getString(skipLinkKey);
                    } else {
                        skipLink = "";
                    }
                } else {
                    skipLink = "";
                }

                // At the root only a class name is required and skipLink may be empty. The nested
                // layout, image and text nodes require both values before they attach a click.
                if (!className.equals("")) {
                    // With request code notificationId and FLAG_UPDATE_CURRENT, an existing
                    // matching PendingIntent for that code has its extras replaced by this
                    // intent's extras.
                    PendingIntent intent = PendingIntent.getActivity(context, notificationId, ClickIntentUtil.getLuluboxIntent(context, className, skipLink, mpushId, mreport, mlayout, mlargeLayout, notificationId), PendingIntent.FLAG_UPDATE_CURRENT);
                    rootViews.setOnClickPendingIntent(R.id.notification_main, intent);
                }
            }

            // Only the first inner array of childs is rendered at the root, and later inner arrays
            // are ignored. Example: childs [[A,B],[C]] adds A and B to notification_main and skips
            // C. If the first element is not an array, getJSONArray throws and the whole result
            // becomes null.
            if (childs != null && childs.length() > 0) {
                JSONArray firstChilds = childs.getJSONArray(0);
                if (firstChilds.length() > 0) {
                    this.parseChildViews(context, rootViews, R.id.notification_main, firstChilds, maps, darkBar, notificationId);
                }
            }
            return rootViews;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Starts one Glide request for each queued target. Each request loads into a
     * NotificationTarget that sets the bitmap on the target's view id inside its RemoteViews and
     * re-posts notification under notificationId. The notification must be the one whose content
     * was built from the views returned by parsePushCustomContent, because the targets refer to
     * those nested RemoteViews. The loads finish asynchronously, so this method returns before any
     * image appears.
     */
    public void handlePushImages(Context context, Notification notification, final int notificationId) {
        for (YYPushImageTarget target : imageTargetList) {
            // A fresh NotificationTarget per item binds that item's view id and the RemoteViews
            // the view was inflated from.
            NotificationTarget customTarget = new NotificationTarget(context, target.id, target.remoteViews, notification, notificationId);
            String type = target.type;

            int cornerradius;
            Bitmap bitmap;
            // parseImageViews stores the node's type string, or an empty string when the node has
            // none. Anything other than "image", including empty, takes the color branch.
            switch (type) {
                case "image":
                    cornerradius = 0;
                    // A negative corner radius is treated as 0.
                    if (target.cornerradius > 0) {
                        cornerradius = target.cornerradius;
                    }

                    // The remote image is requested at the node's width and height in pixels,
                    // center-cropped to fill that box, and then passed with the radius to
                    // RoundTransform; the transforms run in array order. Example: a 40x40 dp node
                    // on a density 3.0 screen requests a 120x120 bitmap, since 40*3.0+0.5
                    // truncates to 120.
                    Glide.with(context)
                        .asBitmap()
                        .load(target.imageUrl)
                        .apply(new RequestOptions().transforms(new BitmapTransformation[]{new CenterCrop(), new RoundTransform(context, cornerradius)})
                        .override(this.dpToPx(context, target.width), this.dpToPx(context, target.height)))
                        .into(customTarget);
                    break;
                case "color":
                default:
                    // any type other than "image" is drawn as a solid color block
                    if (this.dpToPx(context, target.width) <= 0 || this.dpToPx(context, target.height) <= 0) {
                        break;
                    }
                    bitmap = Bitmap.createBitmap(this.dpToPx(context, target.width), this.dpToPx(context, target.height),
                            Bitmap.Config.ARGB_8888);
                    // eraseColor fills every pixel with the ARGB value that parseImageViews
                    // resolved from colormap.
                    bitmap.eraseColor(target.colorvalue);
                    cornerradius = 0;
                    if (target.cornerradius > 0) {
                        cornerradius = target.cornerradius;
                    }

                    // The solid bitmap is encoded to bytes and loaded back through Glide, so it
                    // reaches the view by the same NotificationTarget path as a remote image and
                    // gets the same rounding. CenterCrop is left out because the bitmap already
                    // has the requested pixel size.
                    Glide.with(context)
                        .asBitmap()
                        .load(bitmap2Bytes(bitmap))
                        .apply(new RequestOptions().transforms(new BitmapTransformation[]{new RoundTransform(context, cornerradius)})
                        .override(this.dpToPx(context, target.width), this.dpToPx(context, target.height)))
                        .into(customTarget);
                    break;
            }
        }

        // Clearing after the loop empties the queue for the next parse. The Glide requests already
        // started hold their own NotificationTarget objects and are not affected.
        this.imageTargetList.clear();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into memory and returns the bytes. The stream is
     * not closed, but ByteArrayOutputStream.close has no effect anyway.
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Adds each node of childs to the container parentId inside parentViews, in array order,
     * dispatching on the node's viewtype. A node with a missing or unknown viewtype is logged and
     * skipped, and the loop continues. The nested parse methods catch their own errors, so only a
     * failure reading the node itself, such as an element that is not a JSON object, reaches the
     * catch below and stops the remaining siblings.
     */
    private void parseChildViews(Context context, RemoteViews parentViews, int parentId, JSONArray childs, JSONObject maps, boolean darkBar, final int notificationId) {
        int index = 0;

        try {
            while (index < childs.length()) {
                JSONObject child = childs.getJSONObject(index);
                String viewType = "";
                if (child.has("viewtype")) {
                    viewType = child.getString("viewtype");
                }

                switch (viewType) {
                    case "layout":
                        this.parseLayoutViews(context, parentViews, parentId, child, maps, darkBar, notificationId);
                        break;
                    case "image":
                        this.parseImageViews(context, parentViews, parentId, child, maps, darkBar, notificationId);
                        break;
                    case "text":
                        this.parseTextViews(context, parentViews, parentId, child, maps, darkBar, notificationId);
                        break;
                    default:
                        Log.e("ashawn", "parseChildViews viewtype error");
                }

                ++index;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Routes a layout node by its type: linear builds a fixed row or column of two or three cells,
     * and relative builds a single container chosen by size. A missing or unknown type is logged
     * and nothing is added to the parent.
     */
    private void parseLayoutViews(Context context, RemoteViews parentViews, int parentId, JSONObject layout, JSONObject maps, boolean darkBar, final int notificationId) {
        try {
            String type = "";
            if (layout.has("type")) {
                type = layout.getString("type");
            }

            switch (type) {
                case "linear":
                    this.parseLinearLayoutViews(context, parentViews, parentId, layout, maps, darkBar, notificationId);
                    break;
                case "relative":
                    this.parseRelativeLayoutViews(context, parentViews, parentId, layout, maps, darkBar, notificationId);
                    break;
                default:
                    Log.e("ashawn", "parseLayoutViews type error");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Builds a single-container layout from a set of predefined XML variants and fills it with the
     * node's first child list. It then adds the layout to the parent and applies padding and an
     * optional click to the layout's container. align picks the variant family: right uses width,
     * bottom uses height, and any other value uses width when height is 0, height otherwise, or a
     * plain frame when both are 0.
     */
    private void parseRelativeLayoutViews(Context context, RemoteViews parentViews, int parentId, JSONObject layout, JSONObject maps, boolean darkBar, final int notificationId) {
        try {
            String align;
            if (layout.has("align")) {
                align = layout.getString("align");
            } else {
                align = "";
            }

            // width and height are never used as pixel sizes here. They are only matched against
            // the sizes 3, 5, 10 and 20 through 100 in steps of 10 to pick a layout resource, and
            // an unmatched value falls back to the plain frame with notification_main as the
            // container.
            int width;
            if (layout.has("width")) {
                width = layout.getInt("width");
            } else {
                width = 0;
            }

            int height;
            if (layout.has("height")) {
                height = layout.getInt("height");
            } else {
                height = 0;
            }

            JSONObject padding = null;
            if (layout.has("padding")) {
                padding = layout.getJSONObject("padding");
            }

            JSONObject intentJson = null;
            if (layout.has("intent")) {
                intentJson = layout.getJSONObject("intent");
            }

            JSONArray childs;
            JSONArray firstChilds;
            RemoteViews layoutViews;
            int layoutRes;
            int containerId;
            switch (align) {
                // Example: align right with width 50 selects the right_width_50 layout and its
                // container id, while width 15 matches nothing and falls back to the frame. height
                // is ignored in this branch.
                case "right":
                    if (width == 3) {
                        layoutRes = R.layout.notification_relativelayout_right_width_3;
                        containerId = R.id.notification_layout_right_width_3;
                    } else if (width == 5) {
                        layoutRes = R.layout.notification_relativelayout_right_width_5;
                        containerId = R.id.notification_layout_right_width_5;
                    } else if (width == 10) {
                        layoutRes = R.layout.notification_relativelayout_right_width_10;
                        containerId = R.id.notification_layout_right_width_10;
                    } else if (width == 20) {
                        layoutRes = R.layout.notification_relativelayout_right_width_20;
                        containerId = R.id.notification_layout_right_width_20;
                    } else if (width == 30) {
                        layoutRes = R.layout.notification_relativelayout_right_width_30;
                        containerId = R.id.notification_layout_right_width_30;
                    } else if (width == 40) {
                        layoutRes = R.layout.notification_relativelayout_right_width_40;
                        containerId = R.id.notification_layout_right_width_40;
                    } else if (width == 50) {
                        layoutRes = R.layout.notification_relativelayout_right_width_50;
                        containerId = R.id.notification_layout_right_width_50;
                    } else if (width == 60) {
                        layoutRes = R.layout.notification_relativelayout_right_width_60;
                        containerId = R.id.notification_layout_right_width_60;
                    } else if (width == 70) {
                        layoutRes = R.layout.notification_relativelayout_right_width_70;
                        containerId = R.id.notification_layout_right_width_70;
                    } else if (width == 80) {
                        layoutRes = R.layout.notification_relativelayout_right_width_80;
                        containerId = R.id.notification_layout_right_width_80;
                    } else if (width == 90) {
                        layoutRes = R.layout.notification_relativelayout_right_width_90;
                        containerId = R.id.notification_layout_right_width_90;
                    } else if (width == 100) {
                        layoutRes = R.layout.notification_relativelayout_right_width_100;
                        containerId = R.id.notification_layout_right_width_100;
                    } else {
                        layoutRes = R.layout.notification_framelayout;
                        containerId = R.id.notification_main;
                    }

                    // Children are parsed into this new RemoteViews before the shared addView
                    // after the switch attaches it to the parent.
                    layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                    if (layout.has("childs")) {
                        childs = layout.getJSONArray("childs");
                    } else {
                        childs = new JSONArray();
                    }

                    // As at the root, only the first inner array of childs is used, and an empty
                    // first array adds no children.
                    if (childs.length() > 0) {
                        firstChilds = childs.getJSONArray(0);
                        if (firstChilds.length() > 0) {
                            this.parseChildViews(context, layoutViews, containerId, firstChilds, maps, darkBar, notificationId);
                        }
                    }
                    break;
                // align bottom chooses by height only and ignores width. Example: height 30
                // selects bottom_height_30.
                case "bottom":
                    if (height == 3) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_3;
                        containerId = R.id.notification_layout_bottom_height_3;
                    } else if (height == 5) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_5;
                        containerId = R.id.notification_layout_bottom_height_5;
                    } else if (height == 10) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_10;
                        containerId = R.id.notification_layout_bottom_height_10;
                    } else if (height == 20) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_20;
                        containerId = R.id.notification_layout_bottom_height_20;
                    } else if (height == 30) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_30;
                        containerId = R.id.notification_layout_bottom_height_30;
                    } else if (height == 40) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_40;
                        containerId = R.id.notification_layout_bottom_height_40;
                    } else if (height == 50) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_50;
                        containerId = R.id.notification_layout_bottom_height_50;
                    } else if (height == 60) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_60;
                        containerId = R.id.notification_layout_bottom_height_60;
                    } else if (height == 70) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_70;
                        containerId = R.id.notification_layout_bottom_height_70;
                    } else if (height == 80) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_80;
                        containerId = R.id.notification_layout_bottom_height_80;
                    } else if (height == 90) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_90;
                        containerId = R.id.notification_layout_bottom_height_90;
                    } else if (height == 100) {
                        layoutRes = R.layout.notification_relativelayout_bottom_height_100;
                        containerId = R.id.notification_layout_bottom_height_100;
                    } else {
                        layoutRes = R.layout.notification_framelayout;
                        containerId = R.id.notification_main;
                    }

                    layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                    if (layout.has("childs")) {
                        childs = layout.getJSONArray("childs");
                    } else {
                        childs = new JSONArray();
                    }

                    if (childs.length() > 0) {
                        firstChilds = childs.getJSONArray(0);
                        if (firstChilds.length() > 0) {
                            this.parseChildViews(context, layoutViews, containerId, firstChilds, maps, darkBar, notificationId);
                        }
                    }
                    break;
                default:
                    // With no size at all the node becomes a plain frame. break only leaves the
                    // switch, so this node still reaches the shared add, padding and intent steps
                    // below.
                    if (width == 0 && height == 0) {
                        containerId = R.id.notification_main;
                        layoutViews = new RemoteViews(context.getPackageName(), R.layout.notification_framelayout);
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 0) {
                            firstChilds = childs.getJSONArray(0);
                            if (firstChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, R.id.notification_main, firstChilds, maps, darkBar, notificationId);
                            }
                        }
                        break;
                    }

                    // A height of 0 with a non-zero width selects a width variant. Example: width
                    // 70 with height 0 gives width_70.
                    if (height == 0) {
                        if (width == 3) {
                            layoutRes = R.layout.notification_relativelayout_width_3;
                            containerId = R.id.notification_layout_width_3;
                        } else if (width == 5) {
                            layoutRes = R.layout.notification_relativelayout_width_5;
                            containerId = R.id.notification_layout_width_5;
                        } else if (width == 10) {
                            layoutRes = R.layout.notification_relativelayout_width_10;
                            containerId = R.id.notification_layout_width_10;
                        } else if (width == 20) {
                            layoutRes = R.layout.notification_relativelayout_width_20;
                            containerId = R.id.notification_layout_width_20;
                        } else if (width == 30) {
                            layoutRes = R.layout.notification_relativelayout_width_30;
                            containerId = R.id.notification_layout_width_30;
                        } else if (width == 40) {
                            layoutRes = R.layout.notification_relativelayout_width_40;
                            containerId = R.id.notification_layout_width_40;
                        } else if (width == 50) {
                            layoutRes = R.layout.notification_relativelayout_width_50;
                            containerId = R.id.notification_layout_width_50;
                        } else if (width == 60) {
                            layoutRes = R.layout.notification_relativelayout_width_60;
                            containerId = R.id.notification_layout_width_60;
                        } else if (width == 70) {
                            layoutRes = R.layout.notification_relativelayout_width_70;
                            containerId = R.id.notification_layout_width_70;
                        } else if (width == 80) {
                            layoutRes = R.layout.notification_relativelayout_width_80;
                            containerId = R.id.notification_layout_width_80;
                        } else if (width == 90) {
                            layoutRes = R.layout.notification_relativelayout_width_90;
                            containerId = R.id.notification_layout_width_90;
                        } else if (width == 100) {
                            layoutRes = R.layout.notification_relativelayout_width_100;
                            containerId = R.id.notification_layout_width_100;
                        } else {
                            layoutRes = R.layout.notification_framelayout;
                            containerId = R.id.notification_main;
                        }

                        layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 0) {
                            firstChilds = childs.getJSONArray(0);
                            if (firstChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, containerId, firstChilds, maps, darkBar, notificationId);
                            }
                        }
                        break;
                    }

                    // Reached only when height is non-zero, so a node that sets both sizes uses
                    // its height and ignores its width. Example: width 50 with height 20 selects
                    // height_20.
                    if (height == 3) {
                        layoutRes = R.layout.notification_relativelayout_height_3;
                        containerId = R.id.notification_layout_height_3;
                    } else if (height == 5) {
                        layoutRes = R.layout.notification_relativelayout_height_5;
                        containerId = R.id.notification_layout_height_5;
                    } else if (height == 10) {
                        layoutRes = R.layout.notification_relativelayout_height_10;
                        containerId = R.id.notification_layout_height_10;
                    } else if (height == 20) {
                        layoutRes = R.layout.notification_relativelayout_height_20;
                        containerId = R.id.notification_layout_height_20;
                    } else if (height == 30) {
                        layoutRes = R.layout.notification_relativelayout_height_30;
                        containerId = R.id.notification_layout_height_30;
                    } else if (height == 40) {
                        layoutRes = R.layout.notification_relativelayout_height_40;
                        containerId = R.id.notification_layout_height_40;
                    } else if (height == 50) {
                        layoutRes = R.layout.notification_relativelayout_height_50;
                        containerId = R.id.notification_layout_height_50;
                    } else if (height == 60) {
                        layoutRes = R.layout.notification_relativelayout_height_60;
                        containerId = R.id.notification_layout_height_60;
                    } else if (height == 70) {
                        layoutRes = R.layout.notification_relativelayout_height_70;
                        containerId = R.id.notification_layout_height_70;
                    } else if (height == 80) {
                        layoutRes = R.layout.notification_relativelayout_height_80;
                        containerId = R.id.notification_layout_height_80;
                    } else if (height == 90) {
                        layoutRes = R.layout.notification_relativelayout_height_90;
                        containerId = R.id.notification_layout_height_90;
                    } else if (height == 100) {
                        layoutRes = R.layout.notification_relativelayout_height_100;
                        containerId = R.id.notification_layout_height_100;
                    } else {
                        layoutRes = R.layout.notification_framelayout;
                        containerId = R.id.notification_main;
                    }

                    layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                    if (layout.has("childs")) {
                        childs = layout.getJSONArray("childs");
                    } else {
                        childs = new JSONArray();
                    }

                    if (childs.length() > 0) {
                        firstChilds = childs.getJSONArray(0);
                        if (firstChilds.length() > 0) {
                            this.parseChildViews(context, layoutViews, containerId, firstChilds, maps, darkBar, notificationId);
                        }
                    }
                    break;
            }

            // Every branch above assigns both layoutViews and containerId, so this add runs for
            // any relative node whose reads so far have succeeded. Padding and clicks then address
            // the container id inside the child views, not the parent.
            parentViews.addView(parentId, layoutViews);
            // Padding values are in dp and are converted with dpToPx, and any side left out is 0.
            // Example: {"left":8} at density 2.0 gives 16 px on the left and 0 on the other sides.
            if (padding != null) {
                int left = padding.has("left") ? padding.getInt("left") : 0;
                int right = padding.has("right") ? padding.getInt("right") : 0;
                int top = padding.has("top") ? padding.getInt("top") : 0;
                int bottom = 0;
                if (padding.has("bottom")) {
                    bottom = padding.getInt("bottom");
                }

                // setViewPadding exists only from API 16, so on older devices the padding is not
                // applied.
                if (Build.VERSION.SDK_INT >= 16) {
                    layoutViews.setViewPadding(containerId, this.dpToPx(context, left), this.dpToPx(context, top),
                            this.dpToPx(context, right), this.dpToPx(context, bottom));
                }
            }

            // The keys resolve the same way as at the root: each key maps through its table, or
            // becomes empty when the table, the key or the entry is missing.
            if (intentJson != null) {
                String classKey = "";
                if (intentJson.has("classkey")) {
                    classKey = intentJson.getString("classkey");
                }

                String skipLinkKey = "";
                if (intentJson.has("skiplinkkey")) {
                    skipLinkKey = intentJson.getString("skiplinkkey");
                }

                JSONObject classMap = null;
                if (maps.has("classmap")) {
                    classMap = maps.getJSONObject("classmap");
                }

                JSONObject skipLinkMap = null;
                if (maps.has("skiplinkmap")) {
                    skipLinkMap = maps.getJSONObject("skiplinkmap");
                }

                String className = "";
                if (classMap != null && !classKey.equals("")) {
                    className = classMap.has(classKey) ? classMap.getString(classKey) : "";
                }

                String skipLink = "";
                if (skipLinkMap != null && !skipLinkKey.equals("")) {
                    skipLink = skipLinkMap.has(skipLinkKey) ? skipLinkMap.getString(skipLinkKey) : "";
                }

                // Unlike the root, a nested click needs both a class name and a link. If either
                // resolves empty, the container gets no click handler.
                if (!className.equals("") && !skipLink.equals("")) {
                    PendingIntent intent = PendingIntent.getActivity(context, notificationId, ClickIntentUtil.getLuluboxIntent(context, className, skipLink, mpushId, mreport, mlayout, mlargeLayout, notificationId), PendingIntent.FLAG_UPDATE_CURRENT);
                    layoutViews.setOnClickPendingIntent(containerId, intent);
                }
            }
        } catch (Exception exception) {
            // Errors are printed and swallowed. A failure before addView leaves the node out
            // entirely, while a failure after it keeps the node but without its padding or click.
            exception.printStackTrace();
        }

    }

    /**
     * Builds a row (horizontal) or column (vertical) of two or three cells from fixed XML layouts.
     * childs must be an array of arrays, and inner array i fills cell i; a missing or empty inner
     * array leaves that cell empty. Any other direction or size adds a plain frame and reads no
     * children.
     */
    private void parseLinearLayoutViews(Context context, RemoteViews parentViews, int parentId, JSONObject layout, JSONObject maps, boolean darkBar, final int notificationId) {
        try {
            String direction = "";
            if (layout.has("direction")) {
                direction = layout.getString("direction");
            }

            int size;
            if (layout.has("size")) {
                size = layout.getInt("size");
            } else {
                size = 0;
            }

            JSONObject padding = null;
            if (layout.has("padding")) {
                padding = layout.getJSONObject("padding");
            }

            JSONObject intentJson = null;
            if (layout.has("intent")) {
                intentJson = layout.getJSONObject("intent");
            }

            // Holds the container id of each cell in the chosen layout; only the first size
            // entries are ever set.
            int[] cellIds = new int[3];
            int layoutRes;
            int containerId;
            JSONArray childs;
            RemoteViews layoutViews;

            // containerId starts at 0. The size-2 and size-3 branches set it to the outer
            // container id and the default direction branch sets it to notification_main, while a
            // known direction with any other size leaves it at 0.
            containerId = 0;
            switch (direction) {
                case "horizontal":
                    // Example: horizontal, size 2, childs [[A],[B,C],[D]] puts A in cell 0 and B
                    // and C in cell 1, and ignores D.
                    if (size == 2) {
                        layoutRes = R.layout.notification_linearlayout_horizontal2;
                        containerId = R.id.notification_horizontal2;
                        layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                        cellIds[0] = R.id.notification_horizontal2_0;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 0) {
                            JSONArray cellChilds = childs.getJSONArray(0);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[0], cellChilds, maps, darkBar, notificationId);
                            }
                        }

                        // childs is read again for each cell and is the same array every time;
                        // only the index being checked changes.
                        cellIds[1] = R.id.notification_horizontal2_1;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        // The length check guards index 1, so a node with fewer inner arrays than
                        // cells leaves the later cells empty instead of throwing.
                        if (childs.length() > 1) {
                            JSONArray cellChilds = childs.getJSONArray(1);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[1], cellChilds, maps, darkBar, notificationId);
                            }
                        }
                    } else if (size == 3) {
                        // Same as size 2, with a third cell filled from inner array 2.
                        layoutRes = R.layout.notification_linearlayout_horizontal3;
                        containerId = R.id.notification_horizontal3;
                        layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                        cellIds[0] = R.id.notification_horizontal3_0;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 0) {
                            JSONArray cellChilds = childs.getJSONArray(0);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[0], cellChilds, maps, darkBar, notificationId);
                            }
                        }

                        cellIds[1] = R.id.notification_horizontal3_1;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 1) {
                            JSONArray cellChilds = childs.getJSONArray(1);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[1], cellChilds, maps, darkBar, notificationId);
                            }
                        }

                        cellIds[2] = R.id.notification_horizontal3_2;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 2) {
                            JSONArray cellChilds = childs.getJSONArray(2);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[2], cellChilds, maps, darkBar, notificationId);
                            }
                        }
                    } else {
                        // A horizontal size other than 2 or 3 adds an empty frame, and childs is
                        // not read.
                        layoutViews = new RemoteViews(context.getPackageName(), R.layout.notification_framelayout);
                    }
                    break;
                case "vertical":
                    // Vertical mirrors horizontal but uses the column layouts and their cell ids.
                    if (size == 2) {
                        layoutRes = R.layout.notification_linearlayout_vertical2;
                        containerId = R.id.notification_vertical2;
                        layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                        cellIds[0] = R.id.notification_vertical2_0;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 0) {
                            JSONArray cellChilds = childs.getJSONArray(0);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[0], cellChilds, maps, darkBar, notificationId);
                            }
                        }

                        cellIds[1] = R.id.notification_vertical2_1;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 1) {
                            JSONArray cellChilds = childs.getJSONArray(1);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[1], cellChilds, maps, darkBar, notificationId);
                            }
                        }
                    } else if (size == 3) {
                        layoutRes = R.layout.notification_linearlayout_vertical3;
                        containerId = R.id.notification_vertical3;
                        layoutViews = new RemoteViews(context.getPackageName(), layoutRes);
                        cellIds[0] = R.id.notification_vertical3_0;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 0) {
                            JSONArray cellChilds = childs.getJSONArray(0);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[0], cellChilds, maps, darkBar, notificationId);
                            }
                        }

                        cellIds[1] = R.id.notification_vertical3_1;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 1) {
                            JSONArray cellChilds = childs.getJSONArray(1);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[1], cellChilds, maps, darkBar, notificationId);
                            }
                        }

                        cellIds[2] = R.id.notification_vertical3_2;
                        if (layout.has("childs")) {
                            childs = layout.getJSONArray("childs");
                        } else {
                            childs = new JSONArray();
                        }

                        if (childs.length() > 2) {
                            JSONArray cellChilds = childs.getJSONArray(2);
                            if (cellChilds.length() > 0) {
                                this.parseChildViews(context, layoutViews, cellIds[2], cellChilds, maps, darkBar, notificationId);
                            }
                        }
                    } else {
                        layoutViews = new RemoteViews(context.getPackageName(), R.layout.notification_framelayout);
                    }
                    break;
                default:
                    // An unknown or missing direction adds an empty frame and does not read
                    // childs.
                    containerId = R.id.notification_main;
                    layoutViews = new RemoteViews(context.getPackageName(), R.layout.notification_framelayout);
            }

            // The layout is attached after its cells are filled. Padding and the click then target
            // containerId, the outer container, not any single cell.
            parentViews.addView(parentId, layoutViews);
            // Padding works as for relative layouts: values in dp, missing sides 0, applied only
            // on API 16 and above.
            if (padding != null) {
                int left;
                if (padding.has("left")) {
                    left = padding.getInt("left");
                } else {
                    left = 0;
                }

                int right;
                if (padding.has("right")) {
                    right = padding.getInt("right");
                } else {
                    right = 0;
                }

                int top;
                if (padding.has("top")) {
                    top = padding.getInt("top");
                } else {
                    top = 0;
                }

                int bottom;
                if (padding.has("bottom")) {
                    bottom = padding.getInt("bottom");
                } else {
                    bottom = 0;
                }

                if (Build.VERSION.SDK_INT >= 16) {
                    layoutViews.setViewPadding(containerId, this.dpToPx(context, left), this.dpToPx(context, top),
                            this.dpToPx(context, right), this.dpToPx(context, bottom));
                }
            }

            if (intentJson != null) {
                String classKey = "";
                if (intentJson.has("classkey")) {
                    classKey = intentJson.getString("classkey");
                }

                String skipLinkKey = "";
                if (intentJson.has("skiplinkkey")) {
                    skipLinkKey = intentJson.getString("skiplinkkey");
                }

                JSONObject classMap = null;
                if (maps.has("classmap")) {
                    classMap = maps.getJSONObject("classmap");
                }

                JSONObject skipLinkMap = null;
                if (maps.has("skiplinkmap")) {
                    skipLinkMap = maps.getJSONObject("skiplinkmap");
                }

                String className = "";
                if (classMap != null && !classKey.equals("")) {
                    className = classMap.has(classKey) ? classMap.getString(classKey) : "";
                }

                String skipLink = "";
                if (skipLinkMap != null && !skipLinkKey.equals("")) {
                    skipLink = skipLinkMap.has(skipLinkKey) ? skipLinkMap.getString(skipLinkKey) : "";
                }

                // As for relative layouts, both values are needed, and the click covers the whole
                // outer container.
                if (!className.equals("") && !skipLink.equals("")) {
                    PendingIntent intent = PendingIntent.getActivity(context, notificationId, ClickIntentUtil.getLuluboxIntent(context, className, skipLink, mpushId, mreport, mlayout, mlargeLayout, notificationId), PendingIntent.FLAG_UPDATE_CURRENT);
                    layoutViews.setOnClickPendingIntent(containerId, intent);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Adds an image view for an image or color node and queues a target describing what to draw,
     * without loading anything; handlePushImages fills the view later. The target records the view
     * id and the RemoteViews holding it, the type, the URL from imagemap, the color from colormap
     * chosen by darkBar, and the width, height and corner radius in dp.
     */
    private void parseImageViews(Context context, RemoteViews parentViews, int parentId, JSONObject image, JSONObject maps, boolean darkBar, final int notificationId) {
        try {
            JSONObject padding = null;
            if (image.has("padding")) {
                padding = image.getJSONObject("padding");
            }

            JSONObject intentJson = null;
            if (image.has("intent")) {
                intentJson = image.getJSONObject("intent");
            }

            YYPushImageTarget target = new YYPushImageTarget();
            String type = "";
            if (image.has("type")) {
                type = image.getString("type");
            }

            target.type = type;
            String imageKey = "";
            if (image.has("imagekey")) {
                imageKey = image.getString("imagekey");
            }

            // darkBar decides which color key is read. If the chosen key is absent, the other one
            // is not tried, so colorKey stays empty and no color is resolved.
            String colorKey = "";
            if (darkBar) {
                if (image.has("darkcolorkey")) {
                    colorKey = image.getString("darkcolorkey");
                }
            } else if (image.has("defaultcolorkey")) {
                colorKey = image.getString("defaultcolorkey");
            }

            JSONObject imageMap = null;
            if (maps.has("imagemap")) {
                imageMap = maps.getJSONObject("imagemap");
            }

            JSONObject colorMap = null;
            if (maps.has("colormap")) {
                colorMap = maps.getJSONObject("colormap");
            }

            // The URL is set only when imagemap exists and imagekey is non-empty, and a key
            // missing from the map gives an empty URL.
            if (imageMap != null && !imageKey.equals("")) {
                target.imageUrl = "";
                if (imageMap.has(imageKey)) {
                    target.imageUrl = imageMap.getString(imageKey);
                }
            }

            // A color key missing from colormap falls back to opaque black. A value that
            // Color.parseColor cannot read throws, and that stops this node before its view is
            // added or its target is queued.
            if (colorMap != null && !colorKey.equals("")) {
                String color = "#FF000000";
                if (colorMap.has(colorKey)) {
                    color = colorMap.getString(colorKey);
                }

                target.colorvalue = Color.parseColor(color);
            }

            // Width, height and radius are dp values read as ints and default to 0 when absent;
            // handlePushImages converts them to pixels.
            target.width = image.has("width") ? image.getInt("width") : 0;
            target.height = image.has("height") ? image.getInt("height") : 0;
            target.cornerradius = image.has("cornerradius") ? image.getInt("cornerradius") : 0;

            String scaleType = "";
            if (image.has("scaletype")) {
                scaleType = image.getString("scaletype");
            }

            RemoteViews imageViews;
            // Any scaletype other than centerinside, including none, uses the fill layout. The
            // chosen view id becomes the target id, so the later image load, the padding and the
            // click all address the same view.
            if (!scaleType.equals("centerinside")) {
                imageViews = new RemoteViews(context.getPackageName(), R.layout.notification_imageview_fill);
                target.id = R.id.notification_image_fill;
                target.remoteViews = imageViews;
            } else {
                imageViews = new RemoteViews(context.getPackageName(), R.layout.notification_imageview_center);
                target.id = R.id.notification_image_center;
                target.remoteViews = imageViews;
            }

            // The image view is attached empty, and its bitmap arrives only when handlePushImages
            // runs.
            parentViews.addView(parentId, imageViews);
            if (padding != null) {
                int left;
                if (padding.has("left")) {
                    left = padding.getInt("left");
                } else {
                    left = 0;
                }

                int right;
                if (padding.has("right")) {
                    right = padding.getInt("right");
                } else {
                    right = 0;
                }

                int top;
                if (padding.has("top")) {
                    top = padding.getInt("top");
                } else {
                    top = 0;
                }

                int bottom = 0;
                if (padding.has("bottom")) {
                    bottom = padding.getInt("bottom");
                }

                if (Build.VERSION.SDK_INT >= 16) {
                    imageViews.setViewPadding(target.id, this.dpToPx(context, left), this.dpToPx(context, top),
                            this.dpToPx(context, right), this.dpToPx(context, bottom));
                }
            }

            if (intentJson != null) {
                String classKey = "";
                if (intentJson.has("classkey")) {
                    classKey = intentJson.getString("classkey");
                }

                String skipLinkKey = "";
                if (intentJson.has("skiplinkkey")) {
                    skipLinkKey = intentJson.getString("skiplinkkey");
                }

                JSONObject classMap = null;
                if (maps.has("classmap")) {
                    classMap = maps.getJSONObject("classmap");
                }

                JSONObject skipLinkMap;
                if (maps.has("skiplinkmap")) {
                    skipLinkMap = maps.getJSONObject("skiplinkmap");
                } else {
                    skipLinkMap = null;
                }

                String className = "";
                if (classMap != null && !classKey.equals("")) {
                    className = classMap.has(classKey) ? classMap.getString(classKey) : "";
                }

                String skipLink = "";
                if (skipLinkMap != null && !skipLinkKey.equals("")) {
                    skipLink = skipLinkMap.has(skipLinkKey) ? skipLinkMap.getString(skipLinkKey) : "";
                }

                // The click needs both a class name and a link, as for layouts, and is set on the
                // image view itself.
                if (!className.equals("") && !skipLink.equals("")) {
                    PendingIntent intent = PendingIntent.getActivity(context, notificationId, ClickIntentUtil.getLuluboxIntent(context, className, skipLink, mpushId, mreport, mlayout, mlargeLayout, notificationId), PendingIntent.FLAG_UPDATE_CURRENT);
                    imageViews.setOnClickPendingIntent(target.id, intent);
                }
            }

            // The target is queued last. A node whose padding or click step throws is still shown,
            // because it was already added, but it never gets an image.
            this.imageTargetList.add(target);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Adds a text view for a text node. The content comes from textmap via textkey and the color
     * from colormap via the dark or default color key; style, a font size in dip, an alignment
     * variant, padding and an optional click are applied as well. Unlike images, text is fully set
     * during parsing and needs no later step.
     */
    private void parseTextViews(Context context, RemoteViews parentViews, int parentId, JSONObject text, JSONObject maps, boolean darkBar, final int notificationId) {
        try {
            JSONObject padding = null;
            if (text.has("padding")) {
                padding = text.getJSONObject("padding");
            }

            JSONObject intentJson = null;
            if (text.has("intent")) {
                intentJson = text.getJSONObject("intent");
            }

            String colorKey = "";
            if (darkBar) {
                if (text.has("darkcolorkey")) {
                    colorKey = text.getString("darkcolorkey");
                }
            } else if (text.has("defaultcolorkey")) {
                colorKey = text.getString("defaultcolorkey");
            }

            String textKey = "";
            if (text.has("textkey")) {
                textKey = text.getString("textkey");
            }

            JSONObject textMap = null;
            if (maps.has("textmap")) {
                textMap = maps.getJSONObject("textmap");
            }

            JSONObject colorMap = null;
            if (maps.has("colormap")) {
                colorMap = maps.getJSONObject("colormap");
            }

            // A missing textmap, an empty textkey or an unknown key leaves the content empty, but
            // the view is still added.
            String content = "";
            if (textMap != null && !textKey.equals("")) {
                if (textMap.has(textKey)) {
                    content = textMap.getString(textKey);
                }
            }

            // textColor stays 0 unless colormap exists and a color key was chosen. A key missing
            // from the map gives opaque black, and an unreadable color string throws, so the node
            // is skipped.
            int textColor = 0;
            if (colorMap != null) {
                if (!colorKey.equals("")) {
                    String color = "#FF000000";
                    if (colorMap.has(colorKey)) {
                        color = colorMap.getString(colorKey);
                    }

                    textColor = Color.parseColor(color);
                }
            }

            String textStyle = "";
            if (text.has("textstyle")) {
                textStyle = text.getString("textstyle");
            }

            // The default of 10 applies only when fontsize is absent, and any size is applied only
            // on API 16 and above.
            int fontSize;
            if (text.has("fontsize")) {
                fontSize = text.getInt("fontsize");
            } else {
                fontSize = 10;
            }

            String align = "";
            if (text.has("align")) {
                align = text.getString("align");
            }

            RemoteViews textViews;
            int textId;
            // end, center and marquee each select their own layout and text id. Anything else,
            // including a missing align, uses the start layout.
            switch (align) {
                case "end":
                    textViews = new RemoteViews(context.getPackageName(), R.layout.notification_textview_end);
                    textId = R.id.notification_text_end;
                    break;
                case "center":
                    textViews = new RemoteViews(context.getPackageName(), R.layout.notification_textview_center);
                    textId = R.id.notification_text_center;
                    break;
                case "marquee":
                    textViews = new RemoteViews(context.getPackageName(), R.layout.notification_textview_marquee);
                    textId = R.id.notification_marquee_text;
                    break;
                default:
                    textViews = new RemoteViews(context.getPackageName(), R.layout.notification_textview_start);
                    textId = R.id.notification_text_start;
                    break;
            }

            // The style span covers the whole content, so the text has a single style, and an
            // unknown or missing textstyle gets the normal style.
            SpannableString styledText = new SpannableString(content);
            // StyleSpan values: 0 normal, 1 bold, 2 italic, 3 bold italic
            switch (textStyle) {
                case "bold":
                    styledText.setSpan(new StyleSpan(1), 0, styledText.length(), 0);
                    break;
                case "italic":
                    styledText.setSpan(new StyleSpan(2), 0, styledText.length(), 0);
                    break;
                case "bold_italic":
                    styledText.setSpan(new StyleSpan(3), 0, styledText.length(), 0);
                    break;
                default:
                    styledText.setSpan(new StyleSpan(0), 0, styledText.length(), 0);
            }

            // Color, size and text are set on textId before the view is attached, and padding and
            // the click are set afterwards, all on the same id.
            textViews.setTextColor(textId, textColor);
            if (Build.VERSION.SDK_INT >= 16) {
                // unit 1 is TypedValue.COMPLEX_UNIT_DIP
                textViews.setTextViewTextSize(textId, 1, (float) fontSize);
            }

            textViews.setTextViewText(textId, styledText);
            parentViews.addView(parentId, textViews);
            if (padding != null) {
                int left;
                if (padding.has("left")) {
                    left = padding.getInt("left");
                } else {
                    left = 0;
                }

                int right;
                if (padding.has("right")) {
                    right = padding.getInt("right");
                } else {
                    right = 0;
                }

                int top;
                if (padding.has("top")) {
                    top = padding.getInt("top");
                } else {
                    top = 0;
                }

                int bottom;
                if (padding.has("bottom")) {
                    bottom = padding.getInt("bottom");
                } else {
                    bottom = 0;
                }

                if (Build.VERSION.SDK_INT >= 16) {
                    textViews.setViewPadding(textId, this.dpToPx(context, left), this.dpToPx(context, top),
                            this.dpToPx(context, right), this.dpToPx(context, bottom));
                }
            }

            if (intentJson != null) {
                String classKey = "";
                if (intentJson.has("classkey")) {
                    classKey = intentJson.getString("classkey");
                }

                String skipLinkKey = "";
                if (intentJson.has("skiplinkkey")) {
                    skipLinkKey = intentJson.getString("skiplinkkey");
                }

                JSONObject classMap = null;
                if (maps.has("classmap")) {
                    classMap = maps.getJSONObject("classmap");
                }

                JSONObject skipLinkMap;
                if (maps.has("skiplinkmap")) {
                    skipLinkMap = maps.getJSONObject("skiplinkmap");
                } else {
                    skipLinkMap = null;
                }

                String className = "";
                if (classMap != null && !classKey.equals("")) {
                    className = classMap.has(classKey) ? classMap.getString(classKey) : "";
                }

                String skipLink = "";
                if (skipLinkMap != null && !skipLinkKey.equals("")) {
                    skipLink = skipLinkMap.has(skipLinkKey) ? skipLinkMap.getString(skipLinkKey) : "";
                }

                if (!className.equals("") && !skipLink.equals("")) {
                    PendingIntent intent = PendingIntent.getActivity(context, notificationId, ClickIntentUtil.getLuluboxIntent(context, className, skipLink, mpushId, mreport, mlayout, mlargeLayout, notificationId),
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    textViews.setOnClickPendingIntent(textId, intent);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Converts pixels to dp by dividing by the display density and adding 0.5 before truncating,
     * which rounds to nearest for non-negative input. It returns -1 when there is no context.
     * Example: 45 px at density 2.0 gives 22.5 + 0.5 = 23.
     */
    private int pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (px / density + 0.5F);
        }
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to nearest
     * for non-negative input. A null context returns -1, which the color path in handlePushImages
     * treats as too small to draw. Example: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, so
     * 26 px.
     */
    private int dpToPx(Context context, float dp) {
        if (context == null) {
            return -1;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            return (int) (dp * density + 0.5F);
        }
    }
}
