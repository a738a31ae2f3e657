/*
 * Forwards page progress and titles to the view's life callback, and logs JavaScript dialogs and
 * console output while leaving them to WebView's default handling. It also runs the page's file
 * uploads. An upload request stores the page's callback, then the hosting Activity starts a
 * chooser that offers the camera alongside a content picker. The Activity result must be passed to
 * onActivityResult, which answers the stored callbacks with either the camera file or the picked
 * content.
 */
package com.quararen.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quararen.log.Logger;
import com.quararen.ut.ThreadUtils;
import com.quararen.ut.storage.AppDirectories;
import com.quararen.ut.id.IdGenerator;

import java.io.File;
import java.lang.ref.WeakReference;

class XWebChromeClient extends WebChromeClient {

    private static final String TAG        = "XWebView";
    /**
     * onActivityResult claims results for these two generated codes only and reports every other
     * code as unhandled.
     */
    private static final int    FILE_CHOOSER_REQUEST_CODE = IdGenerator.generate();
    private static final int    SECONDARY_REQUEST_CODE    = IdGenerator.generate();;

    private final WeakReference<Context> contextRef;

    /**
     * One path per client. The camera intent writes its photo here, and the file's presence after
     * the result is how a camera capture is recognised.
     */
    private final File tempFile;

    private ValueCallback<Uri[]> filePathCallback = null;
    private ValueCallback<Uri> uriCallback = null;

    public XWebChromeClient(Context context) {
        contextRef = new WeakReference<Context>(context);
        long timestamp = SystemClock.elapsedRealtime();
        // The name is built from the time elapsed since boot, with the same timestamp used twice,
        // e.g. tmp_5000-5000.
        tempFile = new File(AppDirectories.TEMP_DIR, "tmp_" + timestamp + "-" + timestamp);
    }

    /**
     * Returns true for this client's request codes, even when no upload is pending.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        boolean handled = true;

        if (FILE_CHOOSER_REQUEST_CODE == requestCode) {
            if (null == filePathCallback && null == uriCallback) {
                // do nothing
            } else {
                Uri file = null;
                // The temp file is deleted before each launch, so if it exists now the camera
                // saved a photo. That path is preferred over the intent data and is used whatever
                // the result code.
                if (tempFile.exists()) {
                    file = Uri.fromFile(tempFile);
                } else if (Activity.RESULT_OK == resultCode) {
                    file = (null == intent) ? null : intent.getData();
                }

                Logger.tag(TAG)
                        .debug(", " + "[onActivityResult]" + ", " + "file: " + ((null == file) ? "null" : file.toString()));

                if (null != filePathCallback) {
                    // A null file is sent as a null array rather than an empty one, which tells
                    // WebView the selection was cancelled.
                    filePathCallback.onReceiveValue((null == file) ? null : new Uri[] {file});
                }

                if (null != uriCallback) {
                    uriCallback.onReceiveValue(file);
                }
            }
        } else {
            handled = (SECONDARY_REQUEST_CODE == requestCode);
        }

        return handled;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.tag(TAG).debug("[onProgressChanged]" + ", " + "newProgress: " + newProgress);
        // Only an XWebView carries a life callback; other WebView instances get logging only.
        if (view instanceof XWebView) {
            if (((XWebView) view).getLifeCallback() != null) {
                ((XWebView) view).getLifeCallback().onProgressChanged(newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Logger.tag(TAG).debug("[onReceivedTitle]" + ", " + "title: " + title);
        if (view instanceof XWebView) {
            if (((XWebView) view).getLifeCallback() != null) {
                ((XWebView) view).getLifeCallback().onReceivedTitle(title);
            }
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        Logger.tag(TAG).debug(", " + "[onReceivedIcon]" + ", " + "icon: " + icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        Logger.tag(TAG).debug(", " + "[onReceivedTouchIconUrl]" + ", " + "url: " + url + ", " + "precomposed: " + precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
    }

    @Override
    public void onCloseWindow(WebView window) {
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.tag(TAG).debug(", " + "[onJsAlert]" + ", " + "url: " + url + ", " + "message: " + message);
        // Returning false lets WebView show its default dialog; the three dialog callbacks below
        // do the same.
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        Logger.tag(TAG).debug(", " + "[onJsConfirm]" + ", " + "url: " + url + ", " + "message: " + message);
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.tag(TAG).debug(", " + "[onJsPrompt]" + ", " + "url: " + url + ", " + "message: " + message + ", " + "defaultValue: " + defaultValue);
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Logger.tag(TAG).debug(", " + "[onJsBeforeUnload]" + ", " + "url: " + url + ", " + "message: " + message);
        return false;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.tag(TAG).debug(", " + "[onConsoleMessage]" + ", " + "messageLevel: " + consoleMessage.messageLevel() + ", " + "message: " +
                consoleMessage.message() + ", " + "sourceId: " + consoleMessage.sourceId() + ", " +
                "lineNumber: " + consoleMessage.lineNumber());
        return false;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        launchFileChooser();
        // True means this client keeps the callback and answers it later from onActivityResult.
        return true;
    }

    /**
     * Both single-Uri variants end in openFileChooserWithAccept, which stores the callback and
     * launches the same chooser as onShowFileChooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooserWithType(uploadMsg, "");
    }

    public void openFileChooserWithType(ValueCallback uploadMsg, String acceptType) {
        try {
            openFileChooserWithAccept(uploadMsg, "", "");
        } catch (Throwable tr) {
            Logger.error(tr.getMessage());
        }
    }

    public void openFileChooserWithAccept(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        this.uriCallback = uploadMsg;
        launchFileChooser();
    }

    private static Intent createCameraIntent(File tempFile) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Removing any earlier photo first stops a stale file from being taken as a new capture in
        // onActivityResult.
        tempFile.delete();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        return cameraIntent;
    }

    private Intent createSoundIntent() {
        Intent soundIntent = new Intent(Media.RECORD_SOUND_ACTION);
        return soundIntent;
    }

    private static Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // The camera intent is added as an extra option beside the main picker, which the caller
        // sets through EXTRA_INTENT.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }

    private void launchFileChooser() {
        // Posted to the UI thread. If the context has been collected or is not an Activity,
        // nothing launches and the stored callback is never answered.
        ThreadUtils.runOnUiThread(() -> {
            if (null == contextRef.get()) {
                return;
            }

            if (!(contextRef.get() instanceof Activity)) {
                return;
            }

            // Accepts any openable file of any MIME type.
            Intent pickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            pickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            pickerIntent.setType("*/*");

            Intent chooserIntent = createChooserIntent(createCameraIntent(tempFile));

            // EXTRA_INTENT is the chooser's main target, and EXTRA_INITIAL_INTENTS lists the
            // camera ahead of it.
            chooserIntent.putExtra(Intent.EXTRA_INTENT, pickerIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, contextRef.get().getString(R.string.chooser_title));

            ((Activity) contextRef.get()).startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
        });
    }
}
