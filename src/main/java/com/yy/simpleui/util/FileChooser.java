package com.yy.simpleui.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.yy.simpleui.photo.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick files through the system's document picker, for when no gallery app is there.
 * The picked documents are copied into the cache directory, so callers get plain files.
 */
public class FileChooser {
    private static final int REQUEST_CHOOSE_FILE = 0x4643;

    private final Activity activity;
    private final List<File> chosenFiles = new ArrayList<>();

    public FileChooser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the picker for that MIME type. False when no app can open it.
     */
    public boolean showFileChooser(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType == null ? "*/*" : mimeType);
        try {
            activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_FILE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the result is this chooser's; the picked files are then in {@link #getChosenFiles}.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHOOSE_FILE) {
            return false;
        }
        chosenFiles.clear();
        if (resultCode == Activity.RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            if (data.getData() != null) {
                uris.add(data.getData());
            }
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null && !uris.contains(uri)) {
                        uris.add(uri);
                    }
                }
            }
            for (int i = 0; i < uris.size(); i++) {
                File file = FileUtils.getCacheDir(activity, "chosen_" + System.currentTimeMillis() + "_" + i);
                if (FileUtils.copyUri(activity, uris.get(i), file)) {
                    chosenFiles.add(file);
                }
            }
        }
        return true;
    }

    public List<File> getChosenFiles() {
        return chosenFiles;
    }
}
