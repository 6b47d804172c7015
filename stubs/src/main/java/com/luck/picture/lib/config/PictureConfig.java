// Stand-in for PictureSelector 2.x (com.luck.picture.lib), written from this app's calls:
// request code and option constants of the picker.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code the app passes to forResult() and matches in onActivityResult(). */
    public static final int CHOOSE_REQUEST = 188;
    /** selectionMode(): several items may be picked. */
    public static final int MULTIPLE = 2;
    /** Result-intent extra holding the picked ArrayList<LocalMedia> (read by obtainMultipleResult). */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
