/*
 * Drives the experience-post publish screen end to end. Each test opens it from the sales hub
 * through the experience list's add button, fills in a title and text, picks a label, adds media
 * through the selection popup and attachments through the file list, and then sends. The helpers
 * must run in order: openPublish comes first and also checks both validation toasts, pickMedia and
 * attach hand their results back to the publish activity with receiveResult, and publish waits for
 * the screen to finish. The post is then checked either in the list and detail screens or against
 * the server's stored record, and share changes the adviser's publishing right on that shared
 * server object.
 */
package com.melmelin.fute.activity.xiaoshou;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.melmelin.fute.R;
import com.melmelin.fute.modle.JinyanModle;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddphotsActivityTest extends SalesLibraryTestCase {

    /** The publish screen opened from "+" of the experience posts, with title, text and the second label. */
    private static AddphotsActivity openPublish(String title, String content) {
        // The add view is clicked only after it is shown, and the publish screen is then built
        // from the exact intent the list started, so it keeps that intent's extras.
        JinyanActivity jinyan = fromHub(R.id.xiaoshow_main_jinyan, JinyanActivity.class).get();
        View add = jinyan.findViewById(R.id.activity_jinyan_add);
        waitFor(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        AddphotsActivity publish = open(AddphotsActivity.class, shadowOf(jinyan).getNextStartedActivityForResult().intent).get();
        RecyclerView labels = publish.findViewById(R.id.activity_addphots_titletype);
        // All three label rows must be loaded before the sends, or row 1 clicked below would not
        // exist.
        waitFor(() -> count(labels) == 3);
        // With both fields empty, the send is refused with the empty title/content toast. Once the
        // text is filled in, it is refused with the choose-a-label toast, so the text is validated
        // before the label.
        publish.findViewById(R.id.activity_addphots_fs).performClick();
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.activity_addphots_title)).setText(title);
        ((EditText) publish.findViewById(R.id.activity_addphots_coont)).setText(content);
        publish.findViewById(R.id.activity_addphots_fs).performClick();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // Row 1 is the second of the three labels. The later checks look for the post in the
        // list's tab 1, under type "2".
        row(labels, 1).performClick();
        return publish;
    }

    private static File downloads() {
        return new File(Environment.getExternalStorageDirectory(), "Download");
    }

    /**
     * mkdirs runs first because the folder may not exist yet in a fresh environment. Files.write
     * replaces any file with the same name and stores the content as UTF-8 bytes.
     */
    private static File file(File dir, String name, String content) throws IOException {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), content.getBytes("UTF-8")).toFile();
    }

    /** Picks the file through the popup's choice (tv_album or tv_camera) and the picker stand-in. */
    private static void pickMedia(AddphotsActivity publish, int choice, File file, String type) {
        // Row 0 of the media grid is the add tile. Its popup is the newest window in
        // WindowManagerGlobal, so the last window view is searched for the album or camera button.
        row((RecyclerView) publish.findViewById(R.id.activity_addphots_recyclerview), 0).performClick();
        ArrayList<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        windows.get(windows.size() - 1).findViewById(choice).performClick();
        // Either choice must start the picker with CHOOSE_REQUEST. The selection comes back as a
        // one-item LocalMedia list under EXTRA_RESULT_SELECTION with RESULT_OK.
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>(Collections.singletonList(new LocalMedia(file.getPath(), type)));
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
    }

    /** Adds an attachment through FileActivity's list of the download folder; false when refused. */
    private static boolean attach(AddphotsActivity publish, String name) {
        RecyclerView files = publish.findViewById(R.id.activity_addphots_filerecyclerview);
        // The add button sits in the footer, which is the last row, so count - 1 reaches it
        // however many files are already attached.
        row(files, count(files) - 1).findViewById(R.id.adpater_filelist_footer_add).performClick();
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        FileActivity picker = open(FileActivity.class, started.intent).get();
        ListView list = picker.findViewById(R.id.file_selector_view);
        // Null items are skipped and every row whose file name matches is clicked. An accepted
        // type finishes the picker, whose result code and intent are passed back to the publish
        // screen; a refused type leaves it open.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) != null && ((File) list.getItemAtPosition(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        if (picker.isFinishing()) {
            shadowOf(publish).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        return picker.isFinishing();
    }

    private static void publish(AddphotsActivity publish) {
        publish.findViewById(R.id.activity_addphots_fs).performClick();
        // Sending is asynchronous, so the success toast is read only after the screen has
        // finished.
        waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishesAPostWithAnImageAndAttachments() throws Exception {
        AddphotsActivity publish = openPublish("展厅迎宾三步", "微笑、问候、递水。");
        pickMedia(publish, R.id.tv_album, file(publish.getCacheDir(), "photo.png", "png"), "image/png");
        // One picked image gives two rows: the image plus the add tile.
        assertEquals(2, count((RecyclerView) publish.findViewById(R.id.activity_addphots_recyclerview)));
        file(downloads(), "notes.txt", "txt");
        file(downloads(), "a.pdf", "pdf");
        file(downloads(), "b.docx", "docx");
        // A .txt file is refused with the allowed-types toast, while .pdf and .docx are accepted;
        // the second accepted file appears in row 1.
        assertFalse(attach(publish, "notes.txt"));
        assertEquals("只能上传pdf,ppt,word,excel格式文件", ShadowToast.getTextOfLatestToast());
        assertTrue(attach(publish, "a.pdf"));
        assertTrue(attach(publish, "b.docx"));
        assertEquals("b.docx", text(row((RecyclerView) publish.findViewById(R.id.activity_addphots_filerecyclerview), 1), R.id.adapter_filelistname));

        publish(publish);
        Intent next = null;
        // Every started intent is drained and the last one is kept, which is the list screen
        // opened after publishing.
        for (Intent i = shadowOf(publish).getNextStartedActivity(); i != null; i = shadowOf(publish).getNextStartedActivity()) {
            next = i;
        }
        JinyanActivity jinyan = open(JinyanActivity.class, next).get();
        JinyanActivityTest.tabs(jinyan).getTabAt(1).select();
        RecyclerView posts = JinyanActivityTest.posts(jinyan, "2", -1);
        // The new post must appear as the first row of tab 1 once that list has loaded.
        waitFor(() -> count(posts) > 0 && text(row(posts, 0), R.id.adapter_jinyan_item_title).equals("展厅迎宾三步"));
        // the post's detail shows its image and both attachments
        row(posts, 0).performClick();
        JinYanxqActivity detail = open(JinYanxqActivity.class, shadowOf(jinyan).getNextStartedActivity()).get();
        View page = detail.getWindow().getDecorView();
        // The detail shows one image row. The attachment names only end in "_a.pdf" and "_b.docx",
        // because the stored name carries a prefix before the underscore.
        assertEquals(1, count((RecyclerView) detail.findViewById(R.id.adapter_jinyan_item_recyclerview)));
        assertTrue(text(page, R.id.adapter_jinyan_item_enclosure1).endsWith("_a.pdf"));
        assertTrue(text(page, R.id.adapter_jinyan_item_enclosure2).endsWith("_b.docx"));
    }

    @Test
    public void filesAreUploadedBeforeThePostIsPublished() throws Exception {
        AddphotsActivity publish = openPublish("试驾视频", "带客户试驾前先看。");
        // A video is picked through the camera choice, so the stored post has no image, one video
        // and one annex.
        pickMedia(publish, R.id.tv_camera, file(publish.getCacheDir(), "drive.mp4", "mp4 frames"), "video/mp4");
        file(downloads(), "c.xlsx", "sheet rows");
        assertTrue(attach(publish, "c.xlsx"));
        publish(publish);
        // the post carries the files as the server stored them
        JinyanModle.DataBean.ListBean post = JinyanActivityTest.stored("2", "试驾视频");
        assertTrue(post.getImage().isEmpty());
        // The files are fetched from the URLs the server stored and compared byte for byte with
        // what was written, proving they were uploaded before the post was saved.
        assertArrayEquals("mp4 frames".getBytes("UTF-8"), download(post.getVideo().get(0).getFile()));
        assertArrayEquals("sheet rows".getBytes("UTF-8"), download(post.getAnnex().get(0).getFile()));
    }

    /** Withdraws (0) or gives back (1) the right to publish of the adviser PHONE, as the dealer would. */
    private static void share(int isShare) {
        // The edit is made while holding the server object's lock, which other tests also take
        // around their requests.
        synchronized (server) {
            for (JsonElement adviser : server.list("advisers")) {
                if (adviser.getAsJsonObject().get("telphone").getAsString().equals(PHONE)) {
                    adviser.getAsJsonObject().addProperty("is_share", isShare);
                }
            }
        }
    }

    @Test
    public void aRefusedPostOrUploadSaysSoAndClosesTheDialog() throws Exception {
        AddphotsActivity publish = openPublish("展厅迎宾三步", "微笑、问候、递水。");
        // The right is withdrawn after the screen has opened, and the finally block gives it back
        // so later tests can still publish as the same adviser.
        share(0);
        try {
            // With no files attached, the post itself is refused with the no-permission toast.
            // Once a PDF is attached, the refusal comes at the upload and reads upload failed; in
            // both cases the dialog must be closed.
            publish.findViewById(R.id.activity_addphots_fs).performClick();
            waitFor(() -> "您没有发布权限".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            file(downloads(), "a.pdf", "pdf");
            assertTrue(attach(publish, "a.pdf"));
            publish.findViewById(R.id.activity_addphots_fs).performClick();
            waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // a refused image upload stops before the post too
            row((RecyclerView) publish.findViewById(R.id.activity_addphots_filerecyclerview), 0).findViewById(R.id.adapter_filistxxx).performClick();
            pickMedia(publish, R.id.tv_album, file(publish.getCacheDir(), "photo.png", "png"), "image/png");
            // The toast count is taken first because the expected text equals the previous toast,
            // so waiting on the text alone would pass at once.
            int toasts = ShadowToast.shownToastCount();
            publish.findViewById(R.id.activity_addphots_fs).performClick();
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            share(1);
        }
        // After all three refusals the publish screen must still be open.
        assertFalse(publish.isFinishing());
    }

    private static byte[] download(String url) throws IOException {
        // try-with-resources closes the stream once readAllBytes has read it to the end.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
